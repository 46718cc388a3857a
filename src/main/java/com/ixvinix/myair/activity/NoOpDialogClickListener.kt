/*
 * A dialog button listener that does nothing when its button is pressed.
 */
package com.ixvinix.myair.activity

import android.content.DialogInterface

internal object NoOpDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // no-op
    }
}
