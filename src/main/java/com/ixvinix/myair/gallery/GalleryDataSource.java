/*
 * Pages images from the MediaStore external images table, newest first by date_added, for a
 * positional paged list. loadInitial either reuses a supplied item list or queries the first page,
 * and loadRange queries each later page. Both steps drop any item that is also in removedItems and
 * add the number dropped to skippedCount. Later queries add skippedCount to their start position,
 * so positions in the shown list still line up with rows in the media store. Without read-storage
 * permission, every load returns an empty page.
 */
package com.ixvinix.myair.gallery;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;
import androidx.paging.PositionalDataSource;

import com.ixvinix.myair.widget.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class GalleryDataSource extends PositionalDataSource<ImageItem> {
    /**
     * These are the columns asked of the provider; only width, height, orientation and _id are
     * read back, while date_added drives the sort order.
     */
    private static final String[] projection = {"width", "height", "orientation", "_id", "date_added"};
    private final Context context;
    private final List<ImageItem> items;
    private final List<ImageItem> removedItems;
    /**
     * This counts the rows dropped so far by removeAll. It is reset by loadInitial and grows with
     * each loadRange.
     */
    private int skippedCount;

    public GalleryDataSource(Context context, List<ImageItem> items, List<ImageItem> removedItems) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(removedItems, "removedItems");
        this.context = context;
        this.items = items;
        this.removedItems = removedItems;
    }

    private final boolean hasStoragePermission() {
        // A result of 0 is PackageManager.PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(this.context, "android.permission.READ_EXTERNAL_STORAGE") == 0;
    }

    private final List<ImageItem> loadImages(int count, int offset) {
        if (!hasStoragePermission()) {
            return new ArrayList();
        }
        return queryImages(count, offset);
    }

    private final List<ImageItem> queryImages(int count, int offset) {
        ArrayList arrayList = new ArrayList();
        // Paging travels as an encoded limit=offset,count query on the URI, in SQL LIMIT form. For
        // example, offset 40 and count 20 give limit=40,20.
        Uri build = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().encodedQuery("limit=" + offset + "," + count).build();
        Context context2 = this.context;
        String[] strArr = projection;
        // Sorting by date_added DESC fixes the row order that offsets count into. A null cursor
        // leaves the result empty.
        Cursor query = context2.getContentResolver().query(build, strArr, null, null, "date_added DESC");
        if (query != null) {
            while (query.moveToNext()) {
                int width = query.getInt(query.getColumnIndexOrThrow("width"));
                int height = query.getInt(query.getColumnIndexOrThrow("height"));
                int orientation = query.getInt(query.getColumnIndexOrThrow("orientation"));
                long id = query.getLong(query.getColumnIndexOrThrow("_id"));
                // Each item's URI is the image's content URI with its _id appended.
                Uri withAppendedId = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                Intrinsics.checkNotNullExpressionValue(withAppendedId, "ContentUris.withAppended\u2026EXTERNAL_CONTENT_URI, id)");
                arrayList.add(new ImageItem(width, height, Integer.valueOf(orientation), null, withAppendedId, null, null, null, 224, null));
            }
        }
        if (query != null) {
            query.close();
        }
        return arrayList;
    }

    @Override
    public void loadInitial(LoadInitialParams params, LoadInitialCallback<ImageItem> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // This holds the instance lock while the page is chosen and skippedCount is reset.
        synchronized (this) {
            List<ImageItem> currentItems = this.items;
            // A non-empty supplied list is used as is, so removeAll below mutates that very list
            // and requestedLoadSize is ignored.
            List<ImageItem> list = (currentItems == null || currentItems.isEmpty()) ? loadImages(params.requestedLoadSize, 0) : this.items;
            int loadedSize = list.size();
            list.removeAll(this.removedItems);
            // Example: 30 rows are loaded and 2 of them are in removedItems, so 28 are delivered
            // and skippedCount becomes 2.
            this.skippedCount = loadedSize - list.size();
            // The page is reported as starting at position 0, with no total count.
            callback.onResult(list, 0);
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public void loadRange(LoadRangeParams params, LoadRangeCallback<ImageItem> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Continuing the example, startPosition 28 plus skippedCount 2 queries from row 30, the
        // first row not yet seen.
        List<ImageItem> loadImages = loadImages(params.loadSize, params.startPosition + this.skippedCount);
        int loadedSize = loadImages.size();
        loadImages.removeAll(this.removedItems);
        // This adds to the count rather than replacing it, so every drop made so far keeps
        // shifting later offsets.
        this.skippedCount += loadedSize - loadImages.size();
        callback.onResult(loadImages);
    }
}
