/*
 * Ignores clicks; serves as Cancel handler in showBackgroundPermissionDialog.
 */
package com.ixvinix.myair.location

import android.content.DialogInterface

internal object NoOpDialogListenerC : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        //Do nothing
    }
}
