// Stand-in for androidx.slice.SliceManager (androidx.slice is not served here); not the real thing: it keeps the
// slice permissions granted to other packages in memory, per slice URI.
package androidx.slice;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class SliceManager {
    private static final Map<Uri, Set<String>> GRANTS = new HashMap<>();

    private SliceManager() {
    }

    public static SliceManager getInstance(Context context) {
        return new SliceManager();
    }

    /**
     * Only records the grant in memory, and nothing reads it back; the library actually grants the
     * package access to the slice.
     */
    public void grantSlicePermission(String toPackage, Uri uri) {
        synchronized (GRANTS) {
            Set<String> packages = GRANTS.get(uri);
            if (packages == null) {
                packages = new HashSet<>();
                GRANTS.put(uri, packages);
            }
            packages.add(toPackage);
        }
    }
}
