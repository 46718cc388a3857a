/*
 * Holds typed references to the views of the BLE connection step layout, so callers can reach them
 * without repeated lookups. inflate creates the layout and hands its root to bind. bind looks up
 * each required view by id in a fixed order and builds the holder only when every one is found;
 * otherwise it throws, naming the first absent id. The ConstraintLayout root itself is also
 * exposed as the container field.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinix.myair.R;

public final class BleConnectionStepBinding {
    /**
     * Returned by getRoot, and the same object is exposed as container.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnNextStep;

    @NonNull
    public final Button btnTutorialVideo;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivStepImg;

    @NonNull
    public final LinearLayout llIndicator;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Called only from bind after every lookup has succeeded, so each argument is non-null.
     */
    private BleConnectionStepBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierBleConnectionTitle, @NonNull Button btnNextStep,
            @NonNull Button btnTutorialVideo, @NonNull ConstraintLayout container, @NonNull ImageView ivStepImg,
            @NonNull LinearLayout llIndicator, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnNextStep = btnNextStep;
        this.btnTutorialVideo = btnTutorialVideo;
        this.container = container;
        this.ivStepImg = ivStepImg;
        this.llIndicator = llIndicator;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BleConnectionStepBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from the
        // parent without adding the view; attachToParent then adds it explicitly. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_ble_connection_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BleConnectionStepBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each view is looked up in turn. The first null jumps out of the labelled block with id
        // still holding that view's id, so only the earliest absent view is reported.
        missingId: {
            // A layout without the barrier fails binding just as one missing a visible view does.
            id = R.id.barrier_ble_connection_title;
            Barrier barrierBleConnectionTitle = rootView.findViewById(id);
            if (barrierBleConnectionTitle == null) {
                break missingId;
            }

            id = R.id.btn_next_step;
            Button btnNextStep = rootView.findViewById(id);
            if (btnNextStep == null) {
                break missingId;
            }

            id = R.id.btn_tutorial_video;
            Button btnTutorialVideo = rootView.findViewById(id);
            if (btnTutorialVideo == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a ConstraintLayout
            // throws ClassCastException here, before the remaining ids are checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.iv_step_img;
            ImageView ivStepImg = rootView.findViewById(id);
            if (ivStepImg == null) {
                break missingId;
            }

            id = R.id.ll_indicator;
            LinearLayout llIndicator = rootView.findViewById(id);
            if (llIndicator == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = rootView.findViewById(id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new BleConnectionStepBinding((ConstraintLayout) rootView,
                    barrierBleConnectionTitle, btnNextStep, btnTutorialVideo, container, ivStepImg,
                    llIndicator, tvSubTitle, tvTitle);
        }
        // getResourceName gives the full package:type/entry name; for example, it ends in
        // id/tv_title when tv_title was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
