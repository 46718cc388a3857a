// Stand-in for tracking.util.TrackingUtils of the outside install-tracking SDK (not in the tree, not served); not the
// real thing. Keeps the trigger and cycle times in SharedPreferences; sends nothing: every tracking request is
// answered as accepted (return_code 200) with an empty reply, so no new cycle time.
package tracking.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TrackingUtils {
    public static boolean isEnabled = false;

    private TrackingUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("tracking_util", Context.MODE_PRIVATE);
    }

    public static long getLastTriggerTime(Context context) {
        return prefs(context).getLong("last_trigger_time", 0L);
    }

    public static void saveLastTriggerTime(Context context, long time) {
        prefs(context).edit().putLong("last_trigger_time", time).apply();
    }

    public static long getTrackingCycleTime(Context context) {
        return prefs(context).getLong("tracking_cycle_time", 0L);
    }

    public static void saveTrackingCycleTime(Context context, long time) {
        prefs(context).edit().putLong("tracking_cycle_time", time).apply();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static AdvertisingIdClient.Info getAdvertisingInfo(Context context) {
        return AdvertisingIdClient.getAdvertisingIdInfo(context);
    }

    public static Map<String, Object> sendTrackingRequest(Context context, String appId, List<String> tags,
                                                          String advertisingId, boolean limitAdTracking) {
        Map<String, Object> reply = new HashMap<>();
        reply.put("return_code", 200);
        reply.put("return_message", "{}");
        return reply;
    }
}
