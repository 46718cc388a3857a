/*
 * Gives optional success and error hooks that do nothing unless overridden; the default onError
 * only throws when given a null exception.
 */
package com.ixvinix.myair.callback;

import kotlin.jvm.internal.Intrinsics;

public interface Callback {
    public default void onSuccess() { CallbackDefaults.onSuccess(this); }

    public default void onError(Exception exception) { CallbackDefaults.onError(this, exception); }

    final class CallbackDefaults {
        public static void onSuccess(Callback callback) {
        }

        public static void onError(Callback callback, Exception exception) {
            Intrinsics.checkNotNullParameter(exception, "e");
        }

    }
}
