/*
 * Keeps camera UI state in LiveData: aspect ratio, lens facing, flash mode, the grid flag and the
 * last saved image file. The aspect ratio starts as OriginalRatio, and the other values start
 * empty. An orientation tracker is created lazily on first use and started and stopped by the
 * screen. takePicture writes a capture to a new JPEG file. When the save completes, it publishes
 * the file and passes the listener the file, its EXIF rotation, the raw EXIF tag, the screen
 * orientation and the lens name.
 */
package com.ixvinix.myair.cameraui.viewmodel;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.TextureView;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.view.CameraView;
import androidx.lifecycle.MutableLiveData;

import com.ixvinix.myair.camera.fragment.CameraXFragment;
import com.ixvinix.myair.cameraui.aspect.AspectRatio;
import com.ixvinix.myair.cameraui.exif.ExifOrientation;
import com.ixvinix.myair.ui.util2.DefaultImageFileFactory;
import com.ixvinix.myair.ui.util2.ImageWriter;
import com.ixvinix.myair.ui.util2.OrientationSensor;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class CameraViewModel extends androidx.lifecycle.AndroidViewModel {
    private final MutableLiveData<AspectRatio> aspectRatio;

    private final MutableLiveData<Integer> lensFacingLive = new MutableLiveData<>();

    private final MutableLiveData<File> savedImage = new MutableLiveData<>();

    private final MutableLiveData<Integer> flashModeLive = new MutableLiveData<>();

    /**
     * This holds no value until setGridEnabled or setLensFacing writes one, so getValue returns
     * null before then.
     */
    private MutableLiveData<Boolean> gridEnabled;

    private final ImageWriter imageFileFactory = new DefaultImageFileFactory();

    /**
     * The OrientationDetectorFactory runs once, on the first getOrientationDetector call, and
     * later calls return the same tracker.
     */
    private final Lazy orientationDetector;

    public CameraViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        MutableLiveData<AspectRatio> liveData = new MutableLiveData<>();
        liveData.setValue(AspectRatio.OriginalRatio.INSTANCE);
        aspectRatio = liveData;
        gridEnabled = new MutableLiveData<>();
        orientationDetector = LazyKt.lazy(new OrientationDetectorFactory(application));
    }

    /**
     * The view model keeps no state for this call and only forwards to the listener.
     */
    public final void requestClose(CameraXFragment.FragmentListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        listener.onMeasureClick();
    }

    /**
     * The first call also builds the tracker; it should be paired with stopOrientationTracking.
     */
    public final void startOrientationTracking() {
        getOrientationDetector().start();
    }

    public final void setGridEnabled(boolean enabled) {
        gridEnabled.setValue(enabled);
    }

    /**
     * TextureView returns null when its surface is not ready, so callers must handle a null
     * bitmap.
     */
    public final Bitmap captureBitmap(TextureView textureView) {
        Intrinsics.checkNotNullParameter(textureView, "textureView");
        return textureView.getBitmap();
    }

    public final void setLensFacing(int lensFacing) {
        Integer curFacing = lensFacingLive.getValue();
        // curFacing is unboxed and compared as an int. The first call always writes because there
        // is no value yet, and later calls with the same lens do nothing.
        if (curFacing == null || curFacing != lensFacing) {
            // Set directly, before the lens change, so the lens observer's re-enable lands last.
            gridEnabled.setValue(false);
            lensFacingLive.setValue(lensFacing);
        }
    }

    public final void applyFlashMode(CameraView cameraView) {
        Intrinsics.checkNotNullParameter(cameraView, "cameraView");
        Integer mode = flashModeLive.getValue();
        // If no flash mode has been set, 2 is applied, which flashModeName labels "OFF".
        cameraView.setFlash(mode != null ? mode : 2);
    }

    public final void setFlashMode(int flashMode) {
        flashModeLive.setValue(flashMode);
    }

    public final void stopOrientationTracking() {
        getOrientationDetector().stop();
    }

    public final void takePicture(CameraView cameraView, final CameraXFragment.FragmentListener listener) {
        Intrinsics.checkNotNullParameter(cameraView, "cameraView");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Application context = getApplication();
        Intrinsics.checkNotNullExpressionValue(context, "getApplication<Application>()");
        Context applicationContext = context.getApplicationContext();
        ImageWriter imageWriter = imageFileFactory;
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context");
        // Each capture gets a new JPEG file from the image writer, which CameraView then fills.
        File file = imageWriter.createPrivateFile(
                applicationContext,
                ImageWriter.ImageExtension.JPG,
                "captureImage",
                "temp"
        );
        ImageCapture.OutputFileOptions output = new ImageCapture.OutputFileOptions.Builder(file).build();
        Intrinsics.checkNotNullExpressionValue(output, "ImageCapture.OutputFileO…ons.Builder(file).build()");
        // DirectExecutor runs the callbacks on whatever thread CameraView delivers them on, so the
        // saved file is published with postValue.
        cameraView.takePicture(output, DirectExecutor.INSTANCE, new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
                Intrinsics.checkNotNullParameter(outputFileResults, "outputFileResults");
                // The file is posted before the listener runs, but delivery happens later on the
                // main thread, so observers may see it after the listener returns.
                savedImage.postValue(file);
                // The lens is read when the save finishes, not when capture started, so a lens
                // switch in between changes the label.
                String lensFacing = lensFacingName(getLensFacing().getValue());
                OrientationSensor.Orientation screenDirection = getOrientationDetector().getOrientationLiveData().getValue();
                if (screenDirection == null) {
                    // If the tracker has not reported an orientation yet, portrait-up is used.
                    screenDirection = OrientationSensor.Orientation.PORTRAIT_UP;
                }
                Intrinsics.checkNotNullExpressionValue(screenDirection, "rotationDetector.screenD…reenDirection.PORTRAIT_UP");
                // The file's EXIF is parsed twice. An I/O error is rethrown unchecked from this
                // callback. For example, tag 6 gives 90.0f and is passed as 90, and tag 7 gives
                // -90.
                listener.onImageCaptured(
                        file,
                        (int) ExifOrientation.INSTANCE.getRotationDegrees(file),
                        ExifOrientation.INSTANCE.getExifOrientation(file),
                        screenDirection,
                        lensFacing, null
                );
            }

            @Override
            public void onError(ImageCaptureException exception) {
                Intrinsics.checkNotNullParameter(exception, "exception");
                // On failure only a message is printed: the listener is not called and savedImage
                // is not updated.
                System.out.println("take picture error !!");
            }
        });
    }

    public final MutableLiveData<AspectRatio> getAspectRatio() {
        return aspectRatio;
    }

    public final String lensFacingName(Integer lensFacing) {
        String str = "BACK";
        // Only 0 maps to "FRONT"; null and every other value give "BACK".
        if (lensFacing != null && lensFacing == 0) {
            str = "FRONT";
        }
        return str;
    }

    public final MutableLiveData<Integer> getFlashMode() {
        return flashModeLive;
    }

    public final String flashModeName(Integer flashMode) {
        // 2 gives "OFF", 1 gives "ON", and null or any other value gives "NONE".
        return (flashMode == null || flashMode != 2) ? (flashMode == null || flashMode != 1) ? "NONE" : "ON" : "OFF";

    }

    public final MutableLiveData<Integer> getLensFacing() {
        return lensFacingLive;
    }

    public final MutableLiveData<File> getSavedImage() {
        return savedImage;
    }

    public final OrientationSensor getOrientationDetector() {
        // This forces the lazy value, which creates the tracker on the first call.
        return (OrientationSensor) orientationDetector.getValue();
    }

    public final MutableLiveData<Boolean> getGridEnabled() {
        return gridEnabled;
    }

}
