/*
 * Gives each camera view ID a static constant, in one set under its layout name and in a second
 * set under a role name. Several IDs therefore have two constants holding the same value.
 */
package com.ixvinix.myair.cameraui;

import com.ixvinix.myair.R;

/**
 * Holds the view IDs of the camera layout: the names CameraXFragment's click handler compares,
 * and the names CameraXBinding looks its views up by (the same views).
 */
public final class CameraButtonIds {
    public static final int camera_capture_button = R.id.camera_capture_button;
    public static final int camera_switch_button = R.id.camera_switch_button;
    public static final int photo_view_button = R.id.photo_view_button;
    public static final int switch_flash_button = R.id.switch_flash_button;
    public static final int tv_measure = R.id.tv_measure;
    public static final int switch_aspect_ratio_button = R.id.switch_aspect_ratio_button;

    /**
     * barrier, drawView, cameraView, thumbnailView, gridButton, topOverlay and bottomOverlay
     * appear only in the role-name set.
     */
    public static final int barrier = R.id.barrier;
    /**
     * Six role names share an ID with a layout name: captureButton, flashButton, ratioButton,
     * timerButton, closeButton and statusText. Comparing either name with a clicked view's ID
     * gives the same result.
     */
    public static final int captureButton = R.id.camera_capture_button;
    public static final int drawView = R.id.draw_view;
    public static final int flashButton = R.id.switch_flash_button;
    public static final int cameraView = R.id.camera_view;
    public static final int thumbnailView = R.id.dv_snapshot;
    public static final int ratioButton = R.id.switch_aspect_ratio_button;
    public static final int timerButton = R.id.camera_switch_button;
    public static final int gridButton = R.id.face_detect_button;
    public static final int closeButton = R.id.photo_view_button;
    public static final int statusText = R.id.tv_measure;
    public static final int topOverlay = R.id.top_overlay;
    public static final int bottomOverlay = R.id.bottom_overlay;
}
