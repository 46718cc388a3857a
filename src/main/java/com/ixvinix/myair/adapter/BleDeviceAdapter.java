/*
 * Keeps a list of nearby BLE devices, deduplicated by MAC address, and binds each device to a row
 * that shows its name. Each row is inflated from view_ble_device and gets the callback passed to
 * the constructor. Positions and the item count come from the adapter's own devices list, not from
 * the list submitted to the ListAdapter superclass.
 */
package com.ixvinix.myair.adapter;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.ixvinix.myair.R;
import com.ixvinix.myair.ui.holder.BleDeviceViewHolder;
import com.ixvinix.myair.callback2.BleDeviceCallback;
import com.ixvinix.myair.service.model.BleDevice;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Adapter for the list of BLE devices nearby
 */
public final class BleDeviceAdapter
    extends ListAdapter<BluetoothDevice, BleDeviceViewHolder> {

  /**
   * Passed unchanged to every view holder this adapter creates.
   */
  @NotNull
  private BleDeviceCallback listener;

  /**
   * Rows in insertion order; adapter positions index straight into this list.
   */
  private final ArrayList<BleDevice> devices;

  /**
   * Diff rules for the ListAdapter superclass: two devices are the same item when their addresses
   * match and have the same contents when their names match; Intrinsics.areEqual treats two nulls
   * as equal.
   */
  private static final DiffUtil.ItemCallback<BluetoothDevice> diffCallback =
      new DiffUtil.ItemCallback<BluetoothDevice>() {
    // Same device name
    @Override
    public boolean areContentsTheSame(BluetoothDevice oldItem, BluetoothDevice newItem) {
      return Intrinsics.areEqual(oldItem.getName(), newItem.getName());
    }

    // Same device address
    @Override
    public boolean areItemsTheSame(BluetoothDevice oldItem, BluetoothDevice newItem) {
      return Intrinsics.areEqual(oldItem.getAddress(), newItem.getAddress());
    }
  };

  public BleDeviceAdapter(BleDeviceCallback bleSearchFragmentListener) {
    super(diffCallback);
    this.listener = bleSearchFragmentListener;
    this.devices = new ArrayList<BleDevice>();
  }

  public final void addDevice(@NotNull BleDevice device) {
    // Linear scan, so the first device seen for a MAC address is kept and later ones are ignored;
    // for example, adding A (MAC X) and then B (MAC X) leaves only A.
    if (!(this.devices.stream().anyMatch((it) -> Intrinsics.areEqual(it.getMacAddress(), device.getMacAddress())))) {
      this.devices.add(device);
    }
  }

  @NotNull
  @Override
  public BleDeviceViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the row view to the parent itself.
    View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_ble_device, parent, false);
    BleDeviceCallback bleSearchFragmentListener = this.listener;
    return new BleDeviceViewHolder(itemLayoutView, bleSearchFragmentListener);
  }

  @Override
  public void onBindViewHolder(@NotNull BleDeviceViewHolder holder, int position) {
    BleDevice device = this.devices.get(position);
    holder.setDevice(device);
    holder.getTextView().setText(device.getDeviceName());
    device.getSwVersion().length();
  }

  @Override
  public int getItemCount() {
    // Counts the devices list, matching the indexing in onBindViewHolder.
    return this.devices.size();
  }
}
