/*
 * Gives typed references to the views of the camera layout. inflate inflates the layout, attaches
 * it to the parent only when asked, and hands the root to bind. bind looks up each required view
 * by ID in a fixed order. The first missing view stops the chain and throws a NullPointerException
 * that names that view's resource. The root itself serves as both the root and cameraContainer.
 */
package com.ixvinix.myair.cameraui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.CameraView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinix.myair.camera.view.DrawView;
import com.ixvinix.myair.cameraui.CameraButtonIds;
import com.ixvinix.myair.cameraui.CameraLayoutRes;

public final class CameraXBinding {
    /**
     * This is the same object as cameraContainer; both come from the view passed to bind.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout cameraContainer;
    public final ImageButton cameraCaptureButton;
    public final DrawView drawView;
    public final ImageButton switchFlashButton;
    public final CameraView cameraView;
    public final ImageView dvSnapshot;
    public final ImageButton switchAspectRatioButton;
    public final ImageButton cameraSwitchButton;
    public final ImageButton faceDetectButton;
    public final ImageButton photoViewButton;
    public final TextView tvMeasure;
    public final View topOverlay;
    public final View bottomOverlay;

    /**
     * Arguments are matched by position, and the parameter names differ from the fields.
     * timerButton fills cameraSwitchButton, gridButton fills faceDetectButton, closeButton fills
     * photoViewButton, thumbnailView fills dvSnapshot and statusText fills tvMeasure. The barrier
     * only has to exist; it is not stored.
     */
    private CameraXBinding(
            ConstraintLayout rootView,
            Barrier barrier,
            ImageButton captureButton,
            ConstraintLayout container,
            DrawView drawView,
            ImageButton flashButton,
            CameraView cameraView,
            ImageView thumbnailView,
            ImageButton ratioButton,
            ImageButton timerButton,
            ImageButton gridButton,
            ImageButton closeButton,
            TextView statusText,
            View topOverlay,
            View bottomOverlay
    ) {
        this.rootView = rootView;
        this.cameraCaptureButton = captureButton;
        this.cameraContainer = container;
        this.drawView = drawView;
        this.switchFlashButton = flashButton;
        this.cameraView = cameraView;
        this.dvSnapshot = thumbnailView;
        this.switchAspectRatioButton = ratioButton;
        this.cameraSwitchButton = timerButton;
        this.faceDetectButton = gridButton;
        this.photoViewButton = closeButton;
        this.tvMeasure = statusText;
        this.topOverlay = topOverlay;
        this.bottomOverlay = bottomOverlay;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout, and each found view must match its cast; otherwise a
     * ClassCastException is thrown instead of the missing-view error.
     */
    public static CameraXBinding bind(View rootView) {
        // id is reassigned before every lookup so that, when a lookup returns null and control
        // falls out of the nest, it still holds the ID that was missing.
        int id = CameraButtonIds.barrier;
        Barrier barrier = (Barrier) rootView.findViewById(id);
        if (barrier != null) {
            id = CameraButtonIds.captureButton;
            ImageButton captureButton = (ImageButton) rootView.findViewById(id);
            if (captureButton != null) {
                // The root view itself serves as the container
                ConstraintLayout container = (ConstraintLayout) rootView;
                id = CameraButtonIds.drawView;
                DrawView drawView = (DrawView) rootView.findViewById(id);
                if (drawView != null) {
                    id = CameraButtonIds.flashButton;
                    ImageButton flashButton = (ImageButton) rootView.findViewById(id);
                    if (flashButton != null) {
                        id = CameraButtonIds.cameraView;
                        CameraView cameraView = (CameraView) rootView.findViewById(id);
                        if (cameraView != null) {
                            id = CameraButtonIds.thumbnailView;
                            ImageView thumbnailView = (ImageView) rootView.findViewById(id);
                            if (thumbnailView != null) {
                                id = CameraButtonIds.ratioButton;
                                ImageButton ratioButton = (ImageButton) rootView.findViewById(id);
                                if (ratioButton != null) {
                                    id = CameraButtonIds.timerButton;
                                    ImageButton timerButton = (ImageButton) rootView.findViewById(id);
                                    if (timerButton != null) {
                                        id = CameraButtonIds.gridButton;
                                        ImageButton gridButton = (ImageButton) rootView.findViewById(id);
                                        if (gridButton != null) {
                                            id = CameraButtonIds.closeButton;
                                            ImageButton closeButton = (ImageButton) rootView.findViewById(id);
                                            if (closeButton != null) {
                                                id = CameraButtonIds.statusText;
                                                TextView statusText = (TextView) rootView.findViewById(id);
                                                if (statusText != null) {
                                                    id = CameraButtonIds.topOverlay;
                                                    View topOverlay = rootView.findViewById(id);
                                                    if (topOverlay != null) {
                                                        id = CameraButtonIds.bottomOverlay;
                                                        View bottomOverlay = rootView.findViewById(id);
                                                        if (bottomOverlay != null) {
                                                            // The root is cast again here, so the root and
                                                            // container arguments refer to the same view.
                                                            return new CameraXBinding(
                                                                    (ConstraintLayout) rootView,
                                                                    barrier,
                                                                    captureButton,
                                                                    container,
                                                                    drawView,
                                                                    flashButton,
                                                                    cameraView,
                                                                    thumbnailView,
                                                                    ratioButton,
                                                                    timerButton,
                                                                    gridButton,
                                                                    closeButton,
                                                                    statusText,
                                                                    topOverlay,
                                                                    bottomOverlay
                                                            );
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only through a failed lookup. For example, if the draw view is absent,
        // id equals CameraButtonIds.drawView and the message ends with that resource's name.
        String resourceId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
    }

    /**
     * If isRoot is true, parent must be non-null, or addView throws.
     */
    public static CameraXBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean isRoot) {
        int id = CameraLayoutRes.layoutId;
        // Passing false for attachToRoot still lets the parent supply layout params, while the
        // attach happens only on the explicit addView below.
        View root = inflater.inflate(id, parent, false);
        if (isRoot) {
            parent.addView(root);
        }
        return bind(root);
    }


}
