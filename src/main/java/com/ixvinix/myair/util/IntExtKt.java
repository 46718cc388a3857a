/*
 * Integer versions of the dp/px conversions using system display metrics, plus hexadecimal parsing
 * attached to the Int companion.
 */
package com.ixvinix.myair.util;

import android.content.res.Resources;

import kotlin.jvm.internal.IntCompanionObject;

import kotlin.jvm.internal.Intrinsics;

public final class IntExtKt {
    public static final int dpToPxInt(int i) {
        Resources system = Resources.getSystem();
        Intrinsics.checkNotNullExpressionValue(system, "Resources.getSystem()");
        // The cast truncates toward zero, so at density 2.625, 1 dp gives 2 px, not 3.
        return (int) (((float) i) * system.getDisplayMetrics().density);
    }

    public static final int hexStringToInteger(IntCompanionObject companion, String str) {
        Intrinsics.checkNotNullParameter(companion, "$this$hexStringToInteger");
        Intrinsics.checkNotNullParameter(str, "hex");
        // Example: "1A" gives 26. A value above the int range, such as "80000000", throws
        // NumberFormatException, as does an empty or non-hex string.
        return Integer.parseInt(str, 16);
    }

    public static final int pxToDpInt(int i) {
        Resources system = Resources.getSystem();
        Intrinsics.checkNotNullExpressionValue(system, "Resources.getSystem()");
        // Truncates the same way: at density 2.625, 3 px gives 1 dp.
        return (int) (((float) i) / system.getDisplayMetrics().density);
    }
}
