// Stand-in for the outside BLE SDK's progress dialog factory (com.sdk.ble.dialog), not the real
// thing: creates the plain ProgressDialog stand-in, not shown.
package com.sdk.ble.dialog;

import android.content.Context;

public final class ProgressDialogs {
    private ProgressDialogs() {
    }

    public static ProgressDialog create(Context context) {
        return new ProgressDialog(context);
    }
}
