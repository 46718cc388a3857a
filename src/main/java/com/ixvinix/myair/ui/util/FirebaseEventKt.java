package com.ixvinix.myair.ui.util;

import android.app.Activity;

import java.util.Map;

/**
 * The name MainActivity logs its page clicks under: the same custom event as
 * ActivityUtilsKt.logEvent (the shared analytics tracker).
 */
public final class FirebaseEventKt {
    private FirebaseEventKt() {
    }

    /**
     * Forwards unchanged, so the event id and params follow ActivityUtilsKt.logEvent's rules.
     */
    public static void logFirebaseEvent(Activity activity, int eventId, Map<String, ? extends Object> params) {
        ActivityUtilsKt.logEvent(activity, eventId, params);
    }
}
