/*
 * Lazy initializer for the shared Handler in FragmentExtKt. Each invoke creates a Handler on the
 * calling thread's Looper, which must exist or the constructor throws.
 */
package com.ixvinix.myair.util;

import android.os.Handler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HandlerProvider extends Lambda<Handler> implements Function0<Handler> {
    public static final HandlerProvider INSTANCE = new HandlerProvider();

    HandlerProvider() {
        super(0);
    }

    @Override
    public final Handler invoke() {
        return new Handler();
    }
}
