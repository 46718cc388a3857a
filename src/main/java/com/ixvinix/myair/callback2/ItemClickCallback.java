/*
 * Click listener that receives a view id, the clicked View and an array of strings.
 */
package com.ixvinix.myair.callback2;

import android.view.View;

public interface ItemClickCallback {
    void onItemClick(Integer viewId, View view, String[] value);
}
