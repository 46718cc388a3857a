/*
 * Binds the dashboard layout into an existing parent rather than a standalone root: inflate adds
 * the layout's views to parent, and bind then searches parent for them. bind looks up eleven views
 * by id in order and builds the holder only when all exist; otherwise it throws with the first
 * missing id. The constructor also fills two extra fields: arcTrackView refers to the same view as
 * arcView, and loadingView is found without a presence check, so it may be null.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixvinix.myair.R;
import com.ixvinix.myair.feature.dashboard.ArcDrawerView;
import com.ixvinix.myair.feature.dashboard.ArcIndicatorView;

import java.util.Objects;

public final class ViewDashboardBinding {
    /**
     * Same object as arcView, so a change made through either field affects the one view.
     */
    public final ArcDrawerView arcTrackView;

    /**
     * Null when the bound tree has no view with id loadingView, because the constructor does not
     * check this lookup.
     */
    public final ContentLoadingProgressBar loadingView;

    @NonNull
    public final ArcIndicatorView arcIndicatorView;

    @NonNull
    public final ArcDrawerView arcView;

    /**
     * Typed only as View, so it may be any view class in the layout.
     */
    @NonNull
    public final View breathLightView;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ImageView ivNoData;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvNotice;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvValue;

    /**
     * rootView serves here only to look up loadingView; no field keeps it.
     */
    private ViewDashboardBinding(@NonNull View rootView, @NonNull ArcIndicatorView arcIndicatorView,
            @NonNull ArcDrawerView arcView, @NonNull View breathLightView,
            @NonNull ConstraintLayout clContainer, @NonNull ImageView ivNoData,
            @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView tvComment,
            @NonNull TextView tvNotice, @NonNull TextView tvTime, @NonNull TextView tvTitle,
            @NonNull TextView tvValue) {
        this.arcIndicatorView = arcIndicatorView;
        this.arcView = arcView;
        this.breathLightView = breathLightView;
        this.clContainer = clContainer;
        this.ivNoData = ivNoData;
        this.shimmerLayout = shimmerLayout;
        this.tvComment = tvComment;
        this.tvNotice = tvNotice;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
        this.arcTrackView = arcView;
        // Searched from the same root as bind's lookups, so it may be found anywhere in the bound
        // tree.
        this.loadingView = rootView.findViewById(R.id.loadingView);
    }

    @NonNull
    public static ViewDashboardBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Unlike the other inflate methods, this one requires parent, because the layout is
        // inflated straight into it; a null parent fails fast with an exception naming parent.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the result to parent, so the views live inside parent
        // and are then bound from parent itself.
        inflater.inflate(R.layout.view_dashboard, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewDashboardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Lookups run in declaration order and stop at the first null; a tree missing both
        // tvNotice and tvValue reports tvNotice.
        missingId: {
            id = R.id.arcIndicatorView;
            ArcIndicatorView arcIndicatorView = rootView.findViewById(id);
            if (arcIndicatorView == null) {
                break missingId;
            }

            id = R.id.arcView;
            ArcDrawerView arcView = rootView.findViewById(id);
            if (arcView == null) {
                break missingId;
            }

            id = R.id.breathLightView;
            View breathLightView = rootView.findViewById(id);
            if (breathLightView == null) {
                break missingId;
            }

            id = R.id.clContainer;
            ConstraintLayout clContainer = rootView.findViewById(id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.ivNoData;
            ImageView ivNoData = rootView.findViewById(id);
            if (ivNoData == null) {
                break missingId;
            }

            id = R.id.shimmerLayout;
            ShimmerFrameLayout shimmerLayout = rootView.findViewById(id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.tvComment;
            TextView tvComment = rootView.findViewById(id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tvNotice;
            TextView tvNotice = rootView.findViewById(id);
            if (tvNotice == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvValue;
            TextView tvValue = rootView.findViewById(id);
            if (tvValue == null) {
                break missingId;
            }

            // rootView is passed whole rather than cast, so any View type works as the root here.
            return new ViewDashboardBinding(rootView, arcIndicatorView, arcView, breathLightView,
                    clContainer, ivNoData, shimmerLayout, tvComment, tvNotice, tvTime, tvTitle,
                    tvValue);
        }
        // Converts the leftover id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
