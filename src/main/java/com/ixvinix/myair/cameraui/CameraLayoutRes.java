/*
 * Holds the layout resource ID that CameraXBinding.inflate inflates.
 */
package com.ixvinix.myair.cameraui;

public final class CameraLayoutRes {
    public static final int layoutId = 2131492954;
}
