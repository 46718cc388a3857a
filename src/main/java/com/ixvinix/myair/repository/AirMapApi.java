/*
 * Declares one suspend-style fetch of air map info for the rectangle between two corner
 * coordinates. It also takes a zoom, a query, a location filter and a data source, and yields a
 * list of AirMapInfo.
 */
package com.ixvinix.myair.repository;

import com.ixvinix.myair.pollutant.DataSource;
import com.ixvinix.myair.pollutant.LocationFilter;
import com.ixvinix.myair.service.model.AirMapInfo;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface AirMapApi {
   Object fetchAirMapInfo(double lat1, double lng1, double lat2, double lng2, float zoom, String query, LocationFilter filter, DataSource source, Continuation<? super List<AirMapInfo>> completion);
}
