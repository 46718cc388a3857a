package com.ixvinix.myair.check.listener;

public interface NavigationListener {
    void onCancel();
    void onSuccess(String value);

    void onFailure(String firstValue, String secondValue);
}
