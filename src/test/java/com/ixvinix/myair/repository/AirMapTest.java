/*
 * Asks AirMapRepository, over the app's REST client pointed at MyAirServer, for the PM2.5 stations
 * inside a latitude/longitude box and checks which stations come back and in what order. The
 * client and the no-mock-data switch are borrowed from StationLookupTest.
 */
package com.ixvinix.myair.repository;

import static com.ixvinix.myair.repository.StationLookupTest.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ixvinix.myair.pollutant.DataSource;
import com.ixvinix.myair.pollutant.LocationFilter;
import com.ixvinix.myair.service.model.AirMapInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.MyAirServer;

/** The air map's stations through AirMapRepository and the app's REST client against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AirMapTest {
    private MyAirServer server;

    @After
    public void tearDown() {
        // server is assigned inside the test, so this stops the instance that test started.
        server.stop();
    }

    @Test
    public void airMapShowsTheStationsInsideTheBox() throws Exception {
        server = MyAirServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AirMapRepository airMap = new AirMapRepository(app, StationLookupTest.client(app, server), StationLookupTest.NO_MOCK_DATA);
        // The box runs from 24.9 to 25.1 and from 121.4 to 121.6 degrees, limited to outdoor
        // open-data stations.
        List<AirMapInfo> infos = await(c -> airMap.fetchAirMapInfo(24.9, 121.4, 25.1, 121.6, 13f, "pm25",
                LocationFilter.OUTDOOR, DataSource.OPEN_DATA, c));
        List<String> ids = new ArrayList<>();
        for (AirMapInfo info : infos) ids.add(info.getStationId());
        // List equality is ordered, so the stations must arrive as S01, S02, S03 and not merely as
        // that set.
        assertEquals(Arrays.asList("S01", "S02", "S03"), ids);
        assertEquals("Taipei City Daan", infos.get(0).getDistrict());
    }
}
