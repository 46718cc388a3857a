// Stand-in for androidx.camera.view.CameraView (old camera-view alpha API), which the served CameraX
// (1.5.x) no longer has. Not the real thing: there is no camera device here. It keeps the lens,
// zoom and flash it is given, and takePicture writes a plain JPEG frame (with an EXIF orientation tag,
// as a device camera does) to the requested file and answers the callback on the main thread.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public class CameraView extends FrameLayout {
    /** Size of the frame the stand-in "captures" (portrait, 3:4). */
    public static final int FRAME_WIDTH = 480;
    public static final int FRAME_HEIGHT = 640;

    private LifecycleOwner lifecycleOwner;
    private Integer lensFacing = CameraSelector.LENS_FACING_BACK;
    private float zoomRatio = 1f;
    private int flash = ImageCapture.FLASH_MODE_OFF;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the owner; the library's CameraView binds the camera use cases to it here.
     */
    public void bindToLifecycle(LifecycleOwner owner) {
        lifecycleOwner = owner;
    }

    public void setCameraLensFacing(Integer lensFacing) {
        this.lensFacing = lensFacing;
    }

    public Integer getCameraLensFacing() {
        return lensFacing;
    }

    public void setZoomRatio(float zoomRatio) {
        this.zoomRatio = zoomRatio;
    }

    public float getZoomRatio() {
        return zoomRatio;
    }

    public void setFlash(int flashMode) {
        flash = flashMode;
    }

    public int getFlash() {
        return flash;
    }

    public void takePicture(ImageCapture.OutputFileOptions options, Executor executor,
                            ImageCapture.OnImageSavedCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (lifecycleOwner == null) {
                executor.execute(() -> callback.onError(new ImageCaptureException(
                        ImageCapture.ERROR_CAMERA_CLOSED, "Not bound to a lifecycle.", null)));
                return;
            }
            // Only file-based options work here: with MediaStore or OutputStream options,
            // getFile() is null and writeFrame throws a NullPointerException, which never reaches
            // the callback. CameraX writes to those targets.
            File file = options.getFile();
            try {
                writeFrame(file);
                executor.execute(() -> callback.onImageSaved(new ImageCapture.OutputFileResults(Uri.fromFile(file))));
            } catch (IOException e) {
                executor.execute(() -> callback.onError(new ImageCaptureException(
                        ImageCapture.ERROR_FILE_IO, "Cannot save the capture.", e)));
            }
        });
    }

    private void writeFrame(File file) throws IOException {
        Bitmap frame = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
        // The back lens "sees" a sky blue scene, the front one a warm one.
        new Canvas(frame).drawColor(lensFacing != null && lensFacing == CameraSelector.LENS_FACING_FRONT
                ? Color.rgb(230, 180, 150) : Color.rgb(120, 170, 220));
        try (OutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
        exif.saveAttributes();
    }
}
