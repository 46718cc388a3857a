/*
 * Provides one shared, stateless insets listener, which PhotoActivity attaches to its toolbar.
 */
package com.ixvinix.myair.activity;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

// Pads the view by the top system window inset.
final class InsetsListener implements OnApplyWindowInsetsListener {
    public static final InsetsListener INSTANCE = new InsetsListener();

    InsetsListener() {
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Left, right and bottom padding become zero, replacing any padding the view had. The
        // insets are returned unconsumed, so child views still receive them.
        view.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
        return insets;
    }
}
