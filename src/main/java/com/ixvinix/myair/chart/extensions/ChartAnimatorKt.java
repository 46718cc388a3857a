/*
 * Starts an endless back-and-forth animation of a chart animator's Y phase and returns the running
 * animator so the caller can stop it.
 */
package com.ixvinix.myair.chart.extensions;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;

public final class ChartAnimatorKt {

    public static final ObjectAnimator infinitelyAnimateY(ChartAnimator chartAnimator, long duration, Easing.EasingFunction easing, ValueAnimator.AnimatorUpdateListener listener) {
        // The property name makes ObjectAnimator drive the animator's setPhaseY setter, sweeping
        // it between 0 and 1.
        ObjectAnimator animator = ObjectAnimator.ofFloat(chartAnimator, "phaseY", new float[]{0.0F, 1.0F});
        animator.setInterpolator(easing);
        animator.setDuration(duration);
        // With REVERSE and INFINITE repeats each leg lasts one duration: with 1000 ms the phase
        // climbs to 1 in one second and falls back to 0 in the next.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(listener);
        animator.start();
        return animator;
    }

    // Default-argument bridge: bit 2 of the mask selects linear easing.
    public static ObjectAnimator infinitelyAnimateY$default(ChartAnimator chartAnimator, long duration, Easing.EasingFunction easing, ValueAnimator.AnimatorUpdateListener listener, int mask, Object marker) {
        if ((mask & 2) != 0) {
            easing = Easing.Linear;
        }
        return infinitelyAnimateY(chartAnimator, duration, easing, listener);
    }
}
