package com.ixvinix.myair.check.listener;

public interface ErrorListener {
    void onCancel();
    void onSuccess(String firstValue, String secondValue);

    void onFailure(String value);
}
