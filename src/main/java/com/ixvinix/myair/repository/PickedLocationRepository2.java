/*
 * Declares storage of picked locations keyed by place type. Reads come as observable LiveData, a
 * plain list or a lookup by place type, while add, update, rename and remove are suspend
 * operations. PickedLocationRepositoryDefaults fills in omitted optional arguments before
 * delegating to the repository methods.
 */
package com.ixvinix.myair.repository;

import androidx.lifecycle.LiveData;

import com.google.android.gms.maps.model.LatLng;
import com.ixvinix.myair.bean.PickedLocation;
import com.ixvinix.myair.pollutant.PlaceType;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PickedLocationRepository2 {
   LiveData<List<PickedLocation>> getPickedLocationsLiveData();

   List<PickedLocation> getPickedLocations();

   PickedLocation getPickedLocation(PlaceType placeType);

   Object updateLocation(LatLng latLng, String name, PlaceType placeType, Continuation<? super Unit> completion);

   Object updateLocationDetails(LatLng latLng, PlaceType placeType, Float pm25, Float temperature, Continuation<? super Unit> completion);

   Object addLocation(LatLng latLng, PlaceType placeType, Continuation<? super Unit> completion);

   Object removeLocation(LatLng latLng, Continuation<? super Unit> completion);

   Object updateLocationWithName(LatLng latLng, String name, PlaceType placeType, Continuation<? super Unit> completion);

   /**
    * Each helper takes a bitmask of omitted arguments, where bit value 1 << i marks parameter i
    * after the receiver. A non-null handler is rejected because a super call with default
    * arguments cannot be forwarded here.
    */
   public static final class PickedLocationRepositoryDefaults {
      // Applies the default for placeType when bit 2 of the mask is set
      public static Object addLocation(PickedLocationRepository2 repository, LatLng latLng, PlaceType placeType, Continuation completion, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addLocation");
         } else {
            // placeType is parameter 1 after latLng, so its bit value is 2. For example, mask 2
            // turns the call into addLocation(latLng, null, completion), while mask 0 keeps the
            // given place type.
            if ((mask & 2) != 0) {
               placeType = (PlaceType)null;
            }

            return repository.addLocation(latLng, placeType, completion);
         }
      }

      // Applies the default for placeType when bit 4 of the mask is set
      public static Object updateLocation(PickedLocationRepository2 repository, LatLng latLng, String name, PlaceType placeType, Continuation completion, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateLocation");
         } else {
            // Here placeType is parameter 2, after latLng and name, so its bit value is 4. A mask
            // of 6 would also clear placeType, since only bit 4 is tested.
            if ((mask & 4) != 0) {
               placeType = (PlaceType)null;
            }

            return repository.updateLocation(latLng, name, placeType, completion);
         }
      }
   }
}
