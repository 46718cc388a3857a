/*
 * Suspend-style contract that combines BLE measurements with history details and yields the merged
 * history list through the continuation.
 */
package com.ixvinix.myair.service;

import com.ixvinix.myair.db.entity.BleMeasurementData;
import com.ixvinix.myair.db.entity.MainHistoryDetail;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface MeasurementMerger {
    Object mergeMeasurements(List<BleMeasurementData> measurements, List<MainHistoryDetail> historyDetails, Continuation<? super List<MainHistoryDetail>> continuation);
}
