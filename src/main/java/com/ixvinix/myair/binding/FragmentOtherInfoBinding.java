/*
 * Binds the other-info fragment layout, whose root view is itself the ExpandableListView. bind
 * casts the given view and uses that one object for both rootView and listView, so getRoot and
 * listView return the same instance.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.ixvinix.myair.R;

import java.util.Objects;

public final class FragmentOtherInfoBinding {
    public final ExpandableListView listView;

    private final ExpandableListView rootView;

    private FragmentOtherInfoBinding(ExpandableListView expandableListView,
            ExpandableListView expandableListView2) {
        this.rootView = expandableListView;
        this.listView = expandableListView2;
    }

    public ExpandableListView getRoot() {
        return this.rootView;
    }

    public static FragmentOtherInfoBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        // Not attached during inflation, so the returned view is the list itself rather than the
        // parent.
        View inflate = layoutInflater.inflate(R.layout.fragment_other_info, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentOtherInfoBinding bind(View view) {
        // A null view throws NullPointerException with the message rootView. A root of any other
        // type throws ClassCastException on the cast below.
        Objects.requireNonNull(view, "rootView");
        ExpandableListView expandableListView = (ExpandableListView) view;
        return new FragmentOtherInfoBinding((ExpandableListView) view, expandableListView);
    }
}
