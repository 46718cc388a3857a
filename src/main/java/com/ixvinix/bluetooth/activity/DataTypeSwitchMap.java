/*
 * Maps each BluetoothLeData.DataType ordinal to a small case number, CHARACTERISTIC to 1 and
 * DESCRIPTOR to 2, so a switch can branch on an int; a constant not listed would read the array
 * default 0.
 */
package com.ixvinix.bluetooth.activity;

import com.ixvinix.bluetooth.model.BluetoothLeData;

/**
 * BluetoothLeData.DataType 的 switch 對照表。
 */
public final class DataTypeSwitchMap {
    public static final int[] $SwitchMap$com$ixvinix$bluetooth$model$BluetoothLeData$DataType = new int[BluetoothLeData.DataType.values().length];

    static {
        $SwitchMap$com$ixvinix$bluetooth$model$BluetoothLeData$DataType[BluetoothLeData.DataType.CHARACTERISTIC.ordinal()] = 1;
        $SwitchMap$com$ixvinix$bluetooth$model$BluetoothLeData$DataType[BluetoothLeData.DataType.DESCRIPTOR.ordinal()] = 2;
    }
}
