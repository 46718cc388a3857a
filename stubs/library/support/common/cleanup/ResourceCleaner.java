// Stand-in for library.support.common.cleanup.ResourceCleaner of an outside support library (not in this tree or on
// Maven); not the real thing. The app calls only release() when MainActivity is destroyed and registers nothing with
// it, so there is nothing for it to free here.
package library.support.common.cleanup;

public final class ResourceCleaner {
    private ResourceCleaner() {
    }

    public static void release() {
    }
}
