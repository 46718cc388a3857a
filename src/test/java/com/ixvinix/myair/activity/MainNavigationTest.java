/*
 * Robolectric tests of how the app's entry points route a person: the launcher's choice between
 * the tutorial and the main screen, and how a notification's content intent picks a tab and page
 * in MainActivity. Each test starts the local server before the lazily loaded application is first
 * touched. tearDown stops the server and closes the test database. After an activity is built, the
 * main looper is idled so that work posted during creation has run before fragments are looked up
 * by tag.
 */
package com.ixvinix.myair.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixvinix.bluetooth.service.BluetoothLeService;
import com.ixvinix.myair.AppInitializer;
import com.ixvinix.myair.CoreApplication;
import com.ixvinix.myair.R;
import com.ixvinix.myair.TestApp;
import com.ixvinix.myair.binding.FragmentMyRecordBinding;
import com.ixvinix.myair.db.TestDatabase;
import com.ixvinix.myair.fragment.MainFragment;
import com.ixvinix.myair.fragment.MyRecordFragment;
import com.ixvinix.myair.fragment.PollutionMeasureFragment;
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

import server.MyAirServer;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The start as a person meets it: the launcher sends a first run to the tutorial and later runs to
 * MainActivity with the tray's action; a notification's extras open the tab they name (the tab
 * walk itself is AppWalkthroughTest's).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainNavigationTest {
    private MyAirServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before the application is first read, so the app's start talks to this server.
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // Closes the database this test's app opened so the next test's app does not meet it.
        TestDatabase.INSTANCE.close();
    }

    /**
     * Runs the work queued on the main looper, such as fragment commits and posts made while the
     * activity was set up.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherSendsAFirstRunToTheTutorialAndLaterRunsToMain() {
        // FIRST_OPEN is not set yet, so the launcher's next activity must be the tutorial.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(TutorialActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        // Once FIRST_OPEN is true, the launcher goes to MainActivity and finishes itself. The
        // "act" and "var" extras arrive inside the "notificationData" extra, whose text must
        // contain the URL.
        AppInitializer.INSTANCE.putValue("FIRST_OPEN", true);
        Intent fromTray = new Intent().putExtra("act", "openURL").putExtra("var", "https://example.org/news");
        launcher = Robolectric.buildActivity(LauncherActivity.class, fromTray).setup().get();
        Intent main = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getStringExtra("notificationData").contains("https://example.org/news"));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void aNotificationOpensTheTabItNames() {
        CoreApplication app = (CoreApplication) RuntimeEnvironment.getApplication();
        // the firmware offer names the device tab
        Notification notification = new Notifier().buildNotification(app, "title", "text",
                NotificationType.FIRMWARE_UPGRADE_NOTIFICATION, null, null, null, null);
        // getSavedIntent returns the intent held by the PendingIntent, which then starts
        // MainActivity as a tap would.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        idle();
        // The map tab's fragment is absent, the device tab's first child is the measuring fragment
        // and the bottom bar shows the device item selected.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("MAP"));
        MainFragment device = (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("DEVICE");
        assertTrue(device.getChildFragmentManager().getFragments().get(0) instanceof PollutionMeasureFragment);
        assertEquals(R.id.action_navi_bottom_item_device,
                ((BottomNavigationView) activity.findViewById(R.id.navigation)).getSelectedItemId());

        // a danger-level notice names my record, the overview tab's second page (a device paired: the mask shows)
        app.getSharedPreferences("com.ixvinix.bluetooth.shap_name", 0).edit()
                .putString("com.ixvinix.bluetooth.mac_address", "C0:FF:EE:00:00:33").commit();
        // A bind to BluetoothLeService is answered with the binder of a service instance
        // Robolectric creates, so the screen's bind call connects during the test.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, BluetoothLeService.class),
                new ComponentName(app, BluetoothLeService.class), Robolectric.buildService(BluetoothLeService.class).create().get().onBind(null));
        notification = new Notifier().buildNotification(app, "title", "text",
                NotificationType.DANGER_LEVEL_NOTIFICATION, null, null, null, null);
        // Built from the new notification's saved intent, so this second activity opens on the tab
        // the danger-level notice names.
        activity = Robolectric.buildActivity(MainActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        idle();
        MainFragment overview = (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("OVERVIEW");
        ViewPager pager = overview.requireView().findViewById(R.id.view_pager_main);
        // Index 1 of the overview pager is the record page.
        assertEquals(1, pager.getCurrentItem());
        // The record fragment is found by type rather than by its position among the overview's
        // children.
        Fragment record = overview.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyRecordFragment).findFirst().get();
        // its rows scroll: the "connect a device" mask has its height and the record chart can be scrolled into view
        FragmentMyRecordBinding rows = FragmentMyRecordBinding.bind(record.requireView());
        assertTrue(rows.viewMask.getRoot().getHeight() > 0);
        // The view scrolls down to the chart's bottom edge; getGlobalVisibleRect returning true
        // then means part of the chart is on screen.
        record.requireView().findViewById(R.id.scrollview).scrollTo(0, rows.layoutBarChart.getBottom());
        assertTrue(rows.layoutBarChart.getGlobalVisibleRect(new Rect()));
    }
}
