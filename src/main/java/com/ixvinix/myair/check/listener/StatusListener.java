package com.ixvinix.myair.check.listener;

public interface StatusListener {
    void onCancel();
    void onSuccess(String value);

    void onFailure(String value1, String value2);
}
