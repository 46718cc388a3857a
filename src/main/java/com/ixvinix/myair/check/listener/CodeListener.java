package com.ixvinix.myair.check.listener;

public interface CodeListener {
    void onSuccess(int request, String result);
    void onFailure(int request);
}
