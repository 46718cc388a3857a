package com.ixvinix.myair.photo;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import com.ixvinix.myair.cameraui.exif.ExifOrientation;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The rotation a photo is shown and edited with comes from its EXIF orientation: a photo without
 * the tag stands upright, a tagged one turns by its tag.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoOrientationTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File jpeg() throws Exception {
        File file = folder.newFile("photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void untaggedPhotoIsUprightTaggedOneTurns() throws Exception {
        File photo = jpeg();
        assertEquals(ExifInterface.ORIENTATION_NORMAL, ExifOrientation.INSTANCE.getExifOrientation(photo));
        assertEquals(0f, ExifOrientation.INSTANCE.getRotationDegrees(photo), 0f);

        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        assertEquals(90f, ExifOrientation.INSTANCE.getRotationDegrees(photo), 0f);
    }
}
