package app.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tracking.util.TrackingUtils;

/**
 * MainActivity's install tracker: the first track sends and saves its trigger time; a track inside
 * the cycle the server set is held back with a wait toast.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackerTest {

    @Test
    public void aTrackInsideTheCycleIsHeldBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Tracker tracker = Tracker.getInstance();
        tracker.init(app, "myAir", true);

        tracker.trackDefault();
        // A 10-second bound, so a send that never answers fails the assertions instead of hanging
        // the test.
        long deadline = System.currentTimeMillis() + 10_000;
        // The send runs on AsyncTask's worker; its result toast comes back on the main looper.
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < deadline) {
            // The sleep lets the AsyncTask worker run; idle() then delivers its toast on the main
            // looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(TrackingUtils.getLastTriggerTime(app) > 0);
        assertEquals("Tracking Successful", ShadowToast.getTextOfLatestToast());

        // The cycle the server's "interval" reply sets (the stand-in's reply carries none).
        TrackingUtils.saveTrackingCycleTime(app, 60_000);
        long sent = TrackingUtils.getLastTriggerTime(app);
        tracker.trackDefault();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You need to wait "));
        // A held-back track leaves the saved trigger time as it was.
        assertEquals(sent, TrackingUtils.getLastTriggerTime(app));
    }
}
