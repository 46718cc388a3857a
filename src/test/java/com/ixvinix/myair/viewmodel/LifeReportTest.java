/*
 * Posts measurements for two members straight to the server's air/uploadData endpoint. It then
 * opens MyProfileActivity, creates a LifeFragmentViewModel from the fragment's factory, and
 * observes its excess-days, average and comparison data. Next it calls loadAllFromApi and waits
 * for all three values and the loaded flag. setUp closes the database, starts the server and
 * stores member-1 as the logged-in member; tearDown stops the server and closes the database
 * again.
 */
package com.ixvinix.myair.viewmodel;

import static org.junit.Assert.assertEquals;

import com.ixvinix.myair.R;
import com.ixvinix.myair.TestApp;
import com.ixvinix.myair.activity.MyProfileActivity;
import com.ixvinix.myair.chart.model.CompareLineData;
import com.ixvinix.myair.chartdata.MeasurementUploadSerializer;
import com.ixvinix.myair.check.validation.PreferenceStore;
import com.ixvinix.myair.db.TestDatabase;
import com.ixvinix.myair.db.entity.AverageValueDetail;
import com.ixvinix.myair.db.entity.BleMeasurementData;
import com.ixvinix.myair.db.entity.ExcessDaysDetail;
import com.ixvinix.myair.fragment.MyProfileFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.MyAirServer;

/**
 * The life report (LifeFragmentViewModel from the app's view-model factory) for a logged-in member:
 * loading from the replacement server stores and shows the average and the days over the limit
 * computed from the member's uploaded measurements, and where the member stands among all members.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LifeReportTest {
    private MyAirServer server;

    @Before
    public void setUp() {
        TestDatabase.INSTANCE.close();
        server = TestApp.startServer();
        // LazyApplication defers creating the application, so touching it here creates it before
        // the account preferences are written.
        RuntimeEnvironment.getApplication();
        PreferenceStore.putAccountString("memberGuid", "member-1");
        PreferenceStore.putAccountString("isLogin", "true");
    }

    @After
    public void tearDown() {
        server.stop();
        TestDatabase.INSTANCE.close();
    }

    /** An uploaded-to-be measurement in Taipei (MainTabsTest's report tab uses it too). */
    public static BleMeasurementData measurement(String utcTime, String pm25) {
        BleMeasurementData data = new BleMeasurementData();
        data.setUtcTime(utcTime);
        data.setPM25(pm25);
        // Every row gets the same trigger and coordinates; only the time and the PM2.5 value
        // differ between calls.
        data.setTrigger("1");
        data.setLatitude(25.03);
        data.setLongitude(121.56);
        return data;
    }

    @Test
    public void averageExcessDaysAndComparisonComeFromTheUploadedMeasurements() throws Exception {
        List<BleMeasurementData> uploaded = new ArrayList<>();
        uploaded.add(measurement("2026-12-10T08:00:00", "12"));
        uploaded.add(measurement("2026-12-11T08:00:00", "40"));
        uploaded.add(measurement("2026-12-11T18:00:00", "50"));
        // Serialized with the app's own upload serializer, so the server receives the format the
        // app sends.
        FormBody form = new FormBody.Builder().add("memberGuid", "member-1")
                .add("data", MeasurementUploadSerializer.instance.toUploadJson(uploaded)).build();
        // Runs synchronously and closes the response at once, so the data is stored before the
        // view model loads anything.
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "air/uploadData").post(form).build())
                .execute().close();
        // another member, worse off (80 on average)
        form = new FormBody.Builder().add("memberGuid", "member-2").add("data", MeasurementUploadSerializer.instance
                .toUploadJson(Collections.singletonList(measurement("2026-12-11T08:00:00", "80")))).build();
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "air/uploadData").post(form).build())
                .execute().close();

        // setup() takes the activity through create, start and resume, so the fragment in
        // fragmentContainer exists.
        MyProfileActivity activity = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        MyProfileFragment host = (MyProfileFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Created with create on the fragment's viewModelFactory directly, without going through a
        // ViewModelProvider.
        LifeFragmentViewModel vm = host.viewModelFactory.create(LifeFragmentViewModel.class);
        List<ExcessDaysDetail> excess = new ArrayList<>();
        List<AverageValueDetail> average = new ArrayList<>();
        // The observers keep every non-null value, and the checks below use the last one
        // delivered.
        vm.getExcessDaysLiveData().observeForever(d -> { if (d != null) excess.add(d); });
        vm.getAverageValueLiveData().observeForever(d -> { if (d != null) average.add(d); });
        List<CompareLineData> compare = new ArrayList<>();
        // Only comparison values whose percentage is "50" are collected; anything else delivered
        // is ignored, so compare.get(0) is that entry.
        vm.getCompareLineLiveData().observeForever(d -> { if (d != null && "50".equals(d.getComparePercentage())) compare.add(d); });

        vm.loadAllFromApi();
        // Polls until all three lists have a value and the loaded flag is true together.
        TestApp.waitFor("the reports", () -> !excess.isEmpty() && !average.isEmpty() && !compare.isEmpty()
                && Boolean.TRUE.equals(vm.getLoadedLiveData().getValue()));

        // (12 + 40 + 50) / 3; only 2026-12-11 (average 45) is over the limit, one day of two
        assertEquals("34", average.get(average.size() - 1).getAverageValue());
        assertEquals("1", excess.get(excess.size() - 1).getDays());
        assertEquals(Boolean.TRUE, vm.getLoadedLiveData().getValue());
        // the other member is worse off (pr 50); this member's tier (34) starts at 15.5, half the members in it
        assertEquals(15.5f, compare.get(0).getXMarkerPoint(), 0f);
        // The y marker is the member's percentage, 50, the same value the observer filtered on.
        assertEquals(50f, compare.get(0).getYMarkerPoint(), 0f);
    }
}
