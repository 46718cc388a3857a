/*
 * Gson type token that keeps the full generic type of a list of FirebaseNearbyStation at runtime.
 * This lets a JSON array be parsed into typed station objects.
 */
package com.ixvinix.myair.repository;

import com.google.gson.reflect.TypeToken;
import com.ixvinix.myair.bean.FirebaseNearbyStation;

import java.util.List;

public final class NearbyStationListType extends TypeToken<List<? extends FirebaseNearbyStation>> {
   NearbyStationListType() {
   }
}
