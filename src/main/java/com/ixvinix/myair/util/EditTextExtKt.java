/*
 * Attaches text-change callbacks to an EditText and shows validation errors, either on a
 * surrounding TextInputLayout or on the field itself. afterTextChanged and beforeTextChanged each
 * register a fresh TextWatcher that forwards one watcher event and ignores the other two. validate
 * runs a caller-supplied predicate on the current text and passes the outcome to showError.
 */
package com.ixvinix.myair.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EditTextExtKt {
    public static final void afterTextChanged(EditText editText, final Function1<? super String, Unit> function1) {
        Intrinsics.checkNotNullParameter(editText, "$this$afterTextChanged");
        Intrinsics.checkNotNullParameter(function1, "afterTextChanged");
        // Each call adds another watcher instead of replacing one, so calling it twice runs both
        // callbacks on every edit.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The callback gets the whole text after the edit, not just the changed range.
                function1.invoke(String.valueOf(editable));
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
    }

    public static final void beforeTextChanged(EditText editText, final Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(editText, "$this$beforeTextChanged");
        Intrinsics.checkNotNullParameter(function0, "beforeTextChanged");
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {}

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                // Fires before every change with no arguments, so the callback cannot see what is
                // about to change.
                function0.invoke();
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
    }

    private static final void showError(EditText editText, String str, TextInputLayout textInputLayout) {
        // The EditText's own error is used only when no layout is given. A null message clears the
        // error on whichever target is used.
        if (textInputLayout == null) {
            editText.setError(str);
        } else {
            textInputLayout.setError(str);
        }
    }

    public static final void validate(EditText editText, Function1<? super String, Boolean> function1, String str, TextInputLayout textInputLayout) {
        Intrinsics.checkNotNullParameter(editText, "$this$validate");
        Intrinsics.checkNotNullParameter(function1, "validator");
        Intrinsics.checkNotNullParameter(str, "errMsg");
        // If the validator returns true, null is passed and any shown error disappears. If it
        // returns false, errMsg is shown.
        showError(editText, ((Boolean) function1.invoke(editText.getText().toString())).booleanValue() ? null : str, textInputLayout);
    }
}
