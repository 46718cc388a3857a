/*
 * Adjusts views in two ways. It widens a view's touchable area through its parent's TouchDelegate,
 * and it fades a view in or out with a property animation that ends with an optional callback.
 */
package com.ixvinix.myair.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ViewExtKt {
    public static final void expandTouchArea(final View view, final float f) {
        Intrinsics.checkNotNullParameter(view, "$this$expandTouchArea");
        ViewParent parent = view.getParent();
        final ViewGroup viewGroup = (ViewGroup) (!(parent instanceof ViewGroup) ? null : parent);
        // Nothing happens when the parent is not a ViewGroup, including when the view has no
        // parent yet.
        if (viewGroup != null) {
            // Posting defers the measurement to a later message on the parent's queue, so
            // getHitRect reads the bounds the view has then, in the parent's coordinates.
            viewGroup.post(new Runnable() {
                @Override
                public final void run() {
                    Rect rect = new Rect();
                    view.getHitRect(rect);
                    DisplayMetrics metrics = new DisplayMetrics();
                    // Unit 0 is pixels, so the empty metrics do not change the value and extra is
                    // f truncated: 12.7 gives 12.
                    int extra = (int) TypedValue.applyDimension(0, f, metrics);
                    rect.left -= extra;
                    rect.top -= extra;
                    rect.right += extra;
                    rect.bottom += extra;
                    // Example: a hit rect of (10, 10, 50, 50) with extra 12 becomes (-2, -2, 62,
                    // 62). A parent holds one TouchDelegate, so a later call for a sibling
                    // replaces this one.
                    viewGroup.setTouchDelegate(new TouchDelegate(rect, view));
                }
            });
        }
    }

    public static final void fadeIn(View view, long j, final Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(view, "$this$fadeIn");
        view.setAlpha(0.0f);
        // Alpha is reset to 0 and the view made visible (0 is VISIBLE) before animating, so the
        // fade always starts fully transparent.
        view.setVisibility(0);
        view.animate().alpha(1.0f).setDuration(j).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (function0 != null) {
                    function0.invoke();
                }
            }
        });
    }

    public static final void fadeOut(final View view, long j, final Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(view, "$this$fadeOut");
        // The view stays visible during the fade and only changes visibility when the animation
        // ends.
        view.animate().alpha(0.0f).setDuration(j).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // 8 is GONE, so the faded view stops taking layout space before the optional
                // callback runs.
                view.setVisibility(8);
                if (function0 != null) {
                    function0.invoke();
                }
            }
        });
    }
}
