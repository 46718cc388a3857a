/*
 * Declares suspend weather lookups, one for a single coordinate pair and one for a list of
 * locations returning a list of WeatherData.
 */
package com.ixvinix.myair.repository;

import com.google.android.gms.maps.model.LatLng;
import com.ixvinix.myair.bean.WeatherData;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface WeatherRepository {
   Object getWeatherForLocations(List<LatLng> latLngs, Continuation<? super List<WeatherData>> completion);

   Object getWeather(double lat, double lng, Continuation<? super WeatherData> completion);
}
