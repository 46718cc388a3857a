package com.ixvinix.myair.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.work.impl.WorkManagerImpl;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixvinix.myair.AppInitializer;
import com.ixvinix.myair.CoreApplication;
import com.ixvinix.myair.R;
import com.ixvinix.myair.db.TestDatabase;
import com.ixvinix.myair.fragment.DashboardFragment;
import com.ixvinix.myair.fragment.LifeDetailFragment;
import com.ixvinix.myair.fragment.MainFragment;
import com.ixvinix.myair.fragment.OtherInfoFragment;
import com.ixvinix.myair.fragment.PollutionMeasureFragment;
import com.ixvinix.myair.fragment.RealTimeMapFragment;
import com.ixvinix.myair.fragment.RecordFragment;
import com.ixvinix.myair.location.Notifier;
import com.ixvinix.myair.pollutant.NotificationType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import server.MyAirServer;

/**
 * The start as a person meets it: the launcher sends a first run to the tutorial and later runs to
 * MainActivity; MainActivity opens the default tab (MAP), each bottom item shows its MainFragment with
 * its pages, and a notification's extras open the tab and page they name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreApplication.class)
public class MainNavigationTest {
    private MyAirServer server;

    @Before
    public void setUp() throws Exception {
        server = MyAirServer.start(8080);
    }

    @After
    public void tearDown() {
        server.stop();
        TestDatabase.INSTANCE.close();
        WorkManagerImpl.setDelegate(null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Fragment> pages(MainActivity activity, String navItem) {
        idle();
        MainFragment tab = (MainFragment) activity.getSupportFragmentManager().findFragmentByTag(navItem);
        return tab.getChildFragmentManager().getFragments();
    }

    @Test
    public void launcherSendsAFirstRunToTheTutorialAndLaterRunsToMain() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(TutorialActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        AppInitializer.INSTANCE.putValue("FIRST_OPEN", true);
        Intent fromTray = new Intent().putExtra("act", "openURL").putExtra("var", "https://example.org/news");
        launcher = Robolectric.buildActivity(LauncherActivity.class, fromTray).setup().get();
        Intent main = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getStringExtra("notificationData").contains("https://example.org/news"));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void eachBottomItemShowsItsTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(pages(activity, "MAP").get(0) instanceof RealTimeMapFragment);

        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.action_navi_bottom_item_overview);
        assertTrue(pages(activity, "OVERVIEW").get(0) instanceof DashboardFragment);
        navigation.setSelectedItemId(R.id.action_navi_bottom_item_device);
        assertTrue(pages(activity, "DEVICE").get(0) instanceof PollutionMeasureFragment);
        navigation.setSelectedItemId(R.id.action_navi_bottom_item_report);
        List<Fragment> report = pages(activity, "REPORT");
        assertTrue(report.get(0) instanceof LifeDetailFragment);
        assertTrue(report.get(1) instanceof RecordFragment);
        navigation.setSelectedItemId(R.id.action_navi_bottom_item_setting);
        assertTrue(pages(activity, "SETTING").get(0) instanceof OtherInfoFragment);
        assertEquals(R.id.action_navi_bottom_item_setting, navigation.getSelectedItemId());

        // back returns to the tab before, and the bottom bar follows
        activity.onBackPressed();
        idle();
        assertEquals(R.id.action_navi_bottom_item_report, navigation.getSelectedItemId());
    }

    @Test
    public void aNotificationOpensTheTabAndPageItNames() {
        CoreApplication app = (CoreApplication) RuntimeEnvironment.getApplication();
        // the recent air quality notice (OutdoorAirQualityWorker's) names the report tab, trend page
        Notification notification = new Notifier().buildNotification(app, "title", "text",
                NotificationType.RECENT_AIR_QUALITY_NOTIFICATION, null, null, null, null);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("MAP"));
        MainFragment report = (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("REPORT");
        ViewPager pager = report.requireView().findViewById(R.id.view_pager_main);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.id.action_navi_bottom_item_report,
                ((BottomNavigationView) activity.findViewById(R.id.navigation)).getSelectedItemId());
    }
}
