/*
 * Builds the route layer from the app's factories on a live MyAirServer and the app's database,
 * reads a KML bike route from the files directory, and checks the coloured parts it returns. Each
 * part's colour and value are recomputed independently by asking the server for the station
 * nearest the part's end and passing its PM2.5 through the same level formatter the layer uses.
 * Bitmap drawers and weather are stubbed, since colouring does not call them. A second test parses
 * KML whose coordinate tuples are split by newlines and tabs.
 */
package com.ixvinix.myair.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.ixvinix.myair.CoreApplication
import com.ixvinix.myair.bean.PolluterValue
import com.ixvinix.myair.bean.WeatherData
import com.ixvinix.myair.bicyclepath.RouteDataSourceFactory
import com.ixvinix.myair.db.MyAirDataBase
import com.ixvinix.myair.db.TestDatabase
import com.ixvinix.myair.feature.marker.BitmapDrawer
import com.ixvinix.myair.map.contribute.PolylineInfo
import com.ixvinix.myair.map.layer.ColorProviderFactory
import com.ixvinix.myair.map.layer.RouteLayerFactory
import com.ixvinix.myair.map.layer.SegmentMarkerFactory
import com.ixvinix.myair.map.layer.SettingsStoreFactory
import com.ixvinix.myair.map.layer.UserSettingsFactory
import com.ixvinix.myair.ui.util2.DefaultImageFileFactory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.MyAirServer
import java.io.File

/**
 * A bike route's air (map layers): the route from its KML file is cut at check points, and each
 * part is coloured by the level of the PM2.5 at the station nearest its end, asked of the
 * replacement server. (Route drawing on the map screen is behind the release build's feature switch.)
 */
@RunWith(RobolectricTestRunner::class)
class RouteColoursTest {
    /**
     * Created per test instance, as JUnit builds one for every test method, and stopped in
     * tearDown.
     */
    private val server = MyAirServer.start()
    /**
     * The cast needs the Robolectric application to be CoreApplication, which supplies callback
     * and locationUtil below.
     */
    private val app = RuntimeEnvironment.getApplication() as CoreApplication

    @After
    fun tearDown() {
        server.stop()
        TestDatabase.close()
    }

    /** Drawers and weather take no part in colouring the parts. */
    private val unusedDrawer = object : BitmapDrawer {
        // Throws if called, so any attempt to draw a marker while colouring fails the test.
        override suspend fun draw(ctx: Context, contentWidth: Float, contentHeight: Float, value: PolluterValue?, isInterested: Float?): Bitmap = error("not drawn")
    }
    private val noWeather = object : WeatherRepository {
        // Both weather calls return null, so no part takes weather data.
        override suspend fun getWeatherForLocations(latLngs: List<LatLng>): List<WeatherData>? = null
        override suspend fun getWeather(lat: Double, lng: Double): WeatherData? = null
    }

    @Test
    fun eachPartTakesTheLevelOfTheStationNearestItsEnd() = runBlocking {
        val stations = NearByStationRepository(StationLookupTest.client(app, server), MyAirDataBase.getInstance(app).nearByStationDao(), StationLookupTest.NO_MOCK_DATA)
        // The same levels object goes to the segment markers, the colour provider and the layer,
        // and also produces the expected colour in the check below.
        val levels = app.callback
        val route = RouteLayerFactory.newInstance(
            app, RouteDataSourceFactory.newInstance(DefaultImageFileFactory()), Gson(), unusedDrawer, unusedDrawer, unusedDrawer, noWeather,
            SettingsStoreFactory.newInstance(app.locationUtil), UserSettingsFactory.newInstance(app.locationUtil),
            SegmentMarkerFactory.newInstance(stations, levels), ColorProviderFactory.newInstance(stations, levels), levels
        )
        // Banqiao to Daan, about 9 km
        val kml = File(app.filesDir, "riverside.kml").apply {
            // KML tuples are longitude,latitude,altitude, so the first point 121.4580,25.0129
            // becomes LatLng(25.0129, 121.458).
            writeText("""<kml xmlns="http://www.opengis.net/kml/2.2"><Document><Placemark><LineString><coordinates>121.4580,25.0129,0 121.4900,25.0180,0 121.5200,25.0230,0 121.5436,25.0263,0</coordinates></LineString></Placemark></Document></kml>""")
        }
        var parts = emptyList<PolylineInfo>()
        // parts is set only inside the callback; if it never runs, parts stays empty and the size
        // check fails.
        route.readRouteFile(kml) { parts = route.getRouteInfo(app, "pm25", it) }

        // The route must be cut at least once, and the first and last points of the cut parts must
        // be the route's own ends.
        assertTrue(parts.size >= 2)
        assertEquals(LatLng(25.0129, 121.458), parts.first().options.points.first())
        assertEquals(LatLng(25.0263, 121.5436), parts.last().options.points.last())
        for (part in parts) {
            val end = part.options.points.last()
            // Asks the server again for the part's end point, without saving, so the expected
            // value does not depend on what the layer stored.
            val pm25 = stations.fetchFromApiWithoutSaving(end.latitude, end.longitude, "pm25")!!.pm25!!.toFloat()
            assertEquals(Color.parseColor(levels.formatAxis("pm25", pm25)), part.options.color)
            // Both sides go through Float.toString, so a value written as 38 and one written as
            // 38.0 compare equal.
            assertEquals(pm25.toString(), part.airMapInfo!!.value!!.toFloat().toString())
        }
    }

    @Test
    fun aRouteFileWithTuplesOnSeparateLinesKeepsAllItsPoints() = runBlocking {
        val kml = File(app.filesDir, "lines.kml").apply {
            // Tuples are separated by newlines, tabs and a mix of both, so the parser has to split
            // on any whitespace to keep all four points.
            writeText("<kml xmlns=\"http://www.opengis.net/kml/2.2\"><Document><Placemark><LineString><coordinates>\n" +
                "121.4580,25.0129,0\n121.4900,25.0180,0\n\t121.5200,25.0230,0\t121.5436,25.0263,0\n" +
                "</coordinates></LineString></Placemark></Document></kml>")
        }
        val points = RouteDataSourceFactory.newInstance(DefaultImageFileFactory()).parseRouteFile(kml)

        assertEquals(listOf(LatLng(25.0129, 121.458), LatLng(25.018, 121.49), LatLng(25.023, 121.52), LatLng(25.0263, 121.5436)), points)
    }
}
