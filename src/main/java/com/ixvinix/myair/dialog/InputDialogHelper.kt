package com.ixvinix.myair.dialog

import android.app.AlertDialog
import android.content.Context
import android.widget.EditText

/**
 * A one-field text input dialog: [show] opens it with a hint and the current text; OK hands the
 * entered text to [InputCallback.onContentSubmitted], cancel calls [InputCallback.onCancelled].
 */
object InputDialogHelper {

    interface InputCallback {
        fun onContentSubmitted(content: String)

        fun onCancelled()
    }

    fun show(context: Context, hint: String, initial: String, inputCallback: InputCallback): AlertDialog {
        val input = EditText(context).apply {
            this.hint = hint
            setText(initial)
            // Keeps the input to one line, so Enter adds no line break to the submitted text.
            setSingleLine()
        }
        return AlertDialog.Builder(context)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> inputCallback.onContentSubmitted(input.text.toString().trim()) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> inputCallback.onCancelled() }
            .setOnCancelListener { inputCallback.onCancelled() }
            .show()
    }
}
