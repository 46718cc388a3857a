/*
 * Single-method listener that receives the new boolean enabled value when it changes.
 */
package com.ixvinix.myair.callback2;

public interface EnabledCallback {
    void onEnabledChanged(boolean value);
}
