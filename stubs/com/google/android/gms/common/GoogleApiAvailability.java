// Stand-in for com.google.android.gms.common.GoogleApiAvailability of Play services (not served here); not the real
// thing. The Play services the app uses are replaced by stand-ins in this build, so they always count as available.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    private GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /**
     * Always false here, unlike the real one for resolvable codes.
     */
    public boolean isUserResolvableError(int errorCode) {
        return false;
    }

    /** No error can be resolved here, so there is no dialog to show. */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        return null;
    }
}
