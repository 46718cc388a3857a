package com.ixvinix.myair.cameraui;

/**
 * Holds a generated string resource ID for the camera UI.
 */
public final class CameraStringRes {
    public final static int stringId = 2131821254;
}
