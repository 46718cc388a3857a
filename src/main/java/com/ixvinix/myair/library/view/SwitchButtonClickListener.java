package com.ixvinix.myair.library.view;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * A click listener that runs the stored callback, and does nothing when the callback is null.
 */
final class SwitchButtonClickListener implements android.view.View.OnClickListener {
    final Function0 listener;

    SwitchButtonClickListener(Function0 callback) {
        this.listener = callback;
    }

    @Override
    public final void onClick(View view) {
        Function0 callback = this.listener;
        // The null check lets a listener built with null be attached safely.
        if (callback != null) callback.invoke();
    }
}
