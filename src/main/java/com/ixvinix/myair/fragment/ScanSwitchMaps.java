/*
 * Builds ordinal-indexed tables that give switch statements a case number for
 * BluetoothChecker.State, BleScanner.ScanState and BleScanner.Result constants. Each table has one
 * slot per constant, and any constant left unlisted reads 0.
 */
package com.ixvinix.myair.fragment;

import com.ixvinix.myair.ble.BleScanner;
import com.ixvinix.myair.location.BluetoothChecker;

public final class ScanSwitchMaps {
    /**
     * Created at its declaration, so the static block can fill it first; OFF maps to 1 and
     * UNAUTHORIZED to 2.
     */
    public static final int[] $SwitchMap$com$ixvinix$myair$location$BluetoothChecker$State = new int[BluetoothChecker.State.values().length];
    public static final int[] $SwitchMap$com$ixvinix$myair$ble$BleScanner$ScanState;
    public static final int[] $SwitchMap$com$ixvinix$myair$ble$BleScanner$Result;

    static {
        $SwitchMap$com$ixvinix$myair$location$BluetoothChecker$State[BluetoothChecker.State.OFF.ordinal()] = 1;
        $SwitchMap$com$ixvinix$myair$location$BluetoothChecker$State[BluetoothChecker.State.UNAUTHORIZED.ordinal()] = 2;
        // START_SCAN, STOP_SCAN and HAVE_DEVICE take cases 1 to 3, in that order.
        $SwitchMap$com$ixvinix$myair$ble$BleScanner$ScanState = new int[BleScanner.ScanState.values().length];
        $SwitchMap$com$ixvinix$myair$ble$BleScanner$ScanState[BleScanner.ScanState.START_SCAN.ordinal()] = 1;
        $SwitchMap$com$ixvinix$myair$ble$BleScanner$ScanState[BleScanner.ScanState.STOP_SCAN.ordinal()] = 2;
        $SwitchMap$com$ixvinix$myair$ble$BleScanner$ScanState[BleScanner.ScanState.HAVE_DEVICE.ordinal()] = 3;
        // SUCCESS is case 1 and FAIL is case 2.
        $SwitchMap$com$ixvinix$myair$ble$BleScanner$Result = new int[BleScanner.Result.values().length];
        $SwitchMap$com$ixvinix$myair$ble$BleScanner$Result[BleScanner.Result.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$ixvinix$myair$ble$BleScanner$Result[BleScanner.Result.FAIL.ordinal()] = 2;
    }
}
