// Stand-in for MultiSnapRecyclerView's snap listener (com.takusemba:multisnaprecyclerview, not served by
// Maven Central).
package com.takusemba.multisnaprecyclerview;

public interface OnSnapListener {
    void onSnapped(int position);
}
