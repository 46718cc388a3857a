/*
 * Declares allergy prediction for a member at a location, with optional current PM2.5 and past
 * temperature. It also declares a fire-and-forget save of an AllergyResult.
 */
package com.ixvinix.myair.repository;

import com.google.android.gms.maps.model.LatLng;
import com.ixvinix.myair.bean.AllergyPrediction;
import com.ixvinix.myair.bean.AllergyResult;

import kotlin.coroutines.Continuation;

public interface AllergyDataSource {
   Object predictAllergy(String memberGuid, LatLng location, Float currentPm25, Float pastTemp, Continuation<? super AllergyPrediction> completion);

   void saveAllergyResult(AllergyResult result);
}
