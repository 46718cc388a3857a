/*
 * Holds four lookup tables that turn enum ordinals into fixed case numbers starting at 1, for
 * ConnectionState, MeasureState and SourceType. The static initializer fills the tables once, when
 * the class is first used. Each array is sized by values().length, so any constant not assigned
 * here keeps the default 0. Because the tables are indexed by ordinal(), the case numbers stay the
 * same if constants in those enums are reordered.
 */
package com.ixvinix.myair.viewmodel;

import com.ixvinix.myair.location.BleConnectionMonitor;
import com.ixvinix.myair.measure.MeasureState;
import com.ixvinix.myair.common.model.SourceType;

public final class ConnectionStateSwitchMap {
    /**
     * OFF maps to 1, UNPAIRED to 2, DISCONNECT to 3 and CONNECTED to 4.
     */
    public static final int[] $SwitchMap$com$ixvinix$myair$location$BleConnectionMonitor$ConnectionState = new int[BleConnectionMonitor.ConnectionState.values().length];
    public static final int[] $SwitchMap$com$ixvinix$myair$measure$MeasureState;
    public static final int[] $SwitchMap$com$ixvinix$myair$ui$source$list$SourceType;
    public static final int[] $SwitchMap$com$ixvinix$myair$ui$source$list$SourceType$;

    static {
        $SwitchMap$com$ixvinix$myair$location$BleConnectionMonitor$ConnectionState[BleConnectionMonitor.ConnectionState.OFF.ordinal()] = 1;
        $SwitchMap$com$ixvinix$myair$location$BleConnectionMonitor$ConnectionState[BleConnectionMonitor.ConnectionState.UNPAIRED.ordinal()] = 2;
        $SwitchMap$com$ixvinix$myair$location$BleConnectionMonitor$ConnectionState[BleConnectionMonitor.ConnectionState.DISCONNECT.ordinal()] = 3;
        $SwitchMap$com$ixvinix$myair$location$BleConnectionMonitor$ConnectionState[BleConnectionMonitor.ConnectionState.CONNECTED.ordinal()] = 4;
        // Only OnStandby (1) and OnMeasured (2) are given numbers, so every other MeasureState
        // reads 0.
        $SwitchMap$com$ixvinix$myair$measure$MeasureState = new int[MeasureState.values().length];
        $SwitchMap$com$ixvinix$myair$measure$MeasureState[MeasureState.OnStandby.ordinal()] = 1;
        $SwitchMap$com$ixvinix$myair$measure$MeasureState[MeasureState.OnMeasured.ordinal()] = 2;
        $SwitchMap$com$ixvinix$myair$ui$source$list$SourceType = new int[SourceType.values().length];
        // DETECTOR and STATION are read once into locals and used to fill both SourceType tables,
        // which end up identical: DETECTOR gives 1 and STATION gives 2.
        SourceType detector = SourceType.DETECTOR;
        $SwitchMap$com$ixvinix$myair$ui$source$list$SourceType[detector.ordinal()] = 1;
        SourceType station = SourceType.STATION;
        $SwitchMap$com$ixvinix$myair$ui$source$list$SourceType[station.ordinal()] = 2;
        $SwitchMap$com$ixvinix$myair$ui$source$list$SourceType$ = new int[SourceType.values().length];
        $SwitchMap$com$ixvinix$myair$ui$source$list$SourceType$[detector.ordinal()] = 1;
        $SwitchMap$com$ixvinix$myair$ui$source$list$SourceType$[station.ordinal()] = 2;
    }
}
