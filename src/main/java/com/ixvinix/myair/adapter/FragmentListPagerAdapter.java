/*
 * Serves a fixed list of fragments to a ViewPager: the page count is the list size and page N is
 * the list's Nth fragment.
 */
package com.ixvinix.myair.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public final class FragmentListPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        // 1: only the current fragment is resumed
        super(fm, 1);
        // The caller's list is kept by reference, not copied, so later changes to it show up in
        // getCount and getItem.
        this.fragments = (List<Fragment>) fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
