package com.ixvinix.myair.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Horizontal scroller of the chip rows; it lets the content be pulled past its ends (the system's
 * over-scroll effect) so a short row still gives feedback when dragged.
 */
public final class BounceHorizontalScrollView extends HorizontalScrollView {

    public BounceHorizontalScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BounceHorizontalScrollView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ALWAYS rather than IF_CONTENT_SCROLLS, so the effect also shows when the chips fit
        // without scrolling.
        setOverScrollMode(OVER_SCROLL_ALWAYS);
        // Scrolling still works; only the bar is hidden.
        setHorizontalScrollBarEnabled(false);
    }
}
