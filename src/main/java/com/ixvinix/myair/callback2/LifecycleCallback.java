/*
 * Two-method listener for start and stop notifications, neither with arguments.
 */
package com.ixvinix.myair.callback2;

public interface LifecycleCallback {
    void onStart();

    void onStop();
}
