/*
 * Holds two lookup tables that map OrientationSensor.Orientation and OrientationSensor.Direction
 * ordinals to case numbers for a switch; both are filled once during class initialization.
 */
package com.ixvinix.myair.imageeditor2;

import com.ixvinix.myair.ui.util2.OrientationSensor;

/**
 * Switch tables from enum ordinals to case indices for the device orientation and direction.
 */
public final class OrientationSwitchMap {
    public static final int[] $SwitchMap$com$ixvinix$myair$ui$util2$OrientationSensor$Orientation = new int[OrientationSensor.Orientation.values().length];
    public static final int[] $SwitchMap$com$ixvinix$myair$ui$util2$OrientationSensor$Direction;

    static {
        // Only the two landscape orientations get cases, RIGHT as 1 and LEFT as 2; any other
        // orientation, such as PORTRAIT_UP, reads the default 0.
        $SwitchMap$com$ixvinix$myair$ui$util2$OrientationSensor$Orientation[OrientationSensor.Orientation.LANDSCAPE_RIGHT.ordinal()] = 1;
        $SwitchMap$com$ixvinix$myair$ui$util2$OrientationSensor$Orientation[OrientationSensor.Orientation.LANDSCAPE_LEFT.ordinal()] = 2;
        $SwitchMap$com$ixvinix$myair$ui$util2$OrientationSensor$Direction = new int[OrientationSensor.Direction.values().length];
        $SwitchMap$com$ixvinix$myair$ui$util2$OrientationSensor$Direction[OrientationSensor.Direction.LEFT.ordinal()] = 1;
        $SwitchMap$com$ixvinix$myair$ui$util2$OrientationSensor$Direction[OrientationSensor.Direction.RIGHT.ordinal()] = 2;
    }
}
