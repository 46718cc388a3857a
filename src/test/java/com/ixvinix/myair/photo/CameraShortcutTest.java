/*
 * Opens CameraActivity from a VIEW intent, as a launcher shortcut would, and follows a capture
 * into the photo editor. The test grants camera permission and registers an accelerometer before
 * the activity starts. It checks that the detection card's views were laid out with nonzero size,
 * clicks capture, and reads the intent started for a result. It asserts that the intent targets
 * PhotoActivity and carries both an image item with a URI and the detection info parcel.
 */
package com.ixvinix.myair.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.ixvinix.myair.CoreApplication;
import com.ixvinix.myair.R;
import com.ixvinix.myair.activity.CameraActivity;
import com.ixvinix.myair.activity.PhotoActivity;
import com.ixvinix.myair.common.model.LastDetectInfo;
import com.ixvinix.myair.db.TestDatabase;
import com.ixvinix.myair.widget.model.ImageItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;

/**
 * The camera as its launcher shortcut opens it (a plain VIEW intent): a capture hands the saved
 * photo and the detection card shown over it to the photo editor screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreApplication.class)
public class CameraShortcutTest {
    /**
     * Runs both before and after each test, so the shared test database starts and ends closed.
     */
    @Before
    @After
    public void closeDatabase() {
        TestDatabase.INSTANCE.close();
    }

    @Test
    public void captureReachesThePhotoEditor() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so its setup finds the permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Added before setup for the same reason, so the activity finds an accelerometer when it
        // starts.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Intent shortcut = new Intent(app, CameraActivity.class).setAction(Intent.ACTION_VIEW);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, shortcut).setup().get();
        // Drains the tasks the activity posted during setup, including layout, so the size checks
        // below see measured views.
        shadowOf(Looper.getMainLooper()).idle();
        // The PM2.5 card over the preview shows its switch between the device's and the station's reading, and the time.
        assertTrue(activity.findViewById(R.id.btnWidgetDetectInfoNext).getWidth() > 0);
        assertTrue(activity.findViewById(R.id.tvWidgetDetectInfoTime).getHeight() > 0);

        activity.findViewById(R.id.camera_capture_button).performClick();
        // The capture result and the launch of the editor are posted to the main thread; idling
        // runs them.
        shadowOf(Looper.getMainLooper()).idle();

        // The editor was started for a result, so its intent is taken from the for-result queue
        // rather than the plain started-activity one.
        Intent toEditor = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PhotoActivity.class.getName(), toEditor.getComponent().getClassName());
        // The extra keys are written out in full here, so a rename in PhotoActivity would break
        // these lookups.
        ImageItem photo = toEditor.getParcelableExtra("com.ixvinix.myair.activity.PhotoActivity.imageItem");
        assertNotNull(photo.getUri());
        LastDetectInfo card = toEditor.getParcelableExtra("com.ixvinix.myair.activity.PhotoActivity.lastDetectInfo");
        assertNotNull(card);
    }
}
