// Stand-in for com.google.android.gms.common.api.ResolvableApiException of Google Play services (not served
// here); not the real thing. A failure the user can fix: its resolution opens the system's location settings.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

/**
 * Extends Exception directly here, not ApiException as the real one does.
 */
public class ResolvableApiException extends Exception {
    private final PendingIntent resolution;

    /** Stand-in only: the real one is built from a Status by Play services. */
    public ResolvableApiException(String message, PendingIntent resolution) {
        super(message);
        this.resolution = resolution;
    }

    public PendingIntent getResolution() {
        return resolution;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
    }
}
