/*
 * Gives typed access to the views of the activity_developer layout. inflate builds the view tree
 * from that layout, adds it to a parent only when asked, and hands it to bind. bind looks up six
 * Space views, the toolbar and twelve setting views by id, one after another, and builds the
 * binding only when every lookup succeeds. The Space views are checked for presence but not kept,
 * so they cannot be reached from the binding. If any lookup fails, bind throws instead of
 * returning a partly filled object.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import com.google.android.material.appbar.MaterialToolbar;
import com.ixvinix.myair.R;
import com.ixvinix.myair.view.OneButtonSettingView;
import com.ixvinix.myair.view.SwitchSettingView;
import com.ixvinix.myair.view.TwoButtonSettingView;

public final class ActivityDeveloperBinding {
    /**
     * Set from the view passed to bind, cast to LinearLayout. The layout's root element must
     * therefore be a LinearLayout, or bind fails with ClassCastException after all lookups have
     * succeeded.
     */
    private final LinearLayout rootView;

    /**
     * The public fields are final and assigned once in the constructor. They point into the same
     * view tree as rootView and share its lifetime.
     */
    public final MaterialToolbar toolbar;

    public final TwoButtonSettingView bannerInfo;

    public final OneButtonSettingView features;

    public final TwoButtonSettingView notifySpecificLocation;

    public final OneButtonSettingView pickLocation;

    public final TwoButtonSettingView recordSpecificLocation;

    public final SwitchSettingView switchLocUpdateWorker;

    public final SwitchSettingView switchOutdoorAqWorker;

    public final SwitchSettingView switchUpdateAqWorker;

    public final SwitchSettingView switchUpdateSpecificAqWorker;

    public final OneButtonSettingView syncMeasure;

    public final OneButtonSettingView triggerMeasure;

    /**
     * The six Space parameters are taken but never stored. Arguments are matched by position only,
     * so the call in bind must list views in exactly this order. Swapping two of the same type,
     * such as the two-button views, would still compile and bind the wrong view.
     */
    private ActivityDeveloperBinding(LinearLayout linearLayout, Space space, Space space2, Space space3,
            Space space4, Space space5, Space space6, MaterialToolbar materialToolbar,
            TwoButtonSettingView twoButtonSettingView, OneButtonSettingView oneButtonSettingView,
            TwoButtonSettingView twoButtonSettingView2, OneButtonSettingView oneButtonSettingView2,
            TwoButtonSettingView twoButtonSettingView3, SwitchSettingView switchSettingView,
            SwitchSettingView switchSettingView2, SwitchSettingView switchSettingView3,
            SwitchSettingView switchSettingView4, OneButtonSettingView oneButtonSettingView3,
            OneButtonSettingView oneButtonSettingView4) {
        this.rootView = linearLayout;
        this.toolbar = materialToolbar;
        this.bannerInfo = twoButtonSettingView;
        this.features = oneButtonSettingView;
        this.notifySpecificLocation = twoButtonSettingView2;
        this.pickLocation = oneButtonSettingView2;
        this.recordSpecificLocation = twoButtonSettingView3;
        this.switchLocUpdateWorker = switchSettingView;
        this.switchOutdoorAqWorker = switchSettingView2;
        this.switchUpdateAqWorker = switchSettingView3;
        this.switchUpdateSpecificAqWorker = switchSettingView4;
        this.syncMeasure = oneButtonSettingView3;
        this.triggerMeasure = oneButtonSettingView4;
    }

    /**
     * Returns the view given to bind. For a binding made by inflate this is the freshly inflated
     * tree, which the caller must add to the screen itself unless inflate attached it.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the root's layout_ attributes are not turned
     * into LayoutParams. Callers that have a parent can pass it through the three-argument form.
     */
    public static ActivityDeveloperBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * z asks for the new tree to be attached to viewGroup. viewGroup must be non-null when z is
     * true, because addView is then called on it.
     */
    public static ActivityDeveloperBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
            boolean z) {
        // With attachToRoot false, viewGroup can still supply LayoutParams for the root. The call
        // also returns the root itself rather than the parent, which bind needs because it casts
        // the result to LinearLayout.
        View inflate = layoutInflater.inflate(R.layout.activity_developer, viewGroup, false);
        if (z) {
            // The view is attached here by hand, so it is added once even though inflate was told
            // not to attach it.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each lookup is nested inside the check of the one before, so lookups stop at the first
     * missing view. Before each findViewById, i is set to the id about to be looked up, so when a
     * check fails it still holds the missing id for the message below. Example: if spaceDev1
     * through spaceDev5 are found but spaceDevFeatures is not, i equals R.id.spaceDevFeatures when
     * control falls through to the throw.
     */
    public static ActivityDeveloperBinding bind(View view) {
        int i = R.id.spaceDev1;
        // findViewById searches this view and its descendants and returns null when no view has
        // the id. The cast throws ClassCastException if a view with this id has another type.
        Space space = (Space) view.findViewById(R.id.spaceDev1);
        if (space != null) {
            i = R.id.spaceDev2;
            Space space2 = (Space) view.findViewById(R.id.spaceDev2);
            if (space2 != null) {
                i = R.id.spaceDev3;
                Space space3 = (Space) view.findViewById(R.id.spaceDev3);
                if (space3 != null) {
                    i = R.id.spaceDev4;
                    Space space4 = (Space) view.findViewById(R.id.spaceDev4);
                    if (space4 != null) {
                        i = R.id.spaceDev5;
                        Space space5 = (Space) view.findViewById(R.id.spaceDev5);
                        if (space5 != null) {
                            i = R.id.spaceDevFeatures;
                            Space space6 = (Space) view.findViewById(R.id.spaceDevFeatures);
                            if (space6 != null) {
                                i = R.id.toolbarActivityDeveloper;
                                MaterialToolbar materialToolbar = (MaterialToolbar) view.findViewById(R.id.toolbarActivityDeveloper);
                                if (materialToolbar != null) {
                                    i = R.id.viewDevBannerInfo;
                                    TwoButtonSettingView twoButtonSettingView = (TwoButtonSettingView) view.findViewById(R.id.viewDevBannerInfo);
                                    if (twoButtonSettingView != null) {
                                        i = R.id.viewDevFeatures;
                                        OneButtonSettingView oneButtonSettingView = (OneButtonSettingView) view.findViewById(R.id.viewDevFeatures);
                                        if (oneButtonSettingView != null) {
                                            i = R.id.viewDevNotifySpecificLocation;
                                            TwoButtonSettingView twoButtonSettingView2 = (TwoButtonSettingView) view.findViewById(R.id.viewDevNotifySpecificLocation);
                                            if (twoButtonSettingView2 != null) {
                                                i = R.id.viewDevPickLocation;
                                                OneButtonSettingView oneButtonSettingView2 = (OneButtonSettingView) view.findViewById(R.id.viewDevPickLocation);
                                                if (oneButtonSettingView2 != null) {
                                                    i = R.id.viewDevRecordSpecificLocation;
                                                    TwoButtonSettingView twoButtonSettingView3 = (TwoButtonSettingView) view.findViewById(R.id.viewDevRecordSpecificLocation);
                                                    if (twoButtonSettingView3 != null) {
                                                        i = R.id.viewDevSwitchLocUpdateWorker;
                                                        SwitchSettingView switchSettingView = (SwitchSettingView) view.findViewById(R.id.viewDevSwitchLocUpdateWorker);
                                                        if (switchSettingView != null) {
                                                            i = R.id.viewDevSwitchOutdoorAQWorker;
                                                            SwitchSettingView switchSettingView2 = (SwitchSettingView) view.findViewById(R.id.viewDevSwitchOutdoorAQWorker);
                                                            if (switchSettingView2 != null) {
                                                                i = R.id.viewDevSwitchUpdateAQWorker;
                                                                SwitchSettingView switchSettingView3 = (SwitchSettingView) view.findViewById(R.id.viewDevSwitchUpdateAQWorker);
                                                                if (switchSettingView3 != null) {
                                                                    i = R.id.viewDevSwitchUpdateSpecificAQWorker;
                                                                    SwitchSettingView switchSettingView4 = (SwitchSettingView) view.findViewById(R.id.viewDevSwitchUpdateSpecificAQWorker);
                                                                    if (switchSettingView4 != null) {
                                                                        i = R.id.viewDevSyncMeasure;
                                                                        OneButtonSettingView oneButtonSettingView3 = (OneButtonSettingView) view.findViewById(R.id.viewDevSyncMeasure);
                                                                        if (oneButtonSettingView3 != null) {
                                                                            i = R.id.viewDevTriggerMeasure;
                                                                            OneButtonSettingView oneButtonSettingView4 = (OneButtonSettingView) view.findViewById(R.id.viewDevTriggerMeasure);
                                                                            if (oneButtonSettingView4 != null) {
                                                                                // Reached only when all nineteen lookups returned
                                                                                // non-null.
                                                                                return new ActivityDeveloperBinding((LinearLayout) view, space, space2, space3, space4, space5, space6, materialToolbar, twoButtonSettingView, oneButtonSettingView, twoButtonSettingView2, oneButtonSettingView2, twoButtonSettingView3, switchSettingView, switchSettingView2, switchSettingView3, switchSettingView4, oneButtonSettingView3, oneButtonSettingView4);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns i into its full name of the form package:id/entry, so the message
        // names the missing view. A missing view always ends in this NullPointerException; bind
        // never returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
