/*
 * Drives the app's Firebase callables through its repositories, with the API URL in AppInitializer
 * pointing at MyAirServer, and checks that answers come from the station nearest each asked point.
 * Java cannot call a suspend function directly, so await runs each call inside runBlocking and
 * hands it the coroutine's continuation.
 */
package com.ixvinix.myair.repository;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.ixvinix.myair.AppInitializer;
import com.ixvinix.myair.bean.AllergyPrediction;
import com.ixvinix.myair.bean.WeatherData;
import com.ixvinix.myair.db.entity.NearByStationDetail;

import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.MyAirServer;

/**
 * The app's Firebase callables (getPm25, weather, predictByCondition) through its repositories and the Functions
 * replacement, answered by the replacement server from the stations nearest to the asked points.
 */
@RunWith(RobolectricTestRunner.class)
public class StationFunctionsTest {
    private MyAirServer server;

    @Before
    public void setUp() throws Exception {
        server = MyAirServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // AppInitializer is a Kotlin object, reached from Java through INSTANCE; it must be
        // initialised before the URL is stored.
        AppInitializer.INSTANCE.init(app);
        AppInitializer.INSTANCE.putString("myAir.API.URL", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Lets a Java lambda call a suspend function by taking the continuation as an explicit last
     * argument.
     */
    private interface SuspendCall<T> {
        Object invoke(Continuation continuation);
    }

    private static <T> T await(SuspendCall<T> call) throws InterruptedException {
        // runBlocking runs the block on the calling thread until the suspend call finishes; its
        // result is returned as T without a type check.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke(continuation));
    }

    @Test
    public void pm25AndWeatherComeFromTheNearestStations() throws Exception {
        NearbyStationRepository stations = new NearbyStationRepository(new Gson());
        // Readings come back in the order the points were asked, so index 0 belongs to the first
        // point.
        List<NearByStationDetail> readings = await(c -> stations.fetchPm25(
                Arrays.asList(new LatLng(24.15, 120.62), new LatLng(25.05, 121.58)), c));
        assertEquals(Arrays.asList("Xitun", "Songshan"), Arrays.asList(readings.get(0).getSite(), readings.get(1).getSite()));
        // The latitude is the station's own, 24.1621, not the asked 24.15.
        assertEquals(24.1621, readings.get(0).getLat(), 1e-9);

        WeatherData weather = await(c -> new WeatherCloudClient(new Gson()).getWeather(25.013, 121.459, c));
        // The weather's position is the nearest station's point, not the asked 25.013, 121.459.
        assertEquals(new LatLng(25.0129, 121.4580), weather.getLatLng());
    }

    @Test
    public void allergyIsPredictedFromTheGivenOrTheNearestStationsReadings() throws Exception {
        AllergyRepository allergy = new AllergyRepository();
        // Near Xitun, whose latest PM2.5 (38) is over the limit: its readings fill what was not given.
        AllergyPrediction xitun = await(c -> allergy.predictAllergy("m-1", new LatLng(24.16, 120.62), null, null, c));
        // Nothing was passed after the location, so temperature 15.5 and humidity 72 come from the
        // station, and the prediction is true.
        assertEquals(Arrays.asList(true, "15.5", "72"),
                Arrays.asList(xitun.getPredictedValue(), xitun.getTemperature(), xitun.getHumidity()));

        AllergyPrediction daan = await(c -> allergy.predictAllergy("m-1", new LatLng(25.03, 121.54), 20f, 22.5f, c));
        assertEquals(Arrays.asList(false, "22.5", "65"),
                Arrays.asList(daan.getPredictedValue(), daan.getTemperature(), daan.getHumidity()));
    }
}
