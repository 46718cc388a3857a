/*
 * Binds the BLE device search layout: a FrameLayout root holding loading, matching and reload
 * indicators, a matching mask, a device list and two labels. inflate creates the layout and passes
 * its root to bind. bind finds all seven child views by id in order and returns a holder only when
 * every one exists; otherwise it throws, naming the first missing id.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvinix.myair.R;

public final class BleSearchBinding {
    /**
     * The inflated root itself; unlike the other fields, it is not looked up by id.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivLoadingIndicator;

    @NonNull
    public final ImageView ivMatchingIndicator;

    @NonNull
    public final ImageView ivReloading;

    @NonNull
    public final RelativeLayout maskViewMatchingBleDevice;

    /**
     * bind sets no adapter or layout manager on this list.
     */
    @NonNull
    public final RecyclerView rvBleDevice;

    @NonNull
    public final TextView tvSearchInfo;

    @NonNull
    public final TextView tvTitle;

    private BleSearchBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivLoadingIndicator, @NonNull ImageView ivMatchingIndicator,
            @NonNull ImageView ivReloading, @NonNull RelativeLayout maskViewMatchingBleDevice,
            @NonNull RecyclerView rvBleDevice, @NonNull TextView tvSearchInfo,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivLoadingIndicator = ivLoadingIndicator;
        this.ivMatchingIndicator = ivMatchingIndicator;
        this.ivReloading = ivReloading;
        this.maskViewMatchingBleDevice = maskViewMatchingBleDevice;
        this.rvBleDevice = rvBleDevice;
        this.tvSearchInfo = tvSearchInfo;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BleSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When parent is given, it supplies layout params. The view is added to it only if
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_ble_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BleSearchBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each failed lookup breaks out with id naming that view, so the order below fixes which
        // id is reported when a layout is missing several views.
        missingId: {
            id = R.id.iv_loading_indicator;
            ImageView ivLoadingIndicator = rootView.findViewById(id);
            if (ivLoadingIndicator == null) {
                break missingId;
            }

            id = R.id.iv_matching_indicator;
            ImageView ivMatchingIndicator = rootView.findViewById(id);
            if (ivMatchingIndicator == null) {
                break missingId;
            }

            id = R.id.iv_reloading;
            ImageView ivReloading = rootView.findViewById(id);
            if (ivReloading == null) {
                break missingId;
            }

            id = R.id.mask_view_matching_ble_device;
            RelativeLayout maskViewMatchingBleDevice = rootView.findViewById(id);
            if (maskViewMatchingBleDevice == null) {
                break missingId;
            }

            id = R.id.rv_ble_device;
            // findViewById's generic result is assigned to RecyclerView, so a view with this id
            // but of another type throws ClassCastException instead of taking the missing-view
            // path.
            RecyclerView rvBleDevice = rootView.findViewById(id);
            if (rvBleDevice == null) {
                break missingId;
            }

            id = R.id.tv_search_info;
            TextView tvSearchInfo = rootView.findViewById(id);
            if (tvSearchInfo == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // This cast fails with ClassCastException if the layout's root is not a FrameLayout.
            return new BleSearchBinding((FrameLayout) rootView, ivLoadingIndicator,
                    ivMatchingIndicator, ivReloading, maskViewMatchingBleDevice, rvBleDevice,
                    tvSearchInfo, tvTitle);
        }
        // For a layout without tv_title, this yields a name ending in id/tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
