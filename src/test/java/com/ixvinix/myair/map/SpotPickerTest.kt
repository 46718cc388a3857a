package com.ixvinix.myair.map

import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.ixvinix.myair.CoreApplication
import com.ixvinix.myair.R
import com.ixvinix.myair.TestApp
import com.ixvinix.myair.activity.InterestedSpotActivity
import com.ixvinix.myair.activity.SpotPickerActivity
import com.ixvinix.myair.db.MyAirDataBase
import com.ixvinix.myair.db.TestDatabase
import com.ixvinix.myair.fragment.RealTimeMapFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import server.MyAirServer

/**
 * The spot picker as the interested-spot list opens it: the real-time map shows the stations the
 * replacement server has in view, and the station picked there (its heart) comes back in the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SpotPickerTest {
    private lateinit var server: MyAirServer

    @Before
    fun setUp() {
        // Closed before as well as after, so this test does not start on an instance that another
        // test left open.
        TestDatabase.close()
        server = TestApp.startServer()
    }

    @After
    fun tearDown() {
        server.stop()
        TestDatabase.close()
    }

    @Test
    fun thePickedStationComesBackInTheList() {
        val list = Robolectric.buildActivity(InterestedSpotActivity::class.java).setup()
        // The click only records the intent. It is read back and started as a new activity on the
        // next lines.
        list.get().findViewById<android.view.View>(R.id.ll_main).performClick()
        val pickerIntent = shadowOf(list.get()).nextStartedActivity
        val picker = Robolectric.buildActivity(SpotPickerActivity::class.java, pickerIntent).setup()
        val fragment = picker.get().supportFragmentManager.findFragmentByTag("realTimeMapFragment") as RealTimeMapFragment
        // getMapAsync delivers the map later, so the test waits instead of reading it straight
        // away.
        TestApp.waitFor("the map") { fragment.googleMap != null }
        val map = fragment.googleMap!!
        // the map first moves to its start position (worked out off the main thread) and loads it: pan after that
        TestApp.waitFor("the start position's air map") { fragment.onGetViewModel().getAirMap().value != null }

        // the user pans to Taipei: Daan, Songshan and Banqiao are in view, Xitun (Taichung) is not
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(25.03, 121.52), 11f))
        // Only Daan, Songshan and Banqiao are in view at zoom 11.
        TestApp.waitFor("three station markers") { map.markers.size == 3 }

        // LatLng equality is exact, so these must be the station's own coordinates.
        val daan = map.markers.first { it.position == LatLng(25.0263, 121.5436) }
        assertTrue(map.clickMarker(daan))
        TestApp.waitFor("Daan's info window") { fragment.onGetViewModel().getSelectedAirMap().value?.stationId == "S01" }
        // a station's reading can be followed: its heart is shown
        assertEquals(android.view.View.VISIBLE, fragment.onGetBinding().infoWindowView.ivAlert.visibility)
        fragment.onGetBinding().infoWindowView.ivAlert.performClick()
        val spots = MyAirDataBase.getInstance(RuntimeEnvironment.getApplication()).interestedSpotDao()
        // count is a suspend DAO call, so runBlocking is used inside the polled condition.
        TestApp.waitFor("the followed station") { runBlocking { spots.count() } == 1 }

        // The picker is closed and the list brought back through restart and resume, as when the
        // user returns. The row must appear without a new list activity.
        picker.pause().stop().destroy()
        list.restart().resume()
        val rows = list.get().findViewById<RecyclerView>(R.id.rv_places)
        TestApp.waitFor("the list row") { rows.adapter?.itemCount == 1 }
        assertEquals("Taipei City Daan", runBlocking { spots.findByStationId("S01") }!!.displayName)
    }
}
