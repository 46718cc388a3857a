/*
 * Shows a non-cancelable two-button AlertDialog for an activity and reports the user's choice as
 * an int: 0 for the positive button and 1 for the negative one. The inner AlertDialog is built
 * once in the constructor. show() displays that AlertDialog, not this Dialog's own window, and
 * does nothing while the activity is finishing or the dialog is already showing.
 */
package com.ixvinix.myair.login.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class ConfirmDialog extends Dialog {

    private Activity activity;

    private AlertDialog dialog;

    private String title;
    private String message;
    private String positiveText, negativeText;

    private OptionListener listener;

    public ConfirmDialog(Context context, String title, String message, String positiveText, String negativeText, OptionListener listener) {
        super(context);

        // The context must be an Activity; any other context throws ClassCastException here.
        this.activity = (Activity) context;
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.listener = listener;

        this.setupDialog(this.activity);
    }

    private void setupDialog(Activity activity) {
        // A failure while building is only printed, which leaves dialog unset.
        try {
            dialog = new AlertDialog.Builder(activity).setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            onChoice(0);
                        }
                    })
                    .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            onChoice(1);
                        }
                    })
                    .create();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when a listener is set: it dismisses the dialog first, then reports the choice.
     */
    private void onChoice(int choice) {
        if (this.listener != null) {
            this.dialog.dismiss();
            this.listener.onOptionSelected(choice);
        }
    }

    @Override
    public void show() {
        // Prevents showing the dialog over a closing activity or opening it twice.
        if (!this.activity.isFinishing() && !this.dialog.isShowing()) {
            this.dialog.show();
        }
    }

    public interface OptionListener {
        void onOptionSelected(int choice);
    }

}
