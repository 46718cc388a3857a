/*
 * Handles the confirming button of the editor's leave or delete dialog: when the image file is
 * removable it deletes the item's file first, then dismisses the fragment's snackbar and reports
 * the stored choice to the editor listener.
 */
package com.ixvinix.myair.imageeditor

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes

internal class EditorDialogClickListener(
    private val context: Context,
    private val fragment: ImageEditorFragment,
    @StringRes messageRes: Int,
    @StringRes negativeLabelRes: Int,
    private val shouldProceedToWidget: Boolean
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialogInterface: DialogInterface,
        i: Int
    ) {
        if (fragment.fileRemovable) {
            fragment.imageItem?.let { fragment.fileUtil.deleteFile(context, it.uri) }
        }
        fragment.dismissSnackbar()
        fragment.editorListener?.onEditorChoice(shouldProceedToWidget)
    }
}
