/*
 * Holds one BLE device row. The constructor looks up the row container and label and makes the
 * holder the container's click listener. The adapter sets the label text and the device. A tap on
 * the container forwards that device to the callback.
 */
package com.ixvinix.myair.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvinix.myair.R;
import com.ixvinix.myair.callback2.BleDeviceCallback;
import com.ixvinix.myair.service.model.BleDevice;

public final class BleDeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView textView;
    private ConstraintLayout container;
    private BleDeviceCallback listener;
    /**
     * Replaced on each bind, and null until the first setDevice call.
     */
    private BleDevice device;

    public BleDeviceViewHolder(View itemView, BleDeviceCallback bleSearchFragmentListener) {
        super(itemView);
        listener = bleSearchFragmentListener;
        View findViewById = itemView.findViewById(R.id.cl_ble_device);
        container = (ConstraintLayout) findViewById;
        View findViewById2 = itemView.findViewById(R.id.tv_ble_device);
        textView = (TextView) findViewById2;
        // Click handling is wired once here, so rebinding the holder for another device only needs
        // setDevice.
        bindClick();
    }

    private final void bindClick() {
        container.setOnClickListener(this);
    }

    public final TextView getTextView() {
        return textView;
    }

    public final void setDevice(BleDevice device) {
        this.device = device;
    }

    @Override
    public void onClick(View v) {
        BleDevice it;
        // No callback fires if the view is not the container or no device has been set yet, for
        // example on a tap before the first setDevice.
        if (v != null && v.getId() == R.id.cl_ble_device && (it = device) != null) {
            listener.onDeviceSelected(it);
        }
    }
}
