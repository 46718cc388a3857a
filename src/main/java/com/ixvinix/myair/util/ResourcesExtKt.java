/*
 * Reports whether the resources' current configuration is in night mode.
 */
package com.ixvinix.myair.util;

import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

public final class ResourcesExtKt {
    public static final boolean isNightMode(Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "$this$isNightMode");
        // 48 masks the night bits of uiMode and 32 is the night-yes value, so both undefined and
        // day mode give false.
        if ((resources.getConfiguration().uiMode & 48) == 32) {
            return true;
        }
        return false;
    }
}
