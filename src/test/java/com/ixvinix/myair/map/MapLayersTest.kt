package com.ixvinix.myair.map

import android.graphics.Color
import android.os.Looper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.chip.Chip
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonParser
import com.ixvinix.myair.CoreApplication
import com.ixvinix.myair.activity.SpotPickerActivity
import com.ixvinix.myair.config.FeatureFlags
import com.ixvinix.myair.db.TestDatabase
import com.ixvinix.myair.fragment.RealTimeMapFragment
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.MyAirServer
import java.io.File

/**
 * The real-time map's layers: a bike route coloured part by part by the PM2.5 of the station
 * nearest each part, and the county regions of a GeoJSON file from the route/region storage filled
 * with the level colour of the station nearest each county's centre.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreApplication::class)
class MapLayersTest {
    private lateinit var server: MyAirServer
    private val app get() = RuntimeEnvironment.getApplication()
    /** The folder the app's route and region storage bucket keeps its files in. */
    private val storage get() = File(app.filesDir, "firebase-storage/your-project-id.appspot.com")

    @Before
    fun setUp() {
        TestDatabase.close()
        server = LocalServer.start()
    }

    @After
    fun tearDown() {
        listOf(FeatureFlags.INSTANCE.bikeRoutesFlag, FeatureFlags.INSTANCE.drawBikeRoutesFlag, FeatureFlags.INSTANCE.drawRegionsFlag)
            .forEach { it.setOverride(false) }
        server.stop()
        TestDatabase.close()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun openMap(): Pair<RealTimeMapFragment, GoogleMap> {
        val picker = Robolectric.buildActivity(SpotPickerActivity::class.java).setup().get()
        val fragment = picker.supportFragmentManager.findFragmentByTag("realTimeMapFragment") as RealTimeMapFragment
        waitFor("the map") { fragment.googleMap != null }
        fragment.onGetViewModel().setPolluterName("pm25")
        return fragment to fragment.googleMap!!
    }

    /** The latest PM2.5 of the station the replacement server finds nearest to a point. */
    private fun nearestPm25(lat: Double, lng: Double): Float {
        val form = FormBody.Builder().add("lat", lat.toString()).add("lng", lng.toString()).add("type", "pm25").build()
        val request = Request.Builder().url(server.baseUrl() + "air/getNearByStation").post(form).build()
        OkHttpClient().newCall(request).execute().use {
            return JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonObject("data").get("pm25").asFloat
        }
    }

    private fun levelColour(fragment: RealTimeMapFragment, pm25: Float) =
        Color.parseColor(fragment.polluterLightUtil.formatAxis("pm25", pm25))

    @Test
    fun aBikeRouteIsColouredByTheStationNearestEachPart() {
        FeatureFlags.INSTANCE.bikeRoutesFlag.setOverride(true)
        FeatureFlags.INSTANCE.drawBikeRoutesFlag.setOverride(true)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("bikeRoutes" to """[{"name":"Riverside","kml":"bicycle_path/riverside.kml"}]"""))
        // a route from Banqiao to Daan, about 9 km: the route storage has its KML
        File(storage, "bicycle_path/riverside.kml").apply { parentFile!!.mkdirs() }.writeText(
            """<?xml version="1.0" encoding="UTF-8"?><kml xmlns="http://www.opengis.net/kml/2.2"><Document><Placemark>
               <LineString><coordinates>121.4580,25.0129,0 121.4900,25.0180,0 121.5200,25.0230,0 121.5436,25.0263,0</coordinates></LineString>
               </Placemark></Document></kml>""")
        val (fragment, map) = openMap()

        val chip = generateSequence(listOf<android.view.View>(fragment.onGetBinding().hsRealTimeMapExtraLayers)) { views ->
            views.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<Chip>().single { it.text == "Riverside" }
        chip.isChecked = true
        waitFor("the coloured route") { map.polylines.size >= 2 }

        // the parts run from Banqiao to Daan; each takes the level colour of the station nearest its end
        val parts = map.polylines
        assertEquals(LatLng(25.0129, 121.458), parts.first().points.first())
        assertEquals(LatLng(25.0263, 121.5436), parts.last().points.last())
        val expected = parts.map { val end = it.points.last(); levelColour(fragment, nearestPm25(end.latitude, end.longitude)) }
        assertEquals(expected, parts.map { it.color })
        // the camera went to the route's head
        assertEquals(LatLng(25.0129, 121.458), map.cameraPosition.target)
    }

    @Test
    fun countyRegionsAreFilledWithTheLevelOfTheStationNearTheirCentre() {
        FeatureFlags.INSTANCE.drawRegionsFlag.setOverride(true)
        fun square(lat: Double, lng: Double) = "[[[${lng - .1},${lat - .1}],[${lng + .1},${lat - .1}],[${lng + .1},${lat + .1}],[${lng - .1},${lat + .1}],[${lng - .1},${lat - .1}]]]"
        File(storage, "region_geojson/Directions.geojson").apply { parentFile!!.mkdirs() }.writeText(
            """{"type":"FeatureCollection","features":[
               {"type":"Feature","properties":{"name":"臺北市","SORT":1},"geometry":{"type":"Polygon","coordinates":${square(25.05, 121.55)}}},
               {"type":"Feature","properties":{"name":"臺中市","SORT":2},"geometry":{"type":"Polygon","coordinates":${square(24.15, 120.65)}}}]}""")
        val (fragment, map) = openMap()

        // far out (zoom 8) the map shows regions instead of station circles
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(24.6, 121.0), 8f))
        waitFor("two county regions") { map.polygons.size == 2 }

        val expected = listOf(nearestPm25(25.05, 121.55), nearestPm25(24.15, 120.65)).map {
            val c = levelColour(fragment, it)
            Color.argb(110, Color.red(c), Color.green(c), Color.blue(c))
        }
        assertEquals(expected.toSet(), map.polygons.map { it.fillColor }.toSet())
    }
}
