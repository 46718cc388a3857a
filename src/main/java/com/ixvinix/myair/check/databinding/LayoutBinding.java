/*
 * Binds a layout whose root is a LinearLayout holding seven required child views, which it finds
 * by the ids in ViewIds. inflate builds the layout from LayoutIds.bindingLayout and passes it to
 * bind. bind looks up each view in turn and either returns a binding that holds all seven or
 * throws, naming the first id it could not find.
 */
package com.ixvinix.myair.check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvinix.myair.check.LayoutIds;
import com.ixvinix.myair.check.ViewIds;

public final class LayoutBinding {
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final View fifthView;
    public final View sixthView;
    public final View seventhView;

    private LayoutBinding(LinearLayout root, View firstView, View secondView, View thirdView, View fourthView, View fifthView, View sixthView, View seventhView) {
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
    }

    /**
     * The lookups run from first to seventh and stop at the first null, so a layout missing both
     * the third and the fifth view reports only the third.
     */
    public static LayoutBinding bind(View rootView) {
        int missingId;
        View firstView = rootView.findViewById(ViewIds.firstView);
        if (firstView != null) {
            View secondView = rootView.findViewById(ViewIds.secondView);
            if (secondView != null) {
                View thirdView = rootView.findViewById(ViewIds.thirdView);
                if (thirdView != null) {
                    View fourthView = rootView.findViewById(ViewIds.fourthView);
                    if (fourthView != null) {
                        View fifthView = rootView.findViewById(ViewIds.fifthView);
                        if (fifthView != null) {
                            View sixthView = rootView.findViewById(ViewIds.sixthView);
                            if (sixthView != null) {
                                View seventhView = rootView.findViewById(ViewIds.seventhView);
                                if (seventhView != null) {
                                    // The cast throws ClassCastException if rootView is not a
                                    // LinearLayout.
                                    return new LayoutBinding((LinearLayout) rootView, firstView, secondView, thirdView, fourthView, fifthView, sixthView, seventhView);
                                }
                                missingId = ViewIds.seventhView;
                            } else {
                                missingId = ViewIds.sixthView;
                            }
                        } else {
                            missingId = ViewIds.fifthView;
                        }
                    } else {
                        missingId = ViewIds.fourthView;
                    }
                } else {
                    missingId = ViewIds.thirdView;
                }
            } else {
                missingId = ViewIds.secondView;
            }
        } else {
            missingId = ViewIds.firstView;
        }
        // getResourceName turns the missing id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    public static LayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflating with attach set to false makes inflate return the new layout's root rather
        // than the parent, and that root is what bind must search; attaching, when asked for, is
        // done afterwards. root must be non-null when attachToRoot is true.
        View view = inflater.inflate(LayoutIds.bindingLayout, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}
