/*
 * Hosts CameraXFragment in a small activity built from activity_camera and records what the
 * fragment reports through FragmentListener. openCamera grants the camera permission, adds an
 * accelerometer and starts the host. The tests click the fragment's buttons, run the main looper
 * and check the two recorded lists. captured keeps each photo file and the values the tests read
 * as EXIF rotation, EXIF tag, screen orientation and lens. saved keeps one lens and flash pair per
 * save. capture() also checks that the capture button is disabled between the click and the save.
 */
package com.ixvinix.myair.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvinix.myair.R;
import com.ixvinix.myair.binding.ActivityCameraBinding;
import com.ixvinix.myair.camera.fragment.CameraXFragment;
import com.ixvinix.myair.ui.util2.OrientationSensor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The camera capture path: CameraXFragment and its CameraViewModel take a picture through the
 * CameraView stand-in and hand the saved JPG, its EXIF rotation, the screen direction and the lens to
 * the host (as CameraActivity receives them).
 */
@RunWith(RobolectricTestRunner.class)
public class CameraCaptureTest {

    /** A host like CameraActivity: its layout (activity_camera) holds the fragment, which calls it back. */
    public static class Host extends AppCompatActivity implements CameraXFragment.FragmentListener {
        /**
         * Each onImageCaptured call adds one array in parameter order; the tests read index 1 as
         * the EXIF rotation, 2 as the raw EXIF tag, 3 as the orientation and 4 as the lens.
         */
        final List<Object[]> captured = new ArrayList<>();
        /**
         * One 'facing/flashMode' string per onPhotoSaved call, for example 'rear/OFF'.
         */
        final List<String> saved = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so the AppCompat activity starts on an
            // AppCompat theme without an action bar.
            setTheme(R.style.AppTheme_NoActionBar);
            super.onCreate(savedInstanceState);
            // The fragment is created from this layout, and openCamera finds it under
            // R.id.fragmentCameraPreview.
            setContentView(ActivityCameraBinding.inflate(getLayoutInflater()).getRoot());
        }

        @Override
        public void onImageCaptured(File file, int width, int height, OrientationSensor.Orientation orientation,
                                    String flashMode, ImageView sourceImage) {
            // The source ImageView is not kept; only the values asserted on are stored.
            captured.add(new Object[]{file, width, height, orientation, flashMode});
        }

        @Override
        public void onPhotoSaved(String facing, String flashMode) {
            saved.add(facing + "/" + flashMode);
        }

        /**
         * Measure and gallery clicks are not exercised here, so these handlers do nothing.
         */
        @Override
        public void onMeasureClick() {
        }

        @Override
        public void onGalleryClick() {
        }
    }

    private Host host;
    private CameraXFragment fragment;

    @Before
    public void openCamera() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer exists before the activity starts, and the sideways test later sends
        // events to that sensor's listeners.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        host = Robolectric.buildActivity(Host.class).setup().get();
        // Found by its container id in the activity's layout rather than by tag.
        fragment = (CameraXFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragmentCameraPreview);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(int id) {
        return fragment.requireView().findViewById(id);
    }

    private void capture() {
        view(R.id.camera_capture_button).performClick();
        // Checked straight after the click and before the looper runs, while the save is still
        // pending.
        assertFalse("capture is disabled while saving", view(R.id.camera_capture_button).isEnabled());
        // Idling lets the save finish and both callbacks reach the host.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void captureHandsTheSavedPhotoToTheHost() {
        assertTrue(view(R.id.camera_capture_button).isEnabled());

        capture();

        assertEquals(1, host.captured.size());
        Object[] shot = host.captured.get(0);
        File file = (File) shot[0];
        assertTrue(file.exists());
        assertEquals("captureImage.jpg", file.getName());
        Bitmap photo = BitmapFactory.decodeFile(file.getPath());
        assertNotNull(photo);
        // 480 by 640 pixels: the saved JPEG is taller than it is wide.
        assertEquals(480, photo.getWidth());
        assertEquals(640, photo.getHeight());
        assertEquals(0, shot[1]);                       // EXIF rotation in degrees (normal)
        assertEquals(1, shot[2]);                       // raw EXIF orientation tag
        assertEquals(OrientationSensor.Orientation.PORTRAIT_UP, shot[3]);
        assertEquals("BACK", shot[4]);
        // Exactly one save, recorded with the rear lens and flash off.
        assertEquals(List.of("rear/OFF"), host.saved);
        assertTrue("capture is enabled again once saved", view(R.id.camera_capture_button).isEnabled());
    }

    @Test
    public void switchingLensKeepsCaptureEnabledAndShootsWithTheFrontLens() {
        view(R.id.camera_switch_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(view(R.id.camera_capture_button).isEnabled());
        // The flash button is hidden once the front lens is selected.
        assertEquals(View.GONE, view(R.id.switch_flash_button).getVisibility());
        capture();
        assertEquals("FRONT", host.captured.get(0)[4]);
        assertEquals(List.of("front/OFF"), host.saved);
    }

    @Test
    public void deviceTurnedSidewaysIsReportedWithTheShot() {
        ShadowSensorManager sensors = shadowOf((SensorManager) host.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ((SensorManager) host.getSystemService(Context.SENSOR_SERVICE))
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Almost all of gravity, 9.5 of about 9.8 m/s², lies along the x axis, so the device is on
        // its side; the shot must then report LANDSCAPE_LEFT.
        SensorEvent sideways = SensorEventBuilder.newBuilder(accelerometer, new float[]{9.5f, 0.5f, 1f}).build();
        sensors.sendSensorEventToListeners(sideways);

        capture();

        assertEquals(OrientationSensor.Orientation.LANDSCAPE_LEFT, host.captured.get(0)[3]);
    }

    @Test
    public void flashTogglesOnlyBetweenOnAndOff() {
        // The first tap turns the flash on for the first shot and the second turns it off again
        // for the next, so saved reads ON then OFF with no third mode between them.
        view(R.id.switch_flash_button).performClick();
        capture();
        view(R.id.switch_flash_button).performClick();
        capture();

        assertEquals(List.of("rear/ON", "rear/OFF"), host.saved);
    }
}
