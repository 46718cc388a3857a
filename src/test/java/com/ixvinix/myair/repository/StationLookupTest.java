/*
 * Runs station lookups end to end against a MyAirServer. Each test starts the server and builds
 * the app's suspend API client pointed at it. Both repositories share an in-memory Room database
 * that lasts only for that test. Kotlin suspend repository methods are called from Java through
 * await, which blocks on each call. A fetch writes its result to the nearby-station table and
 * getNearestStation reads it back, so each fetch must finish before the read that checks it.
 */
package com.ixvinix.myair.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.room.Room;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvinix.myair.AppInitializer;
import com.ixvinix.myair.db.MyAirDataBase;
import com.ixvinix.myair.db.entity.NearByStationDetail;
import com.ixvinix.myair.location.DataStore;
import com.ixvinix.myair.network.ApiCallAdapterFactory;
import com.ixvinix.myair.network.ApiLogger;
import com.ixvinix.myair.network.ApiLoggingInterceptor;
import com.ixvinix.myair.network.GsonResponseConverterFactory;
import com.ixvinix.myair.network.InputStreamConverterFactory;
import com.ixvinix.myair.service.MyAirSuspendApiService;
import com.ixvinix.myair.service.model.HistoryAirData;
import com.ixvinix.myair.service.model.StationHistoryAirData;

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
 * Station lookups through the app's repositories and REST client against the replacement server,
 * whose stations are in stubs/server/station-data.json.
 */
@RunWith(RobolectricTestRunner.class)
public class StationLookupTest {
    private MyAirServer server;
    private MyAirDataBase db;
    private NearByStationRepository nearby;
    private AirStationRepo stations;

    @Before
    public void setUp() throws Exception {
        // Started first, because the client is given this server's base URL.
        server = MyAirServer.start();
        Application app = RuntimeEnvironment.getApplication();
        MyAirSuspendApiService api = client(app, server);
        // In memory, so nothing survives the test; tearDown closes it.
        db = Room.inMemoryDatabaseBuilder(app, MyAirDataBase.class).build();
        // NO_MOCK_DATA makes the test fail if the repository reads bundled mock data instead of
        // asking the server.
        nearby = new NearByStationRepository(api, db.nearByStationDao(), NO_MOCK_DATA);
        stations = new AirStationRepo(api, db.nearByStationDao(), db.interestedSpotDao());
    }

    @After
    public void tearDown() {
        db.close();
        server.stop();
    }

    /**
     * The app's REST client (as di/provider/NetworkModule builds it) pointed at the replacement server.
     * UserAgentInterceptor needs CoreApplication (not yet in): a pass-through stands in its slot.
     */
    static MyAirSuspendApiService client(Application app, MyAirServer server) {
        // The initializer must be set up before putString, and the URL must be stored before the
        // service is built so its requests reach this server.
        AppInitializer.INSTANCE.init(app);
        AppInitializer.INSTANCE.putString("myAir.API.URL", server.baseUrl());
        // This logger records nothing. startTrace only hands back a trace holding the API name and
        // the current nanoTime.
        ApiLogger logger = new ApiLogger() {
            public ApiTraceInfo startTrace(String url, String apiName, String requestMethod) {
                return new ApiTraceInfo(apiName, System.nanoTime(), null, null);
            }

            public void stopTrace(ApiTraceInfo info, Integer statusCode, Long responseSize) {
            }

            public void logError(String name, String statusCode, String returnCode, String desc) {
            }
        };
        // The first interceptor passes each request on unchanged; the logging interceptor and call
        // adapter share the silent logger.
        return new MyAirSuspendApiService(app, chain -> chain.proceed(chain.request()),
                new ApiLoggingInterceptor(logger), new ApiCallAdapterFactory(app, logger),
                new GsonResponseConverterFactory(new Gson()), new InputStreamConverterFactory());
    }

    /**
     * Both readers throw AssertionError, so any read of resource-backed data fails the test at
     * that point.
     */
    static final DataStore NO_MOCK_DATA = new DataStore() {
        public <T> T getObject(int resourceId, Class<T> type) {
            throw new AssertionError("mock data read");
        }

        public <T> T getObjectByType(int resourceId, TypeToken<T> typeToken) {
            throw new AssertionError("mock data read");
        }
    };

    /**
     * runBlocking runs the lambda as its coroutine body and hands that coroutine's continuation to
     * the call. This lets a Java lambda invoke a Kotlin suspend function and block until its value
     * is ready.
     */
    static <T> T await(SuspendCall<T> call) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke(continuation));
    }

    /**
     * Matches the compiled form of a suspend call: it takes the continuation and returns either
     * the value or the coroutine-suspended marker.
     */
    interface SuspendCall<T> {
        Object invoke(Continuation continuation);
    }

    @Test
    public void nearestStationIsStoredForEachPosition() throws Exception {
        // "0000" is the fetch's success code. The position is near Daan, so Daan is stored as
        // nearest.
        assertEquals("0000", await(c -> nearby.fetchFromApi("25.0301", "121.5402", "pm25", c)));
        NearByStationDetail daan = await(c -> nearby.getNearestStation(c));
        assertEquals("S01", daan.getStationId());
        assertEquals("Daan", daan.getSite());
        assertEquals("2026-12-12T23:00:00Z", daan.getPublishTime());

        // A second fetch at a new position replaces the stored station rather than adding to it,
        // so the nearest read is now S03.
        assertEquals("0000", await(c -> nearby.fetchFromApi("25.0050", "121.4650", "pm25", c)));
        NearByStationDetail banqiao = await(c -> nearby.getNearestStation(c));
        assertEquals("S03", banqiao.getStationId());
        assertEquals("New Taipei City", banqiao.getCounty());
    }

    @Test
    public void stationsWithoutTheAskedPollutantArePassedOver() throws Exception {
        // Banqiao (S03) is nearest but has no O3 readings; Daan is the nearest that has them.
        assertEquals("0000", await(c -> nearby.fetchFromApi("25.0050", "121.4650", "o3", c)));
        assertEquals("S01", ((NearByStationDetail) await(c -> nearby.getNearestStation(c))).getStationId());
        // No station measures SO2: the failure clears the stored station.
        assertEquals("0001", await(c -> nearby.fetchFromApi("25.0050", "121.4650", "so2", c)));
        // A failed fetch leaves no stored station, so the read gives null rather than the earlier
        // Daan.
        assertNull(await(c -> nearby.getNearestStation(c)));
    }

    @Test
    public void stationHistoryCoversTheLastDayOfHoursAndWholeDays() throws Exception {
        // The hourly list runs oldest first, 24 entries ending at the latest hour. The daily list
        // holds three whole days.
        StationHistoryAirData history = await(c -> stations.fetchStationHistoryBetween("S02", "pm25", c));
        List<HistoryAirData> hours = history.getHour();
        assertEquals(24, hours.size());
        assertEquals("2026-12-12T00:00:00Z", hours.get(0).getPublishTime());
        assertEquals("2026-12-12T23:00:00Z", hours.get(23).getPublishTime());
        assertEquals(Arrays.asList("2026-12-10T00:00:00Z", "2026-12-11T00:00:00Z", "2026-12-12T00:00:00Z"),
                Arrays.asList(history.getDay().get(0).getPublishTime(), history.getDay().get(1).getPublishTime(),
                        history.getDay().get(2).getPublishTime()));

        // An unknown station id yields null instead of throwing.
        assertNull(await(c -> stations.fetchStationHistoryBetween("S99", "pm25", c)));
    }
}
