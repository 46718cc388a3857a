// Stand-in for tracking.util.Logger of the outside install-tracking SDK (not in the tree, not served); not the real
// thing. Writes to android.util.Log.
package tracking.util;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void logErrorWithThrowable(String tag, String message, Throwable t) {
        Log.e(tag, String.valueOf(message), t);
    }
}
