package com.ixvinix.myair.check.listener;

public interface SelectionListener {
    void onSuccess(String firstValue, String secondValue);

    void onCancel();
    void onFailure(String value);
}
