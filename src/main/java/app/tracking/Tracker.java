/*
 * Sends a rate-limited tracking request in the background through one shared instance. A caller
 * gets the instance from getInstance, calls init with a Context, app id and toast flag, then calls
 * start, trackDefault or track. track compares the stored last trigger time and cycle time with
 * the clock and, once the cycle has passed, runs a SendTask. That task fetches the advertising id,
 * sends the request and saves the send time on a 200 code; back on the UI thread it stores the
 * server's interval as the new cycle time.
 */
package app.tracking;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import tracking.util.Logger;
import tracking.util.TrackingUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Tracker {

    /**
     * Created on the first getInstance call and shared afterwards, so values set by init apply to
     * every later track call.
     */
    public static Tracker instance = null;
    /**
     * Null until init; being weak, it does not keep the Context alive, and once the Context is
     * collected, track only logs an error.
     */
    private WeakReference<Context> contextRef = null;
    private String appId;

    private Tracker(){
    }

    public static Tracker getInstance(){
        if (instance == null){
            Logger.logDebug("_Tracker", "C:Status1(instance == null)");
            instance = new Tracker();
        }else {
            Logger.logDebug("_Tracker", "C:Status2(instance != null)");
        }
        return instance;
    }



    /**
     * Must run before track, or track finds no context and only logs. The toast flag is stored in
     * TrackingUtils and gates the toasts shown both here and in SendTask.
     */
    public void init(Context context, String appId, boolean isToastEnable){
        Logger.logDebug("_Tracker", "init invoked!!");
        contextRef = new WeakReference<Context>(context);
        this.appId = appId;
        TrackingUtils.isEnabled = isToastEnable;
    }


    /** Sends the default tracking request (MainActivity starts tracking with it). */
    public void start(){
        trackDefault();
    }

    public void trackDefault(){
        // A null tag list is passed through as params[0] to sendTrackingRequest.
        track(null);
    }

    public void track(List<String> tagList){
        if (contextRef != null && contextRef.get() != null){
            Context context = contextRef.get();
            if (context != null && appId != null) {
                if (!"".equals(appId)) {
                    long lastTriggerTime = TrackingUtils.getLastTriggerTime(contextRef.get());
                    long trackingCycleTime = TrackingUtils.getTrackingCycleTime(contextRef.get());
                    long currentTime = System.currentTimeMillis();
                    Logger.logDebug("_Tracker", "lastTime "+ lastTriggerTime);
                    Logger.logDebug("_Tracker", "currentTimeMillis "+ currentTime);
                    Logger.logDebug("_Tracker", "cycleTime "+ trackingCycleTime);
                    // A stored last trigger time of 0 skips the wait check and sends at once.
                    if(lastTriggerTime != 0){
                        // Example: last 1,000,000 ms, cycle 600,000 ms, now 1,300,000 ms;
                        // 1,600,000 is later than now, so the call returns and the toast says to
                        // wait 300 seconds.
                        if( (lastTriggerTime + trackingCycleTime) > currentTime ){
                            Logger.logDebug("_Tracker", " still need to wait to send tracking log !!");
                            if(TrackingUtils.isEnabled) {
                                TrackingUtils.showToast(contextRef.get(), "You need to wait " + (((lastTriggerTime + trackingCycleTime) - currentTime) / 1000) + " seconds");
                            }
                            return;
                        }
                    }

                    // Each call needs a new task because an AsyncTask can run only once. The
                    // trigger time is saved only after a successful send, so calls made before
                    // then are not held back by the check above.
                    new SendTask(context).execute(tagList);
                    return;
                }
                Logger.logError("_Tracker", "Please input the valid applicationId for tracking.");
                return;
            }
            Logger.logError("_Tracker", "getContext from reference return null(1)");
        }else{
            Logger.logError("_Tracker", "getContext from reference return null(0)");
        }
    }



    /**
     * An inner class, so it reads the outer appId; it keeps its own weak reference to the Context.
     */
    private class SendTask extends AsyncTask<List<String>, Void, Boolean> {
        private WeakReference<Context> contextRef = null;
        /**
         * Set in doInBackground and read later in handleResult.
         */
        private String returnMessage = null;

        public SendTask(Context context){
            this.contextRef = new WeakReference<Context>(context);
        }
        @Override
        protected Boolean doInBackground(List<String>... params) {

            if (contextRef != null && contextRef.get() != null) {

                AdvertisingIdClient.Info advertisingInfo = TrackingUtils.getAdvertisingInfo(contextRef.get());

                // A missing or empty advertising id ends the task with false and sends nothing.
                if(advertisingInfo != null && advertisingInfo.getId() != null && !"".equals(advertisingInfo.getId())){
                    String advertisingId = advertisingInfo.getId();
                    boolean LATEnable =  advertisingInfo.isLimitAdTrackingEnabled();

                    try {
                        Map<String, Object> returnMap = TrackingUtils.sendTrackingRequest(contextRef.get(), appId, params[0], advertisingId, LATEnable);
                        // A missing return_code fails the unboxing cast, and the catch below turns
                        // that into false.
                        int returnCode = (Integer) returnMap.get("return_code");
                        returnMessage = (String) returnMap.get("return_message");
                        // Only a 200 code counts as success, and only then is the trigger time
                        // saved, which starts the next wait window.
                        if (returnCode != 200) {
                            return false;
                        }
                        long currentTime = System.currentTimeMillis();
                        TrackingUtils.saveLastTriggerTime(contextRef.get(), currentTime);
                    } catch (Exception e) {
                        Logger.logErrorWithThrowable("_Tracker", e.getMessage(), e);
                        return false;
                    }
                }else{
                    return false;
                }

            } else {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // onPostExecute runs on the UI thread, so the toasts in handleResult are shown from
            // there.
            handleResult(result);

        }

        protected void handleResult(Boolean result){
            String errMsg = null;
            if (contextRef != null && contextRef.get() != null) {
                if(TrackingUtils.isEnabled){
                    TrackingUtils.showToast(contextRef.get(), "Tracking " + (result ? "Successful" : "Failed"));
                }
                if (result) {
                    if (contextRef.get() != null && returnMessage != null) {
                        try {
                            JSONObject json = new JSONObject(returnMessage);
                            if(json.has("interval")){
                                // server reports the interval in minutes
                                long intervalMinutes = json.getLong("interval");
                                // The server's minutes become milliseconds, so an interval of 30
                                // is stored as 1,800,000.
                                long intervalMillis = intervalMinutes * 60000;
                                TrackingUtils.saveTrackingCycleTime(contextRef.get(), intervalMillis);
                                // These returns skip the error log at the end of the method.
                                return;
                            }else{
                                errMsg = "returnMessage does not contain tracking cycle time.";
                                Logger.logDebug("_Tracker", errMsg);
                                return;
                            }
                        } catch (JSONException e) {
                          Logger.logError("_Tracker", e.getMessage());
                            // A reply that is not valid JSON falls through to the final error log,
                            // which shows the raw message.
                            errMsg = "returnMessage: " + returnMessage;
                        }
                    } else {
                        errMsg = "getContext from reference return null";
                    }
                } else {
                    errMsg = "Report To Server Fail.";
                }
                Logger.logError("_Tracker", errMsg);
            }
        }
    }

}
