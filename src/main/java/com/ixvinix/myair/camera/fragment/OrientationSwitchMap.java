/*
 * Gives the four listed Orientation constants the case numbers 1 to 4, indexed by each constant's
 * ordinal, so switch code can branch on an orientation with one int array lookup; the table is
 * filled once when the class loads.
 */
package com.ixvinix.myair.camera.fragment;

import com.ixvinix.myair.util.orientation.OrientationHelper;

// Lookup table from Orientation ordinals to the case indices used by switch statements.
public final class OrientationSwitchMap {
    /**
     * Sized to the whole enum, so any constant not assigned below keeps 0, which is none of the
     * case numbers.
     */
    public static final int[] $SwitchMap$com$ixvinix$myair$util$orientation$OrientationHelper$Orientation = new int[OrientationHelper.Orientation.values().length];

    static {
        $SwitchMap$com$ixvinix$myair$util$orientation$OrientationHelper$Orientation[OrientationHelper.Orientation.PORTRAIT_UP.ordinal()] = 1;
        $SwitchMap$com$ixvinix$myair$util$orientation$OrientationHelper$Orientation[OrientationHelper.Orientation.PORTRAIT_DOWN.ordinal()] = 2;
        $SwitchMap$com$ixvinix$myair$util$orientation$OrientationHelper$Orientation[OrientationHelper.Orientation.LANDSCAPE_LEFT.ordinal()] = 3;
        $SwitchMap$com$ixvinix$myair$util$orientation$OrientationHelper$Orientation[OrientationHelper.Orientation.LANDSCAPE_RIGHT.ordinal()] = 4;
    }
}
