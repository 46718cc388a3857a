/*
 * Adapts a Kotlin one-argument function to View.OnClickListener: each click passes the clicked
 * view to the function, and the function's return value is discarded.
 */
package com.ixvinix.myair.gesture;

import android.view.View;

import kotlin.jvm.functions.Function1;

final class ClickDelegateAdapter implements View.OnClickListener {
    final Function1 delegate;

    ClickDelegateAdapter(Function1 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View it) {
        delegate.invoke(it);
    }
}
