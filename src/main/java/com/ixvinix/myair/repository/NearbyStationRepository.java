/*
 * Fetches PM2.5 station data for a list of coordinates through the Firebase callable function
 * "getPm25". fetchPm25 builds the request and suspends. Pm25TaskCallback then turns the reply into
 * text and calls back into parseStations. parseStations deserializes the text with the injected
 * Gson into FirebaseNearbyStation objects and maps them to NearByStationDetail entities.
 */
package com.ixvinix.myair.repository;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.gson.Gson;
import com.ixvinix.myair.bean.FirebaseNearbyStation;
import com.ixvinix.myair.db.entity.NearByStationDetail;
import com.ixvinix.myair.location.DateUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NearbyStationRepository implements StationDataSource {
   private final Gson gson;

   public NearbyStationRepository(Gson gson) {
      Intrinsics.checkNotNullParameter(gson, "gson");
      this.gson = gson;
   }

   /**
    * Static bridge that lets Pm25TaskCallback reach the private parser.
    */
   public static final List parseStationsResponse(NearbyStationRepository repository, String res) {
      return repository.parseStations(res);
   }

   @Override
   public Object fetchFromApi(String metrics, String siteId, String bandmin, Continuation<? super String> completion) {
      return null;
   }

   @Override
   public Object getNearestStation(Continuation<? super NearByStationDetail> completion) {
      return null;
   }

   @Override
   public Object fetchPm25(List<LatLng> latLngs, Continuation<? super List<NearByStationDetail>> completion) {
      SafeContinuation continuation = new SafeContinuation(IntrinsicsKt.intercepted(completion));
      // Presizes the list to the input size, since collectionSizeOrDefault returns the size of any
      // Collection.
      Collection points = new ArrayList(CollectionsKt.collectionSizeOrDefault(latLngs, 10));
      for (LatLng latLng : latLngs) {
         // Each point becomes a two-key map, in input order. For example, [LatLng(25.0, 121.5)]
         // becomes {"latLngs": [{"lat": 25.0, "lng": 121.5}]}.
         points.add(MapsKt.mapOf(TuplesKt.to("lat", Boxing.boxDouble(latLng.latitude)), TuplesKt.to("lng", Boxing.boxDouble(latLng.longitude))));
      }

      Map data = MapsKt.mapOf(TuplesKt.to("latLngs", points));
      // The Functions instance is looked up on every call rather than held. The callback resumes
      // the suspended caller with the parsed list, or with null if the call fails.
      FirebaseFunctions.getInstance().getHttpsCallable("getPm25").call(data).addOnCompleteListener(new Pm25TaskCallback<>(continuation, this, latLngs));
      // Returns the parsed list if the callback already resumed, otherwise the suspension marker
      // that makes the coroutine wait.
      Object outcome = continuation.getOrThrow();
      if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         DebugProbesKt.probeCoroutineSuspended(completion);
      }

      return outcome;
   }

   private final List<NearByStationDetail> parseStations(String res) {
      Type listType = new NearbyStationListType().getType();
      // Gson returns null for null input, so a reply with no data ends up as a null list rather
      // than an empty one.
      List<FirebaseNearbyStation> nearbyStations = this.gson.fromJson(res, listType);
      return nearbyStations != null ? mapToNearbyStationDetails(nearbyStations) : null;
   }

   @Override
   public Object fetchFromApiWithoutSaving(double lat, double lng, String stationId, Continuation<? super NearByStationDetail> completion) {
      return StationDataSource.DefaultImpls.fetchFromApiWithoutSaving(this, lat, lng, stationId, completion);
   }

   private static List<NearByStationDetail> mapToNearbyStationDetails(List<FirebaseNearbyStation> stations) {
      // Output keeps the input order and size, so entry i belongs to station i of the reply.
      ArrayList<NearByStationDetail> details = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(stations, 10));
      for (FirebaseNearbyStation it : stations) {
         NearByStationDetail detail;
         // A null station yields a null entry instead of being dropped, which keeps positions
         // aligned.
         if (it != null) {
            String siteName = it.getSiteName();
            String pm25 = String.valueOf(it.getPm25());
            // The station timestamp must be non-null, because its time is read unconditionally and
            // formatted as UTC text.
            String time = DateUtil.INSTANCE.formatUtc(it.getTimestamp().getTime());
            // Only pm25, siteName and time come from the station; country, source, airData and
            // pastPolluters are null, their defaults.
            detail = new NearByStationDetail(0, "0", pm25, (String)null, "", siteName, time, (String)null, (List)null, (List)null);
            // Coordinates are set after construction because the constructor call takes no lat or
            // lng.
            detail.setLat(it.getGpsLat());
            detail.setLng(it.getGpsLng());
         } else {
            detail = null;
         }

         details.add(detail);
      }

      return details;
   }
}
