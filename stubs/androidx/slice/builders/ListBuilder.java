// Stand-in for androidx.slice.builders.ListBuilder (androidx.slice is not served here); not the real thing: it builds a
// Slice of the header's title (text, hint "title") and primary action (action, hint "shortcut") for the given URI.
package androidx.slice.builders;

import android.content.Context;
import android.net.Uri;

import androidx.slice.Slice;
import androidx.slice.SliceItem;

import java.util.ArrayList;
import java.util.List;

public class ListBuilder {
    public static final long INFINITY = -1L;

    private final Uri uri;
    private HeaderBuilder header;

    /**
     * The ttl is ignored here; the library keeps it as the slice's time to live.
     */
    public ListBuilder(Context context, Uri uri, long ttl) {
        this.uri = uri;
    }

    public ListBuilder setHeader(HeaderBuilder builder) {
        this.header = builder;
        return this;
    }

    public Slice build() {
        List<SliceItem> items = new ArrayList<>();
        if (header != null) {
            if (header.title != null) {
                items.add(new SliceItem(SliceItem.FORMAT_TEXT, header.title, null, "title"));
            }
            if (header.primaryAction != null) {
                items.add(new SliceItem(SliceItem.FORMAT_ACTION, header.primaryAction.getTitle(),
                        header.primaryAction.getAction(), "shortcut"));
            }
        }
        return new Slice(uri, items);
    }

    public static class HeaderBuilder {
        private CharSequence title;
        private SliceAction primaryAction;

        public HeaderBuilder() {
        }

        public HeaderBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public HeaderBuilder setPrimaryAction(SliceAction action) {
            this.primaryAction = action;
            return this;
        }
    }
}
