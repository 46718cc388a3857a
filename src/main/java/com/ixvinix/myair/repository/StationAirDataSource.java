/*
 * Declares suspend fetches of a station's current air data and its history, either in full or from
 * a given time, each keyed by site id.
 */
package com.ixvinix.myair.repository;

import com.ixvinix.myair.service.model.StationAirData;
import com.ixvinix.myair.service.model.StationHistoryAirData;

import kotlin.coroutines.Continuation;

public interface StationAirDataSource {
   Object fetchStationHistory(String siteId, Continuation<? super StationHistoryAirData> completion);

   Object fetchStationData(String siteId, Continuation<? super StationAirData> completion);

   Object fetchStationHistoryBetween(String siteId, String time, Continuation<? super StationHistoryAirData> completion);
}
