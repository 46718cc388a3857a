/*
 * Shows a message dialog from an Activity with OK and Cancel buttons, each running an optional
 * callback. The $default variant uses a bit mask to turn omitted callbacks into null, then
 * delegates to showDialog.
 */
package com.ixvinix.myair.util;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.ixvinix.myair.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogExtKt {
    public static /* synthetic */ void showDialog$default(Activity activity, String str, Function0 function0, Function0 function02, int i, Object obj) {
        // Mask bit 2 marks the positive callback as omitted and bit 4 marks the negative one. The
        // message has no default.
        if ((i & 2) != 0) {
            function0 = (Function0) null;
        }
        if ((i & 4) != 0) {
            function02 = (Function0) null;
        }
        showDialog(activity, str, function0, function02);
    }

    public static final void showDialog(Activity activity, String str, final Function0<Unit> function0, final Function0<Unit> function02) {
        Intrinsics.checkNotNullParameter(activity, "$this$showDialog");
        Intrinsics.checkNotNullParameter(str, "msg");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(str);
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // A null callback means the button only closes the dialog, which AlertDialog does
                // on any button click.
                if (function0 != null) {
                    function0.invoke();
                }
            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                if (function02 != null) {
                    function02.invoke();
                }
            }
        });
        // show() builds and displays the dialog in one step. The dialog is not returned, so
        // callers cannot dismiss it themselves.
        builder.show();
    }
}
