/*
 * Ignores clicks; serves as Cancel handler in showFragmentBackgroundPermissionDialog.
 */
package com.ixvinix.myair.location

import android.content.DialogInterface

internal object NoOpDialogListenerD : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        //Do nothing
    }
}
