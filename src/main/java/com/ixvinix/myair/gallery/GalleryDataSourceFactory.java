/*
 * Creates GalleryDataSource instances for a paged list. Each source gets the current snapshot as
 * its starting items and the shared selectedItems list as its removedItems, so selected images
 * drop out of the gallery. addImage stores a copy of the shown list, adds one item to the
 * selection and invalidates the latest source so the pager calls create again. invalidate clears
 * the snapshot so the next source re-queries the media store, and it can also clear the selection.
 */
package com.ixvinix.myair.gallery;

import android.content.Context;

import com.ixvinix.myair.widget.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

import androidx.paging.DataSource;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GalleryDataSourceFactory extends DataSource.Factory<Integer, ImageItem> {
    private final Context context;
    /**
     * When non-null, the next source uses this list for its first page instead of running a query.
     */
    private List<ImageItem> snapshot;
    /**
     * This is the most recently created source, the only one that addImage and invalidate
     * invalidate.
     */
    private GalleryDataSource source;
    /**
     * This one list is shared by reference with every source, so adding to it changes what later
     * loads remove.
     */
    private final List<ImageItem> selectedItems;

    public GalleryDataSourceFactory(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.selectedItems = new ArrayList();
    }

    /**
     * When bit 1 of the mask is set, z was not supplied and defaults to false.
     */
    public static void invalidate$default(GalleryDataSourceFactory galleryDataSourceFactory, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = false;
        }
        galleryDataSourceFactory.invalidate(z);
    }

    @Override
    public DataSource<Integer, ImageItem> create() {
        GalleryDataSource galleryDataSource = new GalleryDataSource(this.context, this.snapshot, this.selectedItems);
        this.source = galleryDataSource;
        Intrinsics.checkNotNull(galleryDataSource);
        return galleryDataSource;
    }

    public final void addImage(List<ImageItem> list, ImageItem imageItem) {
        Intrinsics.checkNotNullParameter(imageItem, "imageItem");
        // The list is copied, so the source's removeAll works on this copy and not on the caller's
        // list.
        this.snapshot = list != null ? CollectionsKt.toMutableList(list) : null;
        this.selectedItems.add(imageItem);
        GalleryDataSource galleryDataSource = this.source;
        if (galleryDataSource != null) {
            galleryDataSource.invalidate();
        }
    }

    public final void invalidate(boolean z) {
        // Clearing the snapshot makes the next create query from offset 0 again.
        this.snapshot = null;
        if (z) {
            this.selectedItems.clear();
        }
        GalleryDataSource galleryDataSource = this.source;
        if (galleryDataSource != null) {
            galleryDataSource.invalidate();
        }
    }
}
