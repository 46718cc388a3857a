/*
 * Tests the report tab's trend page for a logged-in member against the replacement server. The
 * setup starts the server and saves the member's account, and the test first uploads three
 * measurements over HTTP, then opens MainActivity through the launcher and switches to the trend
 * page. From there it checks the page's daily averages chart, follows the map tap into MapActivity
 * to check its markers and info window, and finally leaves the tab to see the page's map fragment
 * removed. The helpers turn chart entries and marker positions into strings that the waits
 * compare.
 */
package com.ixvinix.myair.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixvinix.myair.AppInitializer;
import com.ixvinix.myair.R;
import com.ixvinix.myair.TestApp;
import com.ixvinix.myair.chartdata.MeasurementUploadSerializer;
import com.ixvinix.myair.check.validation.PreferenceStore;
import com.ixvinix.myair.db.TestDatabase;
import com.ixvinix.myair.db.entity.BleMeasurementData;
import com.ixvinix.myair.fragment.MainFragment;
import com.ixvinix.myair.fragment.RecordFragment;
import com.ixvinix.myair.view.CombinedChartView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.MyAirServer;

/**
 * The report tab's trend page (RecordFragment) for a logged-in member: it charts the member's
 * uploaded measurements by day, and a tap on its map opens MapActivity, whose map marks the places
 * where they were over the limit, and no others; a tap on one shows its reading. Leaving the tab
 * then takes the page's map away.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TrendPageTest {
    private MyAirServer server;

    @Before
    public void setUp() {
        TestDatabase.INSTANCE.close();
        server = TestApp.startServer();
        // With lazy loading on, this call creates the application, so it exists before the account
        // preferences below are written.
        RuntimeEnvironment.getApplication();
        PreferenceStore.putAccountString("memberGuid", "member-1");
        PreferenceStore.putAccountString("isLogin", "true");
    }

    @After
    public void tearDown() {
        server.stop();
        TestDatabase.INSTANCE.close();
    }

    /**
     * Each measurement is stamped at 08:00 on the given day, so measurements with the same day
     * string fall into the same daily bucket.
     */
    private static BleMeasurementData measurement(String day, String pm25, double lat, double lng) {
        BleMeasurementData data = new BleMeasurementData();
        data.setUtcTime(day + "T08:00:00");
        data.setPM25(pm25);
        data.setTrigger("1");
        data.setLatitude(lat);
        data.setLongitude(lng);
        return data;
    }

    /**
     * Returns whether the view consumed the event, which lets a wait poll until some listener
     * takes the touch.
     */
    private static boolean touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        return view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    @Test
    public void chartsTheUploadsByDayAndItsMapOpensOnThePlacesOverTheLimit() throws Exception {
        // Taipei and Kaohsiung over the limit, Taichung under it, a day before
        FormBody form = new FormBody.Builder().add("memberGuid", "member-1")
                .add("data", MeasurementUploadSerializer.instance.toUploadJson(Arrays.asList(
                        measurement("2026-12-11", "50", 25.03, 121.56), measurement("2026-12-10", "10", 24.15, 120.67),
                        measurement("2026-12-11", "60", 22.63, 120.3)))).build();
        // The upload goes straight to the server, so the app only sees these readings by fetching
        // them when the report tab loads.
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "air/uploadData").post(form).build())
                .execute().close();

        // Robolectric records the launcher's next activity without starting it, so MainActivity is
        // built here from that same intent.
        AppInitializer.INSTANCE.putValue("FIRST_OPEN", true);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent toMain = shadowOf(launcher).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.action_navi_bottom_item_report);
        // A one-element array lets the lambda below hand back the fragment it finds.
        MainFragment[] tab = new MainFragment[1];
        TestApp.waitFor("the report tab", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Only a visible MainFragment that already has a view counts, so the tab's pages
                // can be reached through it.
                if (f instanceof MainFragment && f.isVisible() && f.getView() != null) tab[0] = (MainFragment) f;
            }
            return tab[0] != null;
        });
        ((ViewPager) tab[0].requireView().findViewById(R.id.view_pager_main)).setCurrentItem(1);
        // Page 1 of the tab's pager is the trend page; the cast fails if another fragment is
        // there.
        RecordFragment trend = (RecordFragment) tab[0].getFragments().get(1);
        // The map child fragment is tagged "googlemap" and is added with the page, so the wait
        // needs the page resumed and that fragment's view present.
        TestApp.waitFor("the trend page's map", () -> trend.isResumed()
                && trend.getChildFragmentManager().findFragmentByTag("googlemap") != null
                && trend.getChildFragmentManager().findFragmentByTag("googlemap").getView() != null);
        // the caret under the strip moves to the chosen title
        ViewGroup carets = tab[0].requireView().findViewById(R.id.tab_arrow_layout);
        // The first caret, under the title that is no longer chosen, is hidden but still takes its
        // space.
        assertEquals(View.INVISIBLE, carets.getChildAt(0).getVisibility());
        assertTrue(carets.getChildAt(1).isShown() && carets.getChildAt(1).getWidth() > 0);
        CombinedChartView chart = trend.requireView().findViewById(R.id.layoutCombinedChart);
        // Day 10 has only Taichung's 10, and day 11 averages Taipei's 50 and Kaohsiung's 60 to 55,
        // giving "[10.0, 55.0]".
        TestApp.waitFor("the daily averages", () -> "[10.0, 55.0]".equals(averages(chart)));
        // the page scrolls down to the whole chart
        NestedScrollView page = trend.requireView().findViewById(R.id.scroll_view);
        page.fullScroll(View.FOCUS_DOWN);
        // After scrolling to the end, the chart's whole span must lie inside the visible window of
        // the scroll view.
        assertTrue(chart.getTop() >= page.getScrollY() && chart.getBottom() <= page.getScrollY() + page.getHeight());

        // a tap on the map's overlay, once the page listens to it
        ViewGroup mapView = (ViewGroup) trend.getChildFragmentManager().findFragmentByTag("googlemap").getView();
        // The overlay that takes taps is the map view's last child.
        View overlay = mapView.getChildAt(mapView.getChildCount() - 1);
        TestApp.waitFor("the map's tap listener", () -> touch(overlay, MotionEvent.ACTION_DOWN));
        touch(overlay, MotionEvent.ACTION_UP);
        // The started MapActivity is only recorded here, so it is built by hand below with the
        // recorded intent.
        Intent toMap = shadowOf(main).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), toMap.getComponent().getClassName());

        MapActivity activity = Robolectric.buildActivity(MapActivity.class, toMap).setup().get();
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) activity.findViewById(R.id.mvActivityMap)).getMapAsync(m -> map[0] = m);
        // Only Kaohsiung (60) and Taipei (50) are over the limit, and Taichung's 10 must not be
        // marked.
        TestApp.waitFor("the excess places", () -> map[0] != null
                && "[22.63,120.3, 25.03,121.56]".equals(places(map[0].getMarkers())));

        // a tap on Kaohsiung's marker shows its reading
        for (Marker marker : new ArrayList<>(map[0].getMarkers())) {
            if (marker.getPosition().latitude == 22.63) map[0].clickMarker(marker);
        }
        TextView highest = activity.findViewById(R.id.tv_highest_value_info_window_set);
        // Kaohsiung has a single reading, so the highest value shown is its 60.
        TestApp.waitFor("its reading", () -> "60".equals(highest.getText().toString()));

        // another tab: the trend page's view goes, its map fragment with it
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.action_navi_bottom_item_setting);
        // Switching tabs destroys the trend page's view first, and only after that is its map
        // child fragment removed.
        TestApp.waitFor("the trend page left", () -> trend.getView() == null);
        TestApp.waitFor("its map removed", () -> trend.getChildFragmentManager().findFragmentByTag("googlemap") == null);
    }

    private static String averages(CombinedChartView chart) {
        LineData lines = chart.getCombinedChart().getLineData();
        List<Float> averages = new ArrayList<>();
        // With no line data or no AVERAGE series, the result is "[]", so the wait keeps polling.
        ILineDataSet set = lines == null ? null : lines.getDataSetByLabel(CombinedChartView.SeriesType.AVERAGE.name(), false);
        for (int i = 0; set != null && i < set.getEntryCount(); i++) averages.add(set.getEntryForIndex(i).getY());
        return averages.toString();
    }

    private static String places(List<Marker> markers) {
        // The TreeSet sorts positions as strings and merges duplicates, so neither marker order
        // nor repeated markers change the result.
        TreeSet<String> places = new TreeSet<>();
        for (Marker marker : new ArrayList<>(markers)) {
            places.add(marker.getPosition().latitude + "," + marker.getPosition().longitude);
        }
        return places.toString();
    }
}
