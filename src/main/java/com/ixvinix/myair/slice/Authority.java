/*
 * Zero-argument function object that returns the fixed slice content URI; Pm25SliceProvider passes
 * the single INSTANCE to a lazy initializer.
 */
package com.ixvinix.myair.slice;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class Authority extends Lambda<String> implements Function0<String> {
    public static final Authority INSTANCE = new Authority();

    Authority() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "content://com.ixvinix.myair.Pm25SliceProvider";
    }
}
