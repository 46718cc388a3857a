/*
 * Tints a drawable with a color integer without changing other drawables that share its state.
 */
package com.ixvinix.myair.util;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

import kotlin.jvm.internal.Intrinsics;

public final class DrawableExtKt {
    public static final Drawable tintColor(Drawable drawable, int i) {
        Intrinsics.checkNotNullParameter(drawable, "$this$tintColor");
        // mutate() gives the wrapped drawable its own state. Callers must use the returned
        // drawable, because the input may not carry the tint.
        Drawable mutate = DrawableCompat.wrap(drawable).mutate();
        Intrinsics.checkNotNullExpressionValue(mutate, "DrawableCompat.wrap(this).mutate()");
        DrawableCompat.setTint(mutate, i);
        return mutate;
    }
}
