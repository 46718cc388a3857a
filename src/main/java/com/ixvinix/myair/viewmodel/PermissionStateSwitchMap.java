/*
 * Holds a LocationError table with the same content as PermissionResultSwitchMap: NO_PERMISSION
 * gives 1, GPS_PROVIDER_NOT_WORK 2 and UNKNOWN 3, and unlisted constants read 0. It is set once
 * when the class loads.
 */
package com.ixvinix.myair.viewmodel;

import com.ixvinix.myair.gps.error.LocationError;

public final class PermissionStateSwitchMap {
    public static final int[] $SwitchMap$com$ixvinix$myair$gps$error$LocationError = new int[LocationError.values().length];

    static {
        $SwitchMap$com$ixvinix$myair$gps$error$LocationError[LocationError.NO_PERMISSION.ordinal()] = 1;
        $SwitchMap$com$ixvinix$myair$gps$error$LocationError[LocationError.GPS_PROVIDER_NOT_WORK.ordinal()] = 2;
        $SwitchMap$com$ixvinix$myair$gps$error$LocationError[LocationError.UNKNOWN.ordinal()] = 3;
    }
}
