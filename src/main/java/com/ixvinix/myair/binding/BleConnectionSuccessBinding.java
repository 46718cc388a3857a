/*
 * Binds the BLE connection success layout and exposes its settings button and device-name label.
 * inflate creates the layout and passes its root to bind. bind looks up six views by id in order
 * and, if all exist, builds the holder around the ConstraintLayout root; otherwise it throws,
 * naming the first missing id.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinix.myair.R;

public final class BleConnectionSuccessBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnGoToBleDeviceSettings;

    @NonNull
    public final TextView tvBleDeviceName;

    /**
     * Stores the root, the settings button and the device-name label; the other arguments come
     * from bind's presence checks.
     */
    private BleConnectionSuccessBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnGoToBleDeviceSettings, @NonNull ImageView ivImage,
            @NonNull TextView tvBleDeviceName, @NonNull TextView tvResult,
            @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnGoToBleDeviceSettings = btnGoToBleDeviceSettings;
        this.tvBleDeviceName = tvBleDeviceName;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BleConnectionSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still uses parent for layout params. If
        // attachToParent is true and parent is null, addView throws.
        View root = inflater.inflate(R.layout.fragment_ble_connection_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BleConnectionSuccessBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The lookup order decides which id is reported when several views are missing: if both
        // ivImage and tvTitle are absent, id holds R.id.ivImage at the break.
        missingId: {
            id = R.id.btn_go_to_ble_device_settings;
            Button btnGoToBleDeviceSettings = rootView.findViewById(id);
            if (btnGoToBleDeviceSettings == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ImageView ivImage = rootView.findViewById(id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tv_ble_device_name;
            TextView tvBleDeviceName = rootView.findViewById(id);
            if (tvBleDeviceName == null) {
                break missingId;
            }

            id = R.id.tvResult;
            TextView tvResult = rootView.findViewById(id);
            if (tvResult == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = rootView.findViewById(id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, which is
            // checked only after all ids were found.
            return new BleConnectionSuccessBinding((ConstraintLayout) rootView,
                    btnGoToBleDeviceSettings, ivImage, tvBleDeviceName, tvResult, tvSubTitle,
                    tvTitle);
        }
        // Builds the message from the resource name of the id left behind by the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
