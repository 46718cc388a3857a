package com.ixvinix.myair.analytics2;

import com.ixvinix.myair.R;

/**
 * Holds the theme colour resource IDs DetectInfoWidget draws its guides with (corners in the
 * primary colour, border in the secondary one).
 */
public final class CommonResIds {
    /**
     * These are colour resource IDs, not colour values, so resolve them before drawing.
     */
    public static final int primaryResId = R.color.colorPrimary;
    public static final int secondaryResId = R.color.colorSecondary;
}
