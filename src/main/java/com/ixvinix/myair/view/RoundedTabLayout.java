/*
 * TabLayout that clips its children to a rectangle with 8dp rounded corners. onSizeChanged
 * rebuilds the clip path for each new size, and dispatchDraw applies it before the children are
 * drawn. Until the first size change the path is null, so drawing is not clipped.
 */
package com.ixvinix.myair.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.ixvinix.myair.util.DensityExtKt;

/**
 * Rounded corner TabLayout
 */

public final class RoundedTabLayout extends TabLayout {
    private Path clipPath;

    public RoundedTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Clipping happens in dispatchDraw, so it covers child drawing but not the layout's own
        // background.
        if (clipPath != null) {
            canvas.clipPath(clipPath);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        float radius = DensityExtKt.dpToPx(8.0f);
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);

        clipPath = path;
    }

    /**
     * Returns null when no tab is selected, because the position is then -1 and getTabAt returns
     * null for it.
     */
    @Nullable
    public TabLayout.Tab getSelectedTab() {
        return getTabAt(getSelectedTabPosition());
    }
}
