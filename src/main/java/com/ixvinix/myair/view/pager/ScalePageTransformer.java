/*
 * Scales each ViewPager2 page by its distance from the center. The page at position 0 is full
 * size, and the scale shrinks linearly to minScale at positions -1 and 1.
 */
package com.ixvinix.myair.view.pager;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

public final class ScalePageTransformer implements ViewPager2.PageTransformer {
    private final float minScale;

    public ScalePageTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformPage(View view, float position) {
        Intrinsics.checkNotNullParameter(view, "page");
        // pages outside [-1, 1] stay at the minimum scale
        float scale = this.minScale;
        if (-1.0f <= position) {
            if (1.0f >= position) {
                // Example: with minScale 0.8, position -0.5 gives 1 - 0.5 × 0.2 = 0.9.
                scale = 1.0f - (Math.abs(position) * (1.0f - this.minScale));
            }
        }
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
