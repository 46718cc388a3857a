package com.ixvinix.myair.check.listener;

public interface ClickListener {
    void onCancel();
    void onSuccess(String value);

    // AccountService's names for the callbacks above.
    default void onFailure() {
        // A failure without detail is handled as a cancel, so implementations only need onCancel.
        onCancel();
    }
}
