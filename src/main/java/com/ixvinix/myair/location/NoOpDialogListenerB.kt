/*
 * Ignores clicks; serves as Cancel handler in requestFragmentPermission's rationale dialog.
 */
package com.ixvinix.myair.location

import android.content.DialogInterface

internal object NoOpDialogListenerB : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        //Do nothing
    }
}
