/*
 * Checks that FirebaseStorageUploader stores a dump under an Android folder and keeps the first
 * content when the same name is uploaded again, by reading the stored file from the app's files
 * directory.
 */
package com.ixvinix.myair.ui.util2;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CloudUploadTest {
    @Test
    public void aDumpIsUploadedUnderAndroidOnceAndNeverOverwritten() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Uploader uploader = new FirebaseStorageUploader();
        byte[] first = "first dump".getBytes(StandardCharsets.US_ASCII);

        // The same name is uploaded twice with different bytes; the check below expects the first
        // bytes to remain.
        uploader.upload("20261212080000_myAir_1.0.bin", "application/octet-stream", first);
        uploader.upload("20261212080000_myAir_1.0.bin", "application/octet-stream", "second".getBytes(StandardCharsets.US_ASCII));

        // The stored copy sits under firebase-storage/default/Android/ in the files directory,
        // followed by the upload name unchanged.
        File stored = new File(context.getFilesDir(), "firebase-storage/default/Android/20261212080000_myAir_1.0.bin");
        assertArrayEquals(first, Files.readAllBytes(stored.toPath()));
    }
}
