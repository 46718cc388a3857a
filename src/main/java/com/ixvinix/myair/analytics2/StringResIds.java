package com.ixvinix.myair.analytics2;

import com.ixvinix.myair.R;

/**
 * Holds the default style resource ID of DetectInfoWidget (its dark theme).
 */
public final class StringResIds {
    /**
     * This is a style resource ID, usable as the default style when reading DetectInfoWidget
     * attributes.
     */
    public static final int stringResId = R.style.DetectInfoWidgetTheme_Dark;
}
