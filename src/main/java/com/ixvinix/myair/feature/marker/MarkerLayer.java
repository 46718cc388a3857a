/*
 * Contract for a map layer that keeps MapMarker objects; refresh and addMarkers take a Kotlin
 * Continuation, so they are suspend functions whose Object return may signal suspension.
 */
package com.ixvinix.myair.feature.marker;

import com.google.android.gms.maps.GoogleMap;
import com.ixvinix.myair.bean.MapMarker;
import com.ixvinix.myair.pollutant.AreaType;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface MarkerLayer<T> {
  Object refresh(Continuation<? super Unit> continuation);

  /**
   * 獲取markers
   */
  ArrayList<MapMarker> getMarkers();

  void clear2();

  Object addMarkers(GoogleMap googleMap, List<? extends T> items, AreaType pollutantArea, boolean isCountryAccess, Continuation<? super Unit> continuation);
}
