package com.ixvinix.myair.cameraui.viewmodel;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.TextureView;

import androidx.camera.view.CameraView;
import androidx.lifecycle.c0;

import com.ixvinix.myair.camera.fragment.CameraXFragment;
import com.ixvinix.myair.cameraui.aspect.AspectRatio;
import com.ixvinix.myair.cameraui.exif.ExifOrientation;
import com.ixvinix.myair.ui.util2.DefaultImageFileFactory;
import com.ixvinix.myair.ui.util2.ImageWriter;
import com.ixvinix.myair.ui.util2.OrientationSensor;

import e.d.a.e2;
import e.d.a.f2;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Camera screen state held in LiveData. Aspect ratio starts at OriginalRatio; lens, flash, grid
 * and saved image start unset.
 */
public final class CameraViewModel extends androidx.lifecycle.a {
    private final c0<AspectRatio> aspectRatio;

    private final c0<Integer> lensFacingLive = new c0<>();

    private final c0<File> savedImage = new c0<>();

    private final c0<Integer> flashModeLive = new c0<>();

    private c0<Boolean> gridEnabled;

    private final ImageWriter imageFileFactory = new DefaultImageFileFactory();

    private final Lazy orientationDetector;

    public CameraViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        c0<AspectRatio> liveData = new c0<>();
        liveData.k(AspectRatio.OriginalRatio.INSTANCE);
        aspectRatio = liveData;
        gridEnabled = new c0<>();
        // The orientation tracker is created on first use, from the application context.
        orientationDetector = LazyKt.lazy(new OrientationDetectorFactory(application));
    }

    public final void requestClose(CameraXFragment.FragmentListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        listener.onSwitchRequested();
    }

    public final void startOrientationTracking() {
        getOrientationDetector().start();
    }

    public final void setGridEnabled(boolean enabled) {
        gridEnabled.k(enabled);
    }

    public final Bitmap captureBitmap(TextureView textureView) {
        Intrinsics.checkNotNullParameter(textureView, "textureView");
        return textureView.getBitmap();
    }

    /**
     * Only acts on a real change: switching lens turns the grid off and then publishes the new
     * lens. Setting the same lens again does nothing.
     */
    public final void setLensFacing(int lensFacing) {
        Integer curFacing = lensFacingLive.d();
        if (curFacing == null || curFacing != lensFacing) {
            // m posts the value, so the grid reset may arrive after the lens change that k sets
            // directly.
            gridEnabled.m(false);
            lensFacingLive.k(lensFacing);
        }
    }

    /**
     * When no flash mode has been set, mode 2 is used, which flashModeName reports as "OFF".
     */
    public final void applyFlashMode(CameraView cameraView) {
        Intrinsics.checkNotNullParameter(cameraView, "cameraView");
        Integer mode = flashModeLive.d();
        cameraView.setFlash(mode != null ? mode : 2);
    }

    public final void setFlashMode(int flashMode) {
        flashModeLive.k(flashMode);
    }

    public final void stopOrientationTracking() {
        getOrientationDetector().stop();
    }

    /**
     * Writes the shot to a new private JPG file. On success, publishes the file and passes the
     * listener its EXIF rotation, raw EXIF tag, screen orientation and lens name.
     */
    public final void takePicture(CameraView cameraView, final CameraXFragment.FragmentListener listener) {
        Intrinsics.checkNotNullParameter(cameraView, "cameraView");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Application context = q();
        Intrinsics.checkNotNullExpressionValue(context, "getApplication<Application>()");
        Context applicationContext = context.getApplicationContext();
        ImageWriter imageWriter = imageFileFactory;
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context");
        File file = ImageWriter.ImageWriterDefaultImpls.createPrivateFile$default(
                imageWriter,
                applicationContext,
                ImageWriter.ImageExtension.JPG,
                "captureImage",
                null,
                8,
                null
        );
        e2.s output = new e2.s.a(file).a();
        Intrinsics.checkNotNullExpressionValue(output, "ImageCapture.OutputFileO…ons.Builder(file).build()");
        // DirectExecutor runs the callbacks on whatever thread CameraView delivers them on, so k
        // here needs that thread to be the main thread.
        cameraView.g(output, DirectExecutor.INSTANCE, new e2.r() {
            @Override // e.d.a.e2.r
            public void a(e2.t outputFileResults) {
                Intrinsics.checkNotNullParameter(outputFileResults, "outputFileResults");
                savedImage.k(file);
                String lensFacing = lensFacingName(getLensFacing().d());
                // When no orientation has been reported yet, PORTRAIT_UP is used.
                OrientationSensor.Orientation screenDirection = getOrientationDetector().getOrientationLiveData().d();
                if (screenDirection == null) {
                    screenDirection = OrientationSensor.Orientation.PORTRAIT_UP;
                }
                Intrinsics.checkNotNullExpressionValue(screenDirection, "rotationDetector.screenD…reenDirection.PORTRAIT_UP");
                listener.onImageCaptured(
                        file,
                        (int) ExifOrientation.INSTANCE.getRotationDegrees(file),
                        ExifOrientation.INSTANCE.getExifOrientation(file),
                        screenDirection,
                        lensFacing, null
                );
            }

            @Override // e.d.a.e2.r
            public void b(f2 exception) {
                Intrinsics.checkNotNullParameter(exception, "exception");
                System.out.println("take picture error !!");
            }
        });
    }

    public final c0<AspectRatio> getAspectRatio() {
        return aspectRatio;
    }

    /**
     * Only 0 maps to "FRONT"; null and every other value give "BACK".
     */
    public final String lensFacingName(Integer lensFacing) {
        String str = "BACK";
        if (lensFacing != null && lensFacing == 0) {
            str = "FRONT";
        }
        return str;
    }

    public final c0<Integer> getFlashMode() {
        return flashModeLive;
    }

    public final String flashModeName(Integer flashMode) {
        // 2 gives "OFF", 1 gives "ON", and null or anything else gives "NONE".
        return (flashMode == null || flashMode != 2) ? (flashMode == null || flashMode != 1) ? "NONE" : "ON" : "OFF";

    }

    public final c0<Integer> getLensFacing() {
        return lensFacingLive;
    }

    public final c0<File> getSavedImage() {
        return savedImage;
    }

    public final OrientationSensor getOrientationDetector() {
        return (OrientationSensor) orientationDetector.getValue();
    }

    public final c0<Boolean> getGridEnabled() {
        return gridEnabled;
    }

}
