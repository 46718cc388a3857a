/*
 * Maps BleSearchViewModel.ScanState ordinals to case numbers: STOP_SCAN gives 1 and FAIL_SCAN 2.
 * The table is filled once at class load, and every other state keeps 0.
 */
package com.ixvinix.myair.viewmodel;

public final class ScanStateSwitchMap {
    public static final int[] $SwitchMap$com$ixvinix$myair$viewmodel$BleSearchViewModel$ScanState = new int[BleSearchViewModel.ScanState.values().length];

    static {
        $SwitchMap$com$ixvinix$myair$viewmodel$BleSearchViewModel$ScanState[BleSearchViewModel.ScanState.STOP_SCAN.ordinal()] = 1;
        $SwitchMap$com$ixvinix$myair$viewmodel$BleSearchViewModel$ScanState[BleSearchViewModel.ScanState.FAIL_SCAN.ordinal()] = 2;
    }
}
