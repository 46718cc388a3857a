/*
 * Callbacks a popup sends to its host: a range was chosen, a position changed or an item was
 * removed, the popup was dismissed, plus a query for whether it is visible.
 */
package com.ixvinix.myair.adapter;

public interface PopupActionListener {
    void onRangeSelected(int min, int max);
    void onPositionChanged(int position);
    void onItemRemoved(int position);
    boolean isVisible();
    void onDismiss();
}
