/*
 * Listener for connect, disconnect and retry events and text messages, and also a source of a
 * status string.
 */
package com.ixvinix.myair.callback2;

public interface ConnectionCallback {
    void onConnect();

    void onDisconnect();

    void onRetry();

    String getStatus();

    void onMessage(String value);
}
