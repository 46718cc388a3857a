/*
 * Single-method listener that receives the new text each time it changes.
 */
package com.ixvinix.myair.callback2;

public interface TextCallback {
    void onTextChanged(String text);
}
