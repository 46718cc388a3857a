/*
 * Sends app usage to Firebase Analytics through one shared instance: logEvent resolves an event
 * name from a string resource and sends it with a Bundle built from a map, while the setters
 * resolve a resource-named user property and store a string value. setAccountProperties reads the
 * account_preference store to set the user ID and the login-state property. Every call fetches
 * FirebaseAnalytics for the given context, and the tracker itself holds no state.
 */
package com.ixvinix.myair.ui.util2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvinix.myair.ui.StringResources;

import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsTracker {
    public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    private AnalyticsTracker() {
    }

    private final String getAccountId(Context context) {
        // Mode 0 is MODE_PRIVATE. A stored member account is converted by AccountIdConverter;
        // without one, the stored virtualGuid is used, or an empty string when that is absent too.
        SharedPreferences sharedPreferences = context.getSharedPreferences("account_preference",0);
        String memberAccount = sharedPreferences.getString("memberAccount","");
        Intrinsics.checkNotNull(memberAccount);

        boolean isNotEmpty = memberAccount.length()>0;

        String accountId;
        if(isNotEmpty){
            accountId = AccountIdConverter.INSTANCE.convert(memberAccount);
        }else{
            accountId = sharedPreferences.getString("virtualGuid","");
            Intrinsics.checkNotNull(accountId);
        }
        return accountId;
    }

    private final boolean isLoggedIn(Context context) {
        SharedPreferences accountPref = context.getSharedPreferences("account_preference", 0);
        String isLoginString;
        boolean areEqual;
        if (accountPref != null) {
            isLoginString = accountPref.getString("isLogin", "");
            // Only the stored string "true" counts as logged in; a missing key gives "" and so
            // false.
            areEqual = Intrinsics.areEqual(isLoginString, "true");


        }else{
            isLoginString = null;
            areEqual =false;
        }
        return areEqual;
    }

    private final void sendEvent(Context context, String eventName, Map<String, ? extends Object> data) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();

        // A null map still logs the event, with an empty Bundle.
        if(data!=null){
            Iterator<? extends Map.Entry<String, ? extends Object>> iterator = data.entrySet().iterator();
            while(iterator.hasNext()){
                Map.Entry next = iterator.next();
                String key = (String) next.getKey();
                Object value = next.getValue();

                // Each supported value type goes to its matching Bundle put method; a value of any
                // other type, including null, is left out of the Bundle with an error logged, and
                // the event is still sent with the remaining keys.
                if(value instanceof Boolean){
                    bundle.putBoolean(key,(boolean)value);
                }else if(value instanceof Character){
                    bundle.putChar(key,(char)value);
                }else if(value instanceof Double){
                    bundle.putDouble(key,((Number)value).doubleValue());

                }else if(value instanceof Float){
                    bundle.putFloat(key,((Number)value).floatValue());

                }else if(value instanceof Integer){
                    bundle.putInt(key,((Number)value).intValue());

                }else if(value instanceof Long){
                    bundle.putLong(key,((Number)value).longValue());
                }else if(value instanceof Short){
                    bundle.putShort(key,((Number)value).shortValue());
                }else if(value instanceof String){
                    bundle.putString(key,(String)value);
                }else{
                    Log.e(AnalyticsTracker.class.getSimpleName(),"data type is NOT supported, eventName: "+eventName);

                }



            }
        }
        firebaseAnalytics.logEvent(eventName,bundle);

    }

    private final void setUserProperty(Context context, int key, String value) {

        // key is a string resource ID, resolved here to the property name, so callers pass
        // resource IDs rather than property names.
        FirebaseAnalytics.getInstance(context).setUserProperty(context.getString(key),value);

    }

    private final void setLoginState(Context context, boolean isAuthenticated) {

        // The login state is recorded as the text "true" or "false".
        setUserProperty(context,StringResources.property_login_state,String.valueOf(isAuthenticated));

    }

    public final void logEvent(Context context, int eventNameResId, Map<String,? extends Object> data) {

        String string = context.getString(eventNameResId);
        sendEvent(context,string,data);

    }

    public final void setScreenName(Activity activity, int screenViewResId) {

        String string = activity.getString(screenViewResId);
        FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity,string,null);

    }

    public final void setFeatureEnabled(Context context, boolean isEnabled) {
        String str = isEnabled ? "enable" : "disable";
        setUserProperty(context,StringResources.property_feature_state,str);
    }

    public final void reportDetectionSettings(Context context, boolean isAutoDetectOn, boolean isSecondaryAutoDetectOn, int auto, int secondaryAuto) {

        String string;
        // A value of -1 is reported as the turned-off text even when the switch is on: on with
        // auto 5 reports "5", while on with -1, or off with any value, reports turned off. The
        // secondary setting follows the same rule.
        if (!isAutoDetectOn || auto == -1) {
            string = context.getString(StringResources.property_auto_detect_turn_off);
        } else {
            string = String.valueOf(auto);
        }
        setUserProperty(context,StringResources.property_auto_detect_primary,string);

        String str;
        if (!isSecondaryAutoDetectOn || secondaryAuto == -1) {
            str = context.getString(StringResources.property_auto_detect_turn_off);
        } else {
            str = String.valueOf(secondaryAuto);
        }
        setUserProperty(context,StringResources.property_auto_detect_secondary,str);
    }

    public final void setPairedState(Context context, boolean isPaired) {
        String str = isPaired ? "paired" : "not_paired";
        setUserProperty(context,StringResources.property_pairing_state,str);
    }

    public final void setAccountProperties(Context context) {

        // The user ID is set before the login state, and both come from the preferences as they
        // stand at the time of the call.
        FirebaseAnalytics.getInstance(context).setUserId(getAccountId(context));
        setLoginState(context,isLoggedIn(context));


    }

    public final void setCount(Context context, int count) {
        setUserProperty(context,StringResources.property_count,String.valueOf(count));
    }

    public final void setStringProperty(Context context, String value) {
        setUserProperty(context,StringResources.property_value,value);
    }
}
