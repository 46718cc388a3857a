package com.ixvinix.myair.di;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModel;

import com.ixvinix.myair.CoreApplication;
import com.ixvinix.myair.R;
import com.ixvinix.myair.activity.CameraActivity;
import com.ixvinix.myair.activity.MyProfileActivity;
import com.ixvinix.myair.db.TestDatabase;
import com.ixvinix.myair.fragment.BarChartFragment;
import com.ixvinix.myair.fragment.MyProfileFragment;
import com.ixvinix.myair.location.PolluterLightUtil;
import com.ixvinix.myair.service.StartMeasureAirService;
import com.ixvinix.myair.service.SyncMeasureDataService;
import com.ixvinix.myair.viewmodel.MyProfileViewModel;
import com.ixvinix.myair.viewmodel.MyRecordViewModel;
import com.ixvinix.myair.viewmodel2.MultiViewModelFactory;

import dagger.android.AndroidInjection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The hand-written Dagger component as the app joins it: CoreApplication builds it and is
 * injected; an activity, the fragment it hosts and a service get their members from it, the
 * app-wide ones shared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreApplication.class)
public class InjectionTest {
    /**
     * Runs both before and after each test, so a database left by an earlier test class is not
     * reused by this one's application start.
     */
    @Before
    @After
    public void closeDatabase() {
        TestDatabase.INSTANCE.close();
    }

    @Test
    public void activityAndServiceShareTheAppSingletons() {
        // The application Robolectric built from the Config annotation; it has already built the
        // component and been injected.
        CoreApplication app = (CoreApplication) RuntimeEnvironment.getApplication();
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).create().get();
        // assertSame, not equals: the activity holds the very object the application holds.
        assertSame(app.getLocationUtil(), activity.locationUtil);
        // injected as DaggerService.onCreate does it, without starting the services' BLE work
        StartMeasureAirService measuring = Robolectric.buildService(StartMeasureAirService.class).get();
        SyncMeasureDataService syncing = Robolectric.buildService(SyncMeasureDataService.class).get();
        // Injected by hand because buildService without create never runs onCreate, so nothing
        // else injects the services here.
        AndroidInjection.inject(measuring);
        AndroidInjection.inject(syncing);
        // Two different services get one notificationUtil and one gson, which holds only if both
        // are app-wide singletons.
        assertSame(measuring.notificationUtil, syncing.notificationUtil);
        assertSame(measuring.gson, syncing.gson);
    }

    @Test
    public void hostedFragmentGetsItsViewModelFromTheActivityGraph() {
        MyProfileActivity activity = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        MyProfileFragment fragment = (MyProfileFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer);
        // One factory serves both view models, since it builds any class the activity graph
        // registers.
        assertTrue(fragment.viewModelFactory.create(MyProfileViewModel.class) instanceof MyProfileViewModel);
        assertTrue(fragment.viewModelFactory.create(MyRecordViewModel.class) instanceof MyRecordViewModel);
        // a fragment added later is injected through the same activity graph with its own setters
        BarChartFragment barChart = new BarChartFragment();
        // The activity's own injector, so the fragment gets that activity's bindings and not only
        // the app's.
        activity.androidInjector().inject(barChart);
        assertTrue(barChart.viewModelFactory instanceof MultiViewModelFactory);
        assertTrue(barChart.polluterLightUtil instanceof PolluterLightUtil);
        // a view model no screen registers has no provider
        assertThrows(IllegalArgumentException.class, () -> fragment.viewModelFactory.create(Unregistered.class));
    }

    /**
     * Public and static so it is a real ViewModel class, and one that no module binds.
     */
    public static class Unregistered extends ViewModel {
    }
}
