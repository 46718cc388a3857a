/*
 * Lets callers receive a TextView's full text after each edit, under two method names that
 * register watchers the same way.
 */
package com.ixvinix.myair.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TextViewExtKt {
    public static final void afterTextChanged(TextView textView, final Function1<? super String, Unit> function1) {
        Intrinsics.checkNotNullParameter(textView, "$this$afterTextChanged");
        Intrinsics.checkNotNullParameter(function1, "afterTextChanged");
        // Every call adds a new watcher, and earlier callbacks stay registered alongside it.
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // String.valueOf turns the Editable into the complete current text passed to the
                // callback.
                function1.invoke(String.valueOf(editable));
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
    }

    /**
     * The name Java callers use for afterTextChanged on a TextView.
     */
    public static final void afterTextChanged2(TextView textView, Function1<? super String, Unit> function1) {
        // Delegates unchanged, so a watcher added through either name behaves identically.
        afterTextChanged(textView, function1);
    }
}
