/*
 * Holds the integer resource ID named saving_image for the camera UI.
 */
package com.ixvinix.myair.cameraui;

public final class CameraStringRes {
    public final static int saving_image = 2131821254;
}
