/*
 * Click listener that does nothing; its shared INSTANCE is the cancel button of the optional
 * update dialog, which then just closes.
 */
package com.ixvinix.myair.activity;

import android.content.DialogInterface;

final class UpdateDialogNoOpListener implements DialogInterface.OnClickListener {
    public static final UpdateDialogNoOpListener INSTANCE = new UpdateDialogNoOpListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int num) {
    }
}
