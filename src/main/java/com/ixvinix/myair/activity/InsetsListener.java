package com.ixvinix.myair.activity;

import android.view.View;

import e.j.m.e0;
import e.j.m.q;

// Pads the view by the top system window inset.
final class InsetsListener implements q {
    public static final InsetsListener INSTANCE = new InsetsListener();

    InsetsListener() {
    }

    @Override
    public final e0 a(View view, e0 insets) {
        // Only the top inset is applied. Left, right and bottom padding are set to zero.
        view.setPadding(0, insets.h(), 0, 0);
        // The insets are returned unchanged, so child views still receive them.
        return insets;
    }
}
