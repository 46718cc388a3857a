/*
 * Binds the widget-detail screen layout, exposing its four image buttons, content area, detection
 * info widget, image view, zoomable PhotoView and snapping recycler as public fields. inflate
 * creates the tree unattached and then calls bind. bind looks up thirteen child views in a fixed
 * order inside a labelled block. Each lookup first stores its id in a shared local, so the first
 * missing view stops the search and its id is reported in a NullPointerException. A successful
 * bind returns a binding holding every required view. The root must be a ConstraintLayout.
 */
package com.ixvinix.myair.widget.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.github.chrisbanes.photoview.PhotoView;
import com.ixvinix.myair.library.view.DetectInfoWidget;
import com.ixvinix.myair.gallery.EditorViewIds;
import com.ixvinix.myair.gallery.LayoutResIds;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;

public final class WidgetDetailBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageButton firstButton;

    @NonNull
    public final ImageButton secondButton;

    @NonNull
    public final ImageButton thirdButton;

    @NonNull
    public final ImageButton fourthButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final DetectInfoWidget detectInfo;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final PhotoView photoView;

    @NonNull
    public final MultiSnapRecyclerView snapRecyclerView;

    /**
     * Receives every view checked in bind, in lookup order. Only the root and the nine public
     * fields are kept.
     */
    private WidgetDetailBinding(@NonNull ConstraintLayout root, @NonNull Barrier barrier, @NonNull ImageButton firstButton, @NonNull ImageButton secondButton, @NonNull ImageButton thirdButton, @NonNull ImageButton fourthButton, @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout rootLayout, @NonNull DetectInfoWidget detectInfo, @NonNull Guideline guideline, @NonNull ImageView imageView, @NonNull PhotoView photoView, @NonNull ImageView placeholderImage, @NonNull MultiSnapRecyclerView snapRecyclerView) {

        this.root = root;

        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.contentLayout = contentLayout;
        this.detectInfo = detectInfo;
        this.imageView = imageView;
        this.photoView = photoView;
        this.snapRecyclerView = snapRecyclerView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static WidgetDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Same pattern as the other bindings: inflate detached, optionally add to the non-null
        // parent, then bind.
        View view = inflater.inflate(LayoutResIds.widgetDetail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static WidgetDetailBinding bind(@NonNull View view) {
        int id;

        // Any null lookup breaks out of this block with id still holding that view's id. Only a
        // full pass reaches the return inside.
        missingId: {
            // The barrier, guideline and placeholder image must exist in the layout for bind to
            // succeed, just like the exposed views.
            id = EditorViewIds.barrier;
            Barrier barrier = view.findViewById(id);
            if (barrier == null) {
                break missingId;
            }

            id = EditorViewIds.firstButton;
            ImageButton firstButton = view.findViewById(id);
            if (firstButton == null) {
                break missingId;
            }

            id = EditorViewIds.secondButton;
            ImageButton secondButton = view.findViewById(id);
            if (secondButton == null) {
                break missingId;
            }

            id = EditorViewIds.thirdButton;
            ImageButton thirdButton = view.findViewById(id);
            if (thirdButton == null) {
                break missingId;
            }

            id = EditorViewIds.fourthButton;
            ImageButton fourthButton = view.findViewById(id);
            if (fourthButton == null) {
                break missingId;
            }

            id = EditorViewIds.contentLayout;
            ConstraintLayout contentLayout = view.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            // Cast inside the block, so a wrong root type throws ClassCastException and never
            // reaches the missing-id message.
            ConstraintLayout rootLayout = (ConstraintLayout) view;

            id = EditorViewIds.detectInfo;
            DetectInfoWidget detectInfo = view.findViewById(id);
            if (detectInfo == null) {
                break missingId;
            }

            id = EditorViewIds.guideline;
            Guideline guideline = view.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = EditorViewIds.imageView;
            ImageView imageView = view.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = EditorViewIds.photoView;
            PhotoView photoView = view.findViewById(id);
            if (photoView == null) {
                break missingId;
            }

            id = EditorViewIds.placeholderImage;
            ImageView placeholderImage = view.findViewById(id);
            if (placeholderImage == null) {
                break missingId;
            }

            id = EditorViewIds.snapRecyclerView;
            MultiSnapRecyclerView snapRecyclerView = view.findViewById(id);
            if (snapRecyclerView == null) {
                break missingId;
            }

            // The root view is passed twice, as root and as rootLayout.
            return new WidgetDetailBinding((ConstraintLayout) view, barrier, firstButton, secondButton, thirdButton, fourthButton, contentLayout, rootLayout, detectInfo, guideline, imageView, photoView, placeholderImage, snapRecyclerView);
        }

        // Reached only through a break, so id is the first view in lookup order that was not
        // found.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
