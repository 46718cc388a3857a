package com.ixvinix.myair.location;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Checks that Google Play services can be used; when they cannot and the user can fix it, shows
 * Play services' own dialog for the fix.
 */
public final class PlayServicesChecker {
    public static final PlayServicesChecker INSTANCE = new PlayServicesChecker();
    private static final int RESOLUTION_REQUEST_CODE = 9000;

    private PlayServicesChecker() {
    }

    public final void checkAvailability(Activity activity) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int result = availability.isGooglePlayServicesAvailable(activity);
        // Only errors the user can resolve get a dialog. For any other failure this returns
        // without showing anything.
        if (result != ConnectionResult.SUCCESS && availability.isUserResolvableError(result)) {
            // The dialog's outcome comes back to the activity under RESOLUTION_REQUEST_CODE.
            Dialog dialog = availability.getErrorDialog(activity, result, RESOLUTION_REQUEST_CODE);
            // getErrorDialog can return null, and in that case nothing is shown.
            if (dialog != null) {
                dialog.show();
            }
        }
    }
}
