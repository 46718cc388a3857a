/*
 * Collapses the Bluetooth adapter state and the device connection state into one DeviceState.
 * Adapter problems take priority over connection status.
 */
package com.ixvinix.myair.location;

import android.content.Context;

import app.bluetooth.BluetoothLeHelper;
import app.bluetooth.BluetoothLeHelper.BluetoothState;

import com.ixvinix.myair.pollutant.ConnectionState;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceStatusMapper {
    public static final DeviceStatusMapper INSTANCE = new DeviceStatusMapper();

    private DeviceStatusMapper() {}

    public enum DeviceState {
        OFF,
        UNAUTHORIZED,
        UNPAIRED,
        CONNECTING,
        CONNECTED,
        DISCONNECT
    }

    /**
     * Adapter off, unauthorized or unpaired is returned directly whatever connectionState is; a
     * null btState makes the enum switch throw NullPointerException.
     */
    public static final DeviceState resolveState(Context context, ConnectionState connectionState) {
        Intrinsics.checkNotNullParameter(context, "context");
        //判斷是否啟用
        BluetoothState btState = BluetoothLeHelper.Companion.getBluetoothState(context);

        DeviceState state;
        switch (btState) {
            case POWER_OFF:
                state = DeviceState.OFF;
                break;
            case UNAUTHORIZED:
                state = DeviceState.UNAUTHORIZED;
                break;
            case UNPAIRED:
                state = DeviceState.UNPAIRED;
                break;
            // Any other adapter state falls through to the connection check. A null
            // connectionState, or any value other than CONNECTING or CONNECTED, ends as
            // DISCONNECT.
            default:
                //判斷是否連接上藍芽裝置
                if (connectionState != null) {
                    switch (connectionState) {
                        case CONNECTING:
                            return DeviceState.CONNECTING;
                        case CONNECTED:
                            return DeviceState.CONNECTED;
                        default:
                            break;
                    }
                }
                state = DeviceState.DISCONNECT;
                break;
        }
        return state;
    }
}
