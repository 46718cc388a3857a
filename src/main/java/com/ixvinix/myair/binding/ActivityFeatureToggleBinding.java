/*
 * Gives typed access to the toolbar and fifteen switch setting views of the
 * activity_feature_toggle layout. inflate builds the tree and passes it to bind, which looks the
 * views up one by one and throws if any is missing. Each switch view is exposed under two public
 * field names. The constructor first stores the fifteen views under the names matching their ids,
 * then copies each into a toggle-prefixed field. Both names therefore refer to the same object, so
 * a listener set through one is seen through the other.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.ixvinix.myair.R;
import com.ixvinix.myair.view.SwitchSettingView;

public final class ActivityFeatureToggleBinding {
    /**
     * The toggle-prefixed fields are aliases filled from the id-named fields. Not all pairings
     * match by name: toggleNightMapAlt holds the clusterBikeRoutes view, toggleBikeRoutesFallback
     * holds bike100Routes, and toggleUploadAirInfo holds uploadToFirebase.
     */
    public final SwitchSettingView toggleNightMap;

    public final SwitchSettingView toggleNightMapAlt;

    public final SwitchSettingView toggleSourceFilter;

    public final SwitchSettingView toggleApiMockData;

    public final SwitchSettingView toggleHeatMap;

    public final SwitchSettingView toggleHeatMapCircle;

    public final SwitchSettingView toggleBikeRoutes;

    public final SwitchSettingView toggleBikeRoutesFallback;

    public final SwitchSettingView toggleMarathonCourses;

    public final SwitchSettingView toggleMyAttention;

    public final SwitchSettingView toggleDrawBikeRoutes;

    public final SwitchSettingView toggleNearbyFirebase;

    public final SwitchSettingView toggleDrawRegions;

    public final SwitchSettingView toggleUploadAirInfo;

    public final SwitchSettingView toggleGoForAWalk;

    public final SwitchSettingView bike100Routes;

    public final SwitchSettingView bikeRoutes;

    public final SwitchSettingView clusterBikeRoutes;

    public final SwitchSettingView drawBikeRoutes;

    public final SwitchSettingView drawRegions;

    public final SwitchSettingView goForAWalk;

    public final SwitchSettingView heatmap;

    public final SwitchSettingView heatmapCircle;

    public final SwitchSettingView marathon;

    public final SwitchSettingView mockData;

    public final SwitchSettingView myAttention;

    public final SwitchSettingView nearbyFromFirebase;

    public final SwitchSettingView nightMap;

    /**
     * Holds the view passed to bind, which the constructor call casts to LinearLayout, so the
     * layout root must be of that type.
     */
    private final LinearLayout rootView;

    public final SwitchSettingView sourceFilter;

    /**
     * Looked up with R.id.toolbarActivityDeveloper, the same id the developer binding uses, so
     * this layout must declare a toolbar with that id.
     */
    public final MaterialToolbar toolbar;

    public final SwitchSettingView uploadToFirebase;

    /**
     * Parameters are matched by position, following the alphabetical order of the view ids used in
     * bind, from viewFeatureSwitchBike100Routes to viewFeatureSwitchUploadToFirebase. Since all
     * fifteen share one type, a reordering would still compile and bind the wrong switches.
     */
    private ActivityFeatureToggleBinding(LinearLayout linearLayout, MaterialToolbar materialToolbar,
            SwitchSettingView switchSettingView, SwitchSettingView switchSettingView2,
            SwitchSettingView switchSettingView3, SwitchSettingView switchSettingView4,
            SwitchSettingView switchSettingView5, SwitchSettingView switchSettingView6,
            SwitchSettingView switchSettingView7, SwitchSettingView switchSettingView8,
            SwitchSettingView switchSettingView9, SwitchSettingView switchSettingView10,
            SwitchSettingView switchSettingView11, SwitchSettingView switchSettingView12,
            SwitchSettingView switchSettingView13, SwitchSettingView switchSettingView14,
            SwitchSettingView switchSettingView15) {
        this.rootView = linearLayout;
        this.toolbar = materialToolbar;
        this.bike100Routes = switchSettingView;
        this.bikeRoutes = switchSettingView2;
        this.clusterBikeRoutes = switchSettingView3;
        this.drawBikeRoutes = switchSettingView4;
        this.drawRegions = switchSettingView5;
        this.goForAWalk = switchSettingView6;
        this.heatmap = switchSettingView7;
        this.heatmapCircle = switchSettingView8;
        this.marathon = switchSettingView9;
        this.mockData = switchSettingView10;
        this.myAttention = switchSettingView11;
        this.nearbyFromFirebase = switchSettingView12;
        this.nightMap = switchSettingView13;
        this.sourceFilter = switchSettingView14;
        this.uploadToFirebase = switchSettingView15;
        // These alias assignments read fields set just above, so they must stay after them,
        // because Java rejects reading a blank final field before it is assigned. Example:
        // toggleNightMap = nightMap copies the view that arrived as switchSettingView13, which is
        // the viewFeatureSwitchNightMap view.
        this.toggleNightMap = nightMap;
        this.toggleNightMapAlt = clusterBikeRoutes;
        this.toggleSourceFilter = sourceFilter;
        this.toggleApiMockData = mockData;
        this.toggleHeatMap = heatmap;
        this.toggleHeatMapCircle = heatmapCircle;
        this.toggleBikeRoutes = bikeRoutes;
        this.toggleBikeRoutesFallback = bike100Routes;
        this.toggleMarathonCourses = marathon;
        this.toggleMyAttention = myAttention;
        this.toggleDrawBikeRoutes = drawBikeRoutes;
        this.toggleNearbyFirebase = nearbyFromFirebase;
        this.toggleDrawRegions = drawRegions;
        this.toggleUploadAirInfo = uploadToFirebase;
        this.toggleGoForAWalk = goForAWalk;
    }

    /**
     * Returns the root passed to bind, typed as LinearLayout.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attaching, so the root's layout_
     * attributes get no LayoutParams.
     */
    public static ActivityFeatureToggleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The tree is inflated without attaching, so the returned view is the layout root that bind
     * expects. It is then added to viewGroup only when z is true, which requires a non-null
     * viewGroup.
     */
    public static ActivityFeatureToggleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_feature_toggle, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks up the toolbar first, then the switches in alphabetical order of their ids, with each
     * lookup nested in the previous check. i holds the id of the lookup in progress, so a failed
     * check leaves it naming the missing view. For instance, if every view is present except
     * viewFeatureSwitchMarathon, lookups stop after the heatmap circle and the exception names
     * viewFeatureSwitchMarathon.
     */
    public static ActivityFeatureToggleBinding bind(View view) {
        int i = R.id.toolbarActivityDeveloper;
        MaterialToolbar materialToolbar = (MaterialToolbar) view.findViewById(R.id.toolbarActivityDeveloper);
        if (materialToolbar != null) {
            i = R.id.viewFeatureSwitchBike100Routes;
            SwitchSettingView switchSettingView = (SwitchSettingView) view.findViewById(R.id.viewFeatureSwitchBike100Routes);
            if (switchSettingView != null) {
                i = R.id.viewFeatureSwitchBikeRoutes;
                SwitchSettingView switchSettingView2 = (SwitchSettingView) view.findViewById(R.id.viewFeatureSwitchBikeRoutes);
                if (switchSettingView2 != null) {
                    i = R.id.viewFeatureSwitchClusterBikeRoutes;
                    SwitchSettingView switchSettingView3 = (SwitchSettingView) view.findViewById(R.id.viewFeatureSwitchClusterBikeRoutes);
                    if (switchSettingView3 != null) {
                        i = R.id.viewFeatureSwitchDrawBikeRoutes;
                        SwitchSettingView switchSettingView4 = (SwitchSettingView) view.findViewById(R.id.viewFeatureSwitchDrawBikeRoutes);
                        if (switchSettingView4 != null) {
                            i = R.id.viewFeatureSwitchDrawRegions;
                            SwitchSettingView switchSettingView5 = (SwitchSettingView) view.findViewById(R.id.viewFeatureSwitchDrawRegions);
                            if (switchSettingView5 != null) {
                                i = R.id.viewFeatureSwitchGoForAWalk;
                                SwitchSettingView switchSettingView6 = (SwitchSettingView) view.findViewById(R.id.viewFeatureSwitchGoForAWalk);
                                if (switchSettingView6 != null) {
                                    i = R.id.viewFeatureSwitchHeatmap;
                                    SwitchSettingView switchSettingView7 = (SwitchSettingView) view.findViewById(R.id.viewFeatureSwitchHeatmap);
                                    if (switchSettingView7 != null) {
                                        i = R.id.viewFeatureSwitchHeatmapCircle;
                                        SwitchSettingView switchSettingView8 = (SwitchSettingView) view.findViewById(R.id.viewFeatureSwitchHeatmapCircle);
                                        if (switchSettingView8 != null) {
                                            i = R.id.viewFeatureSwitchMarathon;
                                            SwitchSettingView switchSettingView9 = (SwitchSettingView) view.findViewById(R.id.viewFeatureSwitchMarathon);
                                            if (switchSettingView9 != null) {
                                                i = R.id.viewFeatureSwitchMockData;
                                                SwitchSettingView switchSettingView10 = (SwitchSettingView) view.findViewById(R.id.viewFeatureSwitchMockData);
                                                if (switchSettingView10 != null) {
                                                    i = R.id.viewFeatureSwitchMyAttention;
                                                    SwitchSettingView switchSettingView11 = (SwitchSettingView) view.findViewById(R.id.viewFeatureSwitchMyAttention);
                                                    if (switchSettingView11 != null) {
                                                        i = R.id.viewFeatureSwitchNearbyFromFirebase;
                                                        SwitchSettingView switchSettingView12 = (SwitchSettingView) view.findViewById(R.id.viewFeatureSwitchNearbyFromFirebase);
                                                        if (switchSettingView12 != null) {
                                                            i = R.id.viewFeatureSwitchNightMap;
                                                            SwitchSettingView switchSettingView13 = (SwitchSettingView) view.findViewById(R.id.viewFeatureSwitchNightMap);
                                                            if (switchSettingView13 != null) {
                                                                i = R.id.viewFeatureSwitchSourceFilter;
                                                                SwitchSettingView switchSettingView14 = (SwitchSettingView) view.findViewById(R.id.viewFeatureSwitchSourceFilter);
                                                                if (switchSettingView14 != null) {
                                                                    i = R.id.viewFeatureSwitchUploadToFirebase;
                                                                    SwitchSettingView switchSettingView15 = (SwitchSettingView) view.findViewById(R.id.viewFeatureSwitchUploadToFirebase);
                                                                    if (switchSettingView15 != null) {
                                                                        // Runs only when all sixteen lookups succeeded; the
                                                                        // cast requires the root to be a LinearLayout.
                                                                        return new ActivityFeatureToggleBinding((LinearLayout) view, materialToolbar, switchSettingView, switchSettingView2, switchSettingView3, switchSettingView4, switchSettingView5, switchSettingView6, switchSettingView7, switchSettingView8, switchSettingView9, switchSettingView10, switchSettingView11, switchSettingView12, switchSettingView13, switchSettingView14, switchSettingView15);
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
        // Uses getResourceName to put the full resource name of the missing id into the message
        // instead of the raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
