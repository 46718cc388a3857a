/*
 * Converts between dp, sp and pixels using the system-wide display metrics from
 * Resources.getSystem(), so no Context is needed.
 */
package com.ixvinix.myair.util;

import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

public final class DensityExtKt {
    public static final float dpToPx(float f) {
        Resources system = Resources.getSystem();
        Intrinsics.checkNotNullExpressionValue(system, "Resources.getSystem()");
        // Example: at density 2.0, 16 dp becomes 32 px, and pxToDp divides by the same factor.
        return system.getDisplayMetrics().density * f;
    }

    public static final float pxToDp(float f) {
        Resources system = Resources.getSystem();
        Intrinsics.checkNotNullExpressionValue(system, "Resources.getSystem()");
        return f / system.getDisplayMetrics().density;
    }

    public static final float spToPx(float f) {
        Resources system = Resources.getSystem();
        Intrinsics.checkNotNullExpressionValue(system, "Resources.getSystem()");
        // scaledDensity also includes the user's font scale, so text sizes follow that setting.
        return f * system.getDisplayMetrics().scaledDensity;
    }
}
