package com.ixvinix.myair.check.listener;

public interface ConfirmListener {
    void onCancel();
    void onSuccess(String firstValue, String secondValue, String thirdValue);

    void onFailure(boolean isFailure, boolean hasError, String message);
}
