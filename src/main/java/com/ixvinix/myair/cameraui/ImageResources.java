package com.ixvinix.myair.cameraui;

import com.ixvinix.myair.R;

/**
 * Holds the drawable resource IDs of the camera buttons (flash and aspect-ratio icons).
 */
public final class ImageResources {
    /**
     * Two icon pairs, one drawable for each state of the flash and aspect-ratio buttons.
     */
    public static final int ic_flash_on = R.drawable.ic_flash_on;
    public static final int ic_flash_off = R.drawable.ic_flash_off;
    public static final int ic_ratio_3_4 = R.drawable.ic_ratio_3_4;
    public static final int ic_ratio_full = R.drawable.ic_ratio_full;
}
