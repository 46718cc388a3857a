/*
 * Click listener that does nothing; its shared INSTANCE is the cancel button of the Bluetooth
 * rematch dialog, which then just closes.
 */
package com.ixvinix.myair.activity;

import android.content.DialogInterface;

final class BluetoothDialogNoOpListener implements DialogInterface.OnClickListener {
    public static final BluetoothDialogNoOpListener INSTANCE = new BluetoothDialogNoOpListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int num) {
    }
}
