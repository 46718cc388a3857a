/*
 * Listener that receives a loaded list of BleMeasurementData and changes in sync state as a
 * boolean.
 */
package com.ixvinix.myair.callback2;

import com.ixvinix.myair.db.entity.BleMeasurementData;

import java.util.ArrayList;

public interface MeasurementCallback {
    void onMeasurementsLoaded(ArrayList<BleMeasurementData> measurements);

    void onSyncChanged(boolean isSynced);
}
