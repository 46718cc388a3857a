package com.ixvinix.myair.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.ixvinix.myair.CoreApplication
import com.ixvinix.myair.R
import com.ixvinix.myair.TestApp
import com.ixvinix.myair.adapter.SpotListAdapter
import com.ixvinix.myair.db.MyAirDataBase
import com.ixvinix.myair.db.TestDatabase
import com.ixvinix.myair.db.entity.InterestedSpot
import com.ixvinix.myair.repository.PickedLocationRepository
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import server.MyAirServer

/**
 * The member's places: the followed stations listed, reordered and removed (the stored order
 * follows), and a place picked on the map by long-press, named, shown with the reading of its
 * nearest station, and kept up to date hourly once the picker closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlacesTest {
    private lateinit var server: MyAirServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestDatabase.close()
        server = TestApp.startServer()
    }

    @After
    fun tearDown() {
        server.stop()
        TestDatabase.close()
    }

    @Test
    fun followedStationsAreReorderedAndRemovedInTheStoredOrder() {
        val dao = MyAirDataBase.getInstance(app).interestedSpotDao()
        runBlocking { dao.insertAll(listOf(InterestedSpot("S01", "Taipei City Daan"), InterestedSpot("S03", "New Taipei City Banqiao"))) }
        val activity = Robolectric.buildActivity(InterestedSpotActivity::class.java).setup().get()
        val rows = activity.findViewById<RecyclerView>(R.id.rv_places)
        TestApp.waitFor("two rows") { rows.adapter?.itemCount == 2 }
        val adapter = rows.adapter as SpotListAdapter

        // drag Banqiao above Daan and drop it, then swipe Daan away
        adapter.onRangeSelected(1, 0)
        // onDismiss ends the drag. The stored order is only checked after it, with Banqiao's
        // displayOrder expected at 0.
        adapter.onDismiss()
        TestApp.waitFor("the new order stored") { runBlocking { dao.findByStationId("S03")!!.displayOrder } == 0 }
        // After the move, Daan sits at position 1, so this removes Daan. The assert below, that
        // only Banqiao is left, depends on that.
        adapter.onItemRemoved(1)
        TestApp.waitFor("Daan removed") { runBlocking { dao.count() } == 1 }
        assertEquals("New Taipei City Banqiao", runBlocking { dao.findByStationId("S03") }!!.displayName)
    }

    @Test
    fun aRowSwipedALittleAndLetBackIsNotRemovedByALaterTapOnItsLeftSide() {
        val dao = MyAirDataBase.getInstance(app).interestedSpotDao()
        runBlocking { dao.insertAll(listOf(InterestedSpot("S01", "Taipei City Daan"), InterestedSpot("S03", "New Taipei City Banqiao"))) }
        val activity = Robolectric.buildActivity(InterestedSpotActivity::class.java).setup().get()
        val rows = activity.findViewById<RecyclerView>(R.id.rv_places)
        // This uses childCount, not itemCount, because the touches below need rows laid out as
        // child views.
        TestApp.waitFor("two rows") { rows.childCount == 2 }
        // Half the first row's height, so every touch lands inside Daan's row.
        val y = rows.getChildAt(0).height / 2f

        // Daan's row pulled 40 px right (a frame drawn meanwhile: the delete icon shows), let go, back in place
        touch(rows, MotionEvent.ACTION_DOWN, 10f, y)
        // Down at x 10, then moves to 30 and 50: a 40 px pull in total.
        touch(rows, MotionEvent.ACTION_MOVE, 30f, y)
        touch(rows, MotionEvent.ACTION_MOVE, 50f, y)
        rows.draw(Canvas(Bitmap.createBitmap(rows.width, rows.height, Bitmap.Config.ARGB_8888)))
        touch(rows, MotionEvent.ACTION_UP, 50f, y)
        // A second of main-looper time lets the row settle back before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // later a tap on the row's left side, where the icon showed
        touch(rows, MotionEvent.ACTION_DOWN, 10f, y)
        touch(rows, MotionEvent.ACTION_UP, 10f, y)
        // Both rows must remain after the tap at x 10, where the pull started.
        assertEquals(2, rows.adapter!!.itemCount)
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    @Test
    fun aPlacePickedByLongPressShowsItsNearestReadingAndIsKeptUpdated() {
        val picker = Robolectric.buildActivity(LocationPickerActivity::class.java).setup()
        var map: GoogleMap? = null
        picker.get().findViewById<MapView>(R.id.mvActivityLocationPickerMap).getMapAsync { map = it }
        TestApp.waitFor("the map") { map != null }

        // a long press near Taipei's Daan station, then the place gets its own name
        val place = LatLng(25.027, 121.544)
        map!!.longClickMap(place)
        val pm25 = picker.get().findViewById<TextView>(R.id.tvViewLocationInfoPm25)
        // Empty text, or text holding "--", counts as no reading yet.
        TestApp.waitFor("the place's reading") { pm25.text.toString() != "" && !pm25.text.contains("--") }
        val name = picker.get().findViewById<EditText>(R.id.etViewLocationInfoName)
        name.setText("Office")
        name.onEditorAction(EditorInfo.IME_ACTION_DONE)

        // A fresh repository reads back what the picker stored.
        val stored = PickedLocationRepository(app, Gson())
        TestApp.waitFor("the named place") { stored.getPickedLocations().singleOrNull()?.name == "Office" }
        // The expected text is built from the server's own answer: a pm25 of "12" expects "PM2.5
        // 12".
        assertEquals("PM2.5 " + daanPm25(), pm25.text.toString())

        // the picked place's marker (its air quality) is on the map before the picker closes
        TestApp.waitFor("the place's marker") { map!!.markers.isNotEmpty() }
        picker.get().finish()
        // The unique work name must match the one the app enqueues under. single() fails on no
        // entry or on more than one.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("updatePickedLocAirQualityWorker").get()
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
    }

    /** Daan's latest PM2.5 as the replacement server answers the nearest-station lookup. */
    private fun daanPm25(): String {
        val request = okhttp3.Request.Builder().url(server.baseUrl() + "air/getNearByStation")
            .post(okhttp3.FormBody.Builder().add("lat", "25.027").add("lng", "121.544").build()).build()
        // use closes the response once the body has been read.
        okhttp3.OkHttpClient().newCall(request).execute().use { response ->
            return com.google.gson.JsonParser.parseString(response.body!!.string())
                .asJsonObject.getAsJsonObject("data").get("pm25").asString
        }
    }
}
