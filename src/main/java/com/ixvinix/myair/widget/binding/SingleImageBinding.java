/*
 * Wraps the single-image layout so callers get its ConstraintLayout root and ImageView directly.
 * inflate builds the view tree and always goes through bind. bind finds the image by id and fails
 * with a NullPointerException naming the missing resource, so a layout without that view fails at
 * once and not at first use. getIvLayoutGalleryPhotoView returns the same ImageView as the public
 * field.
 */
package com.ixvinix.myair.widget.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinix.myair.gallery.EditorViewIds;
import com.ixvinix.myair.gallery.LayoutResIds;

public final class SingleImageBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView imageView;

    private SingleImageBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /** The gallery thumbnail view under the name GalleryAdapter uses (layout_gallery_photo_view). */
    @NonNull
    public ImageView getIvLayoutGalleryPhotoView() {
        return imageView;
    }

    @NonNull
    public static SingleImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then added by hand only when attachToParent is true. In that case a
        // null parent throws.
        View root = inflater.inflate(LayoutResIds.singleImage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleImageBinding bind(@NonNull View view) {
        int id;

        id = EditorViewIds.singleImageView;
        ImageView imageView = view.findViewById(id);
        if (imageView == null) {
            // Turns the numeric id into its resource name for a readable error.
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the layout root to be a ConstraintLayout.
        return new SingleImageBinding((ConstraintLayout) view, imageView);
    }
}
