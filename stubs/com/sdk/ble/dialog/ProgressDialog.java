// Stand-in for the outside BLE SDK's progress dialog (com.sdk.ble.dialog), not the real thing:
// a plain android.app.ProgressDialog.
package com.sdk.ble.dialog;

import android.content.Context;

public class ProgressDialog extends android.app.ProgressDialog {
    public ProgressDialog(Context context) {
        super(context);
    }
}
