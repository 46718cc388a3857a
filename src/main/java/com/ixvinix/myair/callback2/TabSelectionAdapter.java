/*
 * Base tab listener whose reselect and unselect handlers do nothing, so subclasses need only
 * implement onTabSelected.
 */
package com.ixvinix.myair.callback2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabSelectionAdapter implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
