/*
 * Holds three lookup tables that turn an enum constant's ordinal into a small case number, one
 * each for PlaceType, OrientationSensor.Orientation and ImageEditorFragment.EditState. A switch
 * reads table[value.ordinal()] and branches on the number, so each table is sized to its enum's
 * values() and filled once when the class initializes. Constants not written in the static block
 * keep the array default of 0, which matches no case.
 */
package com.ixvinix.myair.imageeditor;

import com.ixvinix.myair.ui.place.model.PlaceType;
import com.ixvinix.myair.ui.util2.OrientationSensor;

/**
 * Switch tables from enum ordinals to case indices for the place type, the device orientation
 * and the editor state.
 */
public final class ModeSwitchMaps {
    /**
     * Only STATION gets a case (1); every other PlaceType reads 0.
     */
    public static final int[] $SwitchMap$com$ixvinix$myair$ui$place$model$PlaceType = new int[PlaceType.values().length];
    public static final int[] $SwitchMap$com$ixvinix$myair$ui$util2$OrientationSensor$Orientation;
    public static final int[] $SwitchMap$com$ixvinix$myair$imageeditor$fragment$ImageEditorFragment$EditState;

    static {
        $SwitchMap$com$ixvinix$myair$ui$place$model$PlaceType[PlaceType.STATION.ordinal()] = 1;
        $SwitchMap$com$ixvinix$myair$ui$util2$OrientationSensor$Orientation = new int[OrientationSensor.Orientation.values().length];
        $SwitchMap$com$ixvinix$myair$ui$util2$OrientationSensor$Orientation[OrientationSensor.Orientation.PORTRAIT_UP.ordinal()] = 1;
        $SwitchMap$com$ixvinix$myair$ui$util2$OrientationSensor$Orientation[OrientationSensor.Orientation.PORTRAIT_DOWN.ordinal()] = 2;
        $SwitchMap$com$ixvinix$myair$ui$util2$OrientationSensor$Orientation[OrientationSensor.Orientation.LANDSCAPE_LEFT.ordinal()] = 3;
        $SwitchMap$com$ixvinix$myair$ui$util2$OrientationSensor$Orientation[OrientationSensor.Orientation.LANDSCAPE_RIGHT.ordinal()] = 4;
        // Done, Saving and Editing map to 1, 2 and 3; any EditState constant not listed reads 0.
        $SwitchMap$com$ixvinix$myair$imageeditor$fragment$ImageEditorFragment$EditState = new int[ImageEditorFragment.EditState.values().length];
        $SwitchMap$com$ixvinix$myair$imageeditor$fragment$ImageEditorFragment$EditState[ImageEditorFragment.EditState.Done.ordinal()] = 1;
        $SwitchMap$com$ixvinix$myair$imageeditor$fragment$ImageEditorFragment$EditState[ImageEditorFragment.EditState.Saving.ordinal()] = 2;
        $SwitchMap$com$ixvinix$myair$imageeditor$fragment$ImageEditorFragment$EditState[ImageEditorFragment.EditState.Editing.ordinal()] = 3;
    }
}
