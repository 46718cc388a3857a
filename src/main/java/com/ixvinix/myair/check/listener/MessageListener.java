package com.ixvinix.myair.check.listener;

public interface MessageListener {
    void onCancel();
    void onSuccess(String result);

    void onFailure(String firstMessage, String secondMessage);
}
