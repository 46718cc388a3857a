/*
 * Holds one table that gives BleOtaUpdateFragment.UpdateState constants a switch case number:
 * UPDATE_FAIL is 1, RESUME_FROM_FAIL is 2, and every other state reads 0.
 */
package com.ixvinix.myair.fragment;

public final class StateSwitchMap {
    public static final int[] $SwitchMap$com$ixvinix$myair$fragment$BleOtaUpdateFragment$UpdateState = new int[BleOtaUpdateFragment.UpdateState.values().length];

    static {
        $SwitchMap$com$ixvinix$myair$fragment$BleOtaUpdateFragment$UpdateState[BleOtaUpdateFragment.UpdateState.UPDATE_FAIL.ordinal()] = 1;
        $SwitchMap$com$ixvinix$myair$fragment$BleOtaUpdateFragment$UpdateState[BleOtaUpdateFragment.UpdateState.RESUME_FROM_FAIL.ordinal()] = 2;
    }
}
