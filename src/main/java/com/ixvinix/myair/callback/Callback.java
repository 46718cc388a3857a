package com.ixvinix.myair.callback;

import k.a0.d.Intrinsics;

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
            Intrinsics.e(exception, "e");
        }

    }
}
