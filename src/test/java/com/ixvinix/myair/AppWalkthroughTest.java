/*
 * Walks the app from LauncherActivity through TutorialActivity to MainActivity and each bottom
 * tab. Robolectric does not start activities on its own, so each step takes the intent the
 * previous shadow activity recorded and builds the next activity from it. LazyApplication defers
 * creating the application until it is first used. NATIVE graphics makes drawing produce real
 * pixels for save. setUp and tearDown both close TestDatabase, and the server lives only for the
 * one test.
 */
package com.ixvinix.myair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixvinix.myair.activity.LauncherActivity;
import com.ixvinix.myair.activity.MainActivity;
import com.ixvinix.myair.activity.TutorialActivity;
import com.ixvinix.myair.db.TestDatabase;
import com.ixvinix.stub.device.AirMeasuringDevice;
import com.ixvinix.stub.device.ShadowDeviceLink;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import server.MyAirServer;

/**
 * The app as a person starts it (the README's "Try it" command): the real CoreApplication with the
 * replacement server (its address given through the API URL setting) and the device stand-in;
 * LauncherActivity opens the first-run tutorial, its finish button leads on to MainActivity, whose
 * bottom tabs are opened one by one. A PNG of each screen passed is written to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppWalkthroughTest {
    /**
     * Started before each test and stopped after it.
     */
    private MyAirServer server;

    @Before
    public void setUp() {
        // Closes any database left open by an earlier test before the server starts.
        TestDatabase.INSTANCE.close();
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        TestDatabase.INSTANCE.close();
    }

    @Test
    public void launcherTutorialMainAndItsTabs() throws IOException {
        // The device is installed before any activity is built.
        ShadowDeviceLink.install(new AirMeasuringDevice(), "AA:BB:CC:DD:EE:01");
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        save(launcher.get(), "1-launcher");

        // The launcher starts the tutorial for a result, and the same intent is used to build it.
        Intent toTutorial = shadowOf(launcher.get()).getNextStartedActivityForResult().intent;
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, toTutorial).setup().get();
        save(tutorial, "2-tutorial");
        ViewPager pager = tutorial.findViewById(R.id.viewPagerActivityTutorial);
        // Jumps to the last page without animation. The idle that follows lets the pager lay that
        // page out.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        idle();
        // The pager keeps several pages attached, so every child is checked and only the visible
        // finish button is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View finish = pager.getChildAt(i).findViewById(R.id.btnFragmentTutorialFinish);
            if (finish.getVisibility() == View.VISIBLE) finish.performClick();
        }
        assertTrue(tutorial.isFinishing());
        // The result is handed back under the tutorial's own intent. After it, the launcher's next
        // started activity is MainActivity.
        shadowOf(launcher.get()).receiveResult(toTutorial, Activity.RESULT_CANCELED, null);

        Intent toMain = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        idle();
        save(main, "3-main");
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        // All five tabs are visited, with overview last.
        int[] tabs = {R.id.action_navi_bottom_item_map, R.id.action_navi_bottom_item_device,
                R.id.action_navi_bottom_item_report, R.id.action_navi_bottom_item_setting,
                R.id.action_navi_bottom_item_overview};
        for (int tab : tabs) {
            navigation.setSelectedItemId(tab);
            idle();
            assertEquals(tab, navigation.getSelectedItemId());
            // The file name uses the tab's resource entry name, for example
            // 4-tab-action_navi_bottom_item_map.
            save(main, "4-tab-" + main.getResources().getResourceEntryName(tab));
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the activity's window, as laid out on the default Robolectric screen, to target/screens/NAME.png. */
    private static void save(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Width and height are clamped to at least 1 because Bitmap.createBitmap rejects zero
        // sizes, which an unlaid-out view would report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs does nothing when the directory already exists, so later calls are harmless.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
