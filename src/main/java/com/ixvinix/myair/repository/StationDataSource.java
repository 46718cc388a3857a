/*
 * Declares station data access: raw text fetches by metrics and site, the nearest station, PM2.5
 * for a list of coordinates, and a lookup by coordinates and optional station id.
 * StationDataSourceDefaults fills in omitted optional arguments and holds fallback bodies that
 * return null.
 */
package com.ixvinix.myair.repository;

import com.google.android.gms.maps.model.LatLng;
import com.ixvinix.myair.db.entity.NearByStationDetail;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface StationDataSource {
   Object fetchFromApi(String metrics, String siteId, String bandmin, Continuation<? super String> completion);

   Object getNearestStation(Continuation<? super NearByStationDetail> completion);

   Object fetchPm25(List<LatLng> latLngs, Continuation<? super List<NearByStationDetail>> completion);

   Object fetchFromApiWithoutSaving(double lat, double lng, String stationId, Continuation<? super NearByStationDetail> completion);

   /**
    * Mask helpers treat bit value 1 << i as parameter i after the receiver being omitted. A
    * non-null handler is rejected because super calls with default arguments cannot be forwarded.
    */
   public static final class StationDataSourceDefaults {
      // Applies the default for bandmin when bit 4 of the mask is set
      public static Object fetchFromApi(StationDataSource dataSource, String metrics, String siteId, String bandmin, Continuation completion, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchFromApi");
         }

         // bandmin is parameter 2, after metrics and siteId, so mask 4 sends fetchFromApi(metrics,
         // siteId, null, completion).
         if ((mask & 4) != 0) {
            bandmin = (String)null;
         }

         return dataSource.fetchFromApi(metrics, siteId, bandmin, completion);
      }

      /**
       * Fallback bodies that return null immediately, so a caller using them gets null without
       * suspending.
       */
      public static Object fetchPm25(StationDataSource dataSource, List<LatLng> latLngs, Continuation<? super List<NearByStationDetail>> completion) {
         return null;
      }

      public static Object fetchFromApiWithoutSaving(StationDataSource dataSource, double lat, double lng, String stationId, Continuation<? super NearByStationDetail> completion) {
         return null;
      }

      // Applies the default for stationId when bit 4 of the mask is set
      public static Object fetchFromApiWithoutSavingDefault(StationDataSource dataSource, double lat, double lng, String stationId, Continuation completion, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchFromApiWithoutSaving");
         }

         // stationId is parameter 2, after lat and lng, so mask 4 makes the lookup use coordinates
         // with a null station id.
         if ((mask & 4) != 0) {
            stationId = (String)null;
         }

         return dataSource.fetchFromApiWithoutSaving(lat, lng, stationId, completion);
      }
   }
}
