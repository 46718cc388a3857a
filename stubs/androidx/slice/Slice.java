// Stand-in for androidx.slice.Slice (androidx.slice is not served here); not the real thing. A slice here is its URI
// and the flat list of items the app's ListBuilder put in it (no parceling, no hosts).
package androidx.slice;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public final class Slice {
    private final Uri uri;
    private final List<SliceItem> items;

    public Slice(Uri uri, List<SliceItem> items) {
        this.uri = uri;
        this.items = Collections.unmodifiableList(items);
    }

    public Uri getUri() {
        return uri;
    }

    public List<SliceItem> getItems() {
        return items;
    }
}
