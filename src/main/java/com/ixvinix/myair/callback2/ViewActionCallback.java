/*
 * Listener that reports whether it is ready and can be handed a View to attach.
 */
package com.ixvinix.myair.callback2;

import android.view.View;

public interface ViewActionCallback {
    boolean isReady();

    void attachView(View view);
}
