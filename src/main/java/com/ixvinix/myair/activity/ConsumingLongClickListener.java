/*
 * Long-click listener that reports every long click as handled; one shared instance serves every
 * view that uses it.
 */
package com.ixvinix.myair.activity;

import android.view.View;

final class ConsumingLongClickListener implements View.OnLongClickListener {

    public static final ConsumingLongClickListener INSTANCE = new ConsumingLongClickListener();

    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
