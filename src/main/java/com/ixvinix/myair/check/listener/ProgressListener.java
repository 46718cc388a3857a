package com.ixvinix.myair.check.listener;

public interface ProgressListener {
    void onToggle(boolean isVisible);

    void onSuccess(int code, String result, String extra1, String extra2);

    void onCancel();
}
