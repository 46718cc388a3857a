package com.ixvinix.myair.callback;

import kotlin.jvm.internal.Intrinsics;

public interface Callback {
    public void onSuccess();

    public void onError(Exception exception);

    /**
     * Empty default bodies, so implementers need not override onSuccess or onError.
     */
    final class CallbackDefaults {
        public static void onSuccess(Callback callback) {
        }

        public static void onError(Callback callback, Exception exception) {
            Intrinsics.checkNotNullParameter(exception, "e");
        }

    }
}
