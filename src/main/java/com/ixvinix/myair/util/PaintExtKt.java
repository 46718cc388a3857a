/*
 * Measures the height of the tight box around the given text's own glyphs under the Paint's
 * current settings, so a string with descenders measures taller than one without.
 */
package com.ixvinix.myair.util;

import android.graphics.Paint;
import android.graphics.Rect;

import kotlin.jvm.internal.Intrinsics;

public final class PaintExtKt {
    public static final int getTextHeight(Paint paint, String str) {
        Intrinsics.checkNotNullParameter(paint, "$this$getTextHeight");
        Intrinsics.checkNotNullParameter(str, "text");
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.height();
    }
}
