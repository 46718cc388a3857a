package com.ixvinix.myair.repository;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.gson.Gson;
import com.ixvinix.myair.bean.WeatherData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

public final class WeatherCloudClient implements WeatherRepository {
    private final Gson gson;
    /**
     * Name of the cloud function that returns weather for one point
     */
    private final String functionName = "weather";
    /**
     * FirebaseFunctions is fetched on first use only, not when the client is built.
     */
    private final Lazy functionsLazy;

    public WeatherCloudClient(Gson gson) {
        this.gson = gson;
        this.functionsLazy = LazyKt.lazy(FunctionsInstanceHolder.INSTANCE);
    }

    /**
     * Lets the callback classes reach the Gson instance used to parse responses.
     */
    public static final Gson getGson(WeatherCloudClient client) {
        return client.gson;
    }

    /**
     * Get Weather from a list of LatLng
     * @param latlng list of LatLng to query weather for
     * @return List of WeatherData for the given coordinates
     */
    @Override
    public Object getWeatherForLocations(List<LatLng> latlng, Continuation<? super List<WeatherData>> cont) {
        // The call suspends until a callback resumes this continuation exactly once.
        final SafeContinuation continuation = new SafeContinuation(IntrinsicsKt.intercepted(cont));
        // Convert the latlng list to a Map<String, Any>
        final Collection points = new ArrayList(CollectionsKt.collectionSizeOrDefault(latlng, 10));
        for (LatLng it : latlng) {
            points.add(MapsKt.mapOf(TuplesKt.to("lat", it.latitude), TuplesKt.to("lng", it.longitude)));
        }

        final Map data = MapsKt.mapOf(TuplesKt.to("latLngs", points));
        // Call the Cloud Function
        this.getFunctions().getHttpsCallable("weathers").call(data).addOnCompleteListener(new WeatherListCallback<>(continuation, this, latlng));
        // Returns COROUTINE_SUSPENDED if the callback has not yet fired, otherwise the value it
        // already gave.
        final Object result = continuation.getOrThrow();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(cont);
        }

        return result;
    }

    /**
     * Creates a coroutine continuation and sends a request to Firebase Cloud Function that gets weather for one latlng
     * @param lat double representing latitude
     * @param lng double representing longitude
     * @return WeatherData
     */
    @Override
    public Object getWeather(double lat, double lng, Continuation<? super WeatherData> cont) {
        // Suspends until WeatherCallback resumes with the parsed result or null.
        final SafeContinuation continuation = new SafeContinuation(IntrinsicsKt.intercepted(cont));
        // Build the request map for one point
        final Map data = MapsKt.mapOf(TuplesKt.to("lat", lat), TuplesKt.to("lng", lng));
        // Call the Cloud Function
        this.getFunctions().getHttpsCallable(this.functionName).call(data).addOnCompleteListener(new WeatherCallback<>(continuation, this, lat, lng));
        // Returns at once if the task finished before this point, otherwise marks the coroutine as
        // suspended.
        final Object result = continuation.getOrThrow();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(cont);
        }

        return result;
    }

    private FirebaseFunctions getFunctions() {
        return (FirebaseFunctions) this.functionsLazy.getValue();
    }
}
