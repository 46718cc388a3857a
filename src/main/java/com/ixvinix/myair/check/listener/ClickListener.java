package com.ixvinix.myair.check.listener;

public interface ClickListener {
    void onCancel();
    void onSuccess(String value);
}
