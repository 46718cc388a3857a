package com.ixvinix.myair.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity in front: MainActivity sets itself up on create and again on each resume.
 * Held weakly, so a finished activity is not kept.
 */
public final class ActivityHelper {
    public static final ActivityHelper INSTANCE = new ActivityHelper();

    private WeakReference<Activity> current;

    private ActivityHelper() {
    }

    /**
     * Each call replaces the earlier reference, so only the latest activity is held.
     */
    public final void setup(Activity activity) {
        current = new WeakReference<>(activity);
    }
}
