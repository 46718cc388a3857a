/*
 * Runs PhotoActivity end to end against MediaRows, a content provider registered under the media
 * store authority that keeps its rows in a list and its bytes in app files. The first test stores
 * a blue JPEG as the only media row, opens the editor with a detection card and taps the gallery
 * item. It saves, checking that the second row decodes to a mostly blue image with the card drawn
 * over part of it. It then shares, checking that a third row is offered through a chooser. The
 * second test damages the file after its thumbnail loaded and checks that save leaves the buttons
 * enabled. Both poll with waitFor, advancing the main looper's clock through later().
 */
package com.ixvinix.myair.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvinix.myair.CoreApplication;
import com.ixvinix.myair.R;
import com.ixvinix.myair.TestApp;
import com.ixvinix.myair.activity.PhotoActivity;
import com.ixvinix.myair.common.model.LastDetectInfo;
import com.ixvinix.myair.db.TestDatabase;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The camera's gallery button opens PhotoActivity with the detection card only: the gallery lists
 * the photo the camera saved, a tap opens it in the editor with the PM2.5 card over it, save
 * writes the photo with the card drawn in as a new media file, and share offers such a file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorTest {
    /**
     * Clearing the property before and after each test stops activity-context creation from
     * carrying over into other tests in the same process.
     */
    @Before
    @After
    public void reset() {
        TestDatabase.INSTANCE.close();
        System.clearProperty("robolectric.createActivityContexts");
    }

    @Test
    public void galleryPhotoSavedWithTheCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Started by the system at app start on a device (Picasso's manifest entry); Robolectric starts it on demand.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Registering under MediaStore.AUTHORITY routes the app's media queries, inserts, updates
        // and file opens to MediaRows.
        MediaRows media = Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
        Bitmap blue = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        ContentValues photo = new ContentValues();
        photo.put("width", 300);
        photo.put("height", 400);
        photo.put("mime_type", "image/jpeg");
        // Becomes row index 0 with id 1; its bytes go in the file media-1 in the app's files
        // directory.
        Uri photoUri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        // The bytes can only be written after the insert, because the file name comes from the new
        // row's id.
        try (FileOutputStream out = new FileOutputStream(media.file(photoUri))) {
            blue.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The PM2.5 value "35" is the one later checked in the editor's card.
        LastDetectInfo card = new LastDetectInfo(LastDetectInfo.SourceType.DETECTOR, "Taipei", "35", null, "2026/12/13 8:00", Color.RED, null);
        Intent fromCamera = new Intent(app, PhotoActivity.class)
                .putExtra("com.ixvinix.myair.activity.PhotoActivity.lastDetectInfo", card);
        // An activity context with a display, as on a device (the editor reads the display's size).
        System.setProperty("robolectric.createActivityContexts", "true");
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class, fromCamera).setup().get();

        RecyclerView gallery = activity.findViewById(R.id.recyclerView);
        // Also waits for the thumbnail drawable, not just the row view, because Picasso loads it
        // asynchronously.
        TestApp.waitFor("the gallery shows the photo", () -> gallery.getChildCount() == 1
                && ((ImageView) gallery.getChildAt(0).findViewById(R.id.singleImageView)).getDrawable() != null);
        gallery.getChildAt(0).performClick();
        // later() always returns true; placed first, it makes each poll advance the clock before
        // the views are checked.
        TestApp.waitFor("the photo and the card in the editor", () -> later() && activity.findViewById(R.id.photoView) != null
                && ((ImageView) activity.findViewById(R.id.photoView)).getDrawable() != null
                && activity.findViewById(R.id.detectInfo).getAlpha() == 1f);
        TextView pm25 = activity.findViewById(R.id.tvWidgetDetectInfoPm25Value);
        assertEquals("35", pm25.getText().toString());

        activity.findViewById(R.id.btnSave).performClick();
        // Row index 1 is the saved image; waiting for IS_PENDING to be false means the app
        // finished writing and cleared the flag through update.
        TestApp.waitFor("the saved image", () -> later() && media.rows.size() == 2
                && Boolean.FALSE.equals(media.rows.get(1).getAsBoolean(MediaStore.MediaColumns.IS_PENDING))
                && activity.findViewById(R.id.btnShare).isEnabled()); // the editor's buttons are back
        // media.uri(1) carries id 2, the saved image's row.
        Bitmap saved = BitmapFactory.decodeFile(media.file(media.uri(1)).getPath());
        assertEquals(300, saved.getWidth());
        assertEquals(400, saved.getHeight(), 1); // the crop rounds down
        int blueCount = 0, cardCount = 0;
        // Samples every fifth pixel: 60 columns by 80 rows, 4800 samples in all.
        for (int x = 0; x < 300; x += 5) {
            for (int y = 0; y < 400; y += 5) {
                int p = saved.getPixel(x, y);
                // Anything outside these bounds counts as card, including photo pixels that JPEG
                // encoding pushed out of them.
                if (Color.blue(p) > 200 && Color.red(p) < 60 && Color.green(p) < 60) blueCount++;
                else cardCount++;
            }
        }
        // More than 1000 blue samples out of 4800 shows the photo was kept; more than 100 others
        // shows the card was drawn in.
        assertTrue("photo kept: " + blueCount, blueCount > 1000);
        assertTrue("card drawn in: " + cardCount, cardCount > 100);

        // Share saves it again and offers that file to other apps.
        activity.findViewById(R.id.btnShare).performClick();
        // peek leaves the intent in the queue so that the next line can take it.
        TestApp.waitFor("the share chooser", () -> later() && shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Share inserts a new row, index 2 with id 3, rather than reusing the saved one.
        assertEquals(media.uri(2), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(media.file(media.uri(2)).length() > 0);
    }

    @Test
    public void savingAPhotoThatCouldNotBeLoadedGivesTheButtonsBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(PicassoProvider.class);
        MediaRows media = Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
        ContentValues photo = new ContentValues();
        photo.put("width", 300);
        photo.put("height", 400);
        photo.put("mime_type", "image/jpeg");
        Uri photoUri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        try (FileOutputStream out = new FileOutputStream(media.file(photoUri))) {
            // An unfilled new bitmap still encodes as a valid JPEG, so the gallery's thumbnail can
            // load.
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        LastDetectInfo card = new LastDetectInfo(LastDetectInfo.SourceType.DETECTOR, "Taipei", "35", null, "2026/12/13 8:00", Color.RED, null);
        System.setProperty("robolectric.createActivityContexts", "true");
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class, new Intent(app, PhotoActivity.class)
                .putExtra("com.ixvinix.myair.activity.PhotoActivity.lastDetectInfo", card)).setup().get();
        RecyclerView gallery = activity.findViewById(R.id.recyclerView);
        TestApp.waitFor("the gallery shows the photo", () -> gallery.getChildCount() == 1
                && ((ImageView) gallery.getChildAt(0).findViewById(R.id.singleImageView)).getDrawable() != null);
        // the file is damaged after its thumbnail was read, so the editor cannot decode it
        try (FileOutputStream out = new FileOutputStream(media.file(photoUri))) {
            // Overwrites the same file, so the row remains but its bytes no longer decode.
            out.write("not a picture".getBytes(StandardCharsets.US_ASCII));
        }
        // Drops Picasso's cached copy for this URI, so the editor has to read the damaged file.
        Picasso.get().invalidate(photoUri);
        gallery.getChildAt(0).performClick();
        TestApp.waitFor("the editor with the card but no photo", () -> later() && activity.findViewById(R.id.detectInfo) != null
                && activity.findViewById(R.id.detectInfo).getAlpha() == 1f);

        activity.findViewById(R.id.btnSave).performClick();
        // One 100 ms advance lets the save attempt run before the button is checked.
        later();
        assertTrue("nothing to save, so editing goes on", activity.findViewById(R.id.btnSave).isEnabled());
    }

    /** Lets the clock run on (Picasso batches its results, the editor fades in and posts with delays). */
    private static boolean later() {
        // Runs everything due on the main looper within the next 100 ms of clock time; it returns
        // true so it can sit inside waitFor conditions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return true;
    }

    /** The device's media store as far as the app uses it: rows by id, each backed by a file. */
    public static class MediaRows extends ContentProvider {
        /**
         * Synchronized because the app may insert or update from background threads while the test
         * reads rows.
         */
        final List<ContentValues> rows = Collections.synchronizedList(new ArrayList<>());

        Uri uri(int index) {
            // Row index i has id i + 1, matching the _id written in insert.
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, index + 1);
        }

        File file(Uri uri) {
            // One file per id in the app's files directory; it does not exist until something
            // writes to it.
            return new File(getContext().getFilesDir(), "media-" + ContentUris.parseId(uri));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ContentValues row = new ContentValues(values);
            // _id and date_added both equal the new row's 1-based position, so a newer row always
            // has a larger date.
            row.put("_id", rows.size() + 1);
            row.put("date_added", rows.size() + 1);
            rows.add(row);
            // rows.size() - 1 is the new row's index, so the returned URI carries id equal to the
            // size; the first insert returns id 1.
            return uri(rows.size() - 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Walks the rows newest first, so a collection query lists the latest insert first;
            // selection and sortOrder are not applied.
            for (int i = rows.size() - 1; i >= 0; i--) {
                // When the URI ends in a number, only the row with that id is returned; a
                // collection URI returns every row.
                if (uri.getLastPathSegment().matches("\\d+") && ContentUris.parseId(uri) != i + 1) continue;
                Object[] values = new Object[projection.length];
                // Columns a row lacks come back as null in the cursor.
                for (int c = 0; c < projection.length; c++) values[c] = rows.get(i).get(projection[c]);
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The id is mapped back to a list index by subtracting one.
            return rows.get((int) ContentUris.parseId(uri) - 1).getAsString("mime_type");
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // parseMode turns the mode string, such as "r" or "w", into the descriptor's open
            // flags.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Merges the new values into the row, which is how a pending flag set at insert gets
            // cleared; it reports one row changed.
            rows.get((int) ContentUris.parseId(uri) - 1).putAll(values);
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Removes no rows and reports zero.
            return 0;
        }
    }
}
