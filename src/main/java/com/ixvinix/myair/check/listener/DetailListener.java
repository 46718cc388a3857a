package com.ixvinix.myair.check.listener;

public interface DetailListener {
    void onCancel();
    void onSuccess(String firstValue, String secondValue, String thirdValue);

    void onFailure(String firstValue, String secondValue);
}
