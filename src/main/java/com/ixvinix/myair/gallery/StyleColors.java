package com.ixvinix.myair.gallery;

import com.ixvinix.myair.R;

/**
 * The share-card styles the image editor offers (DetectInfoWidget.applyStyle), for the app's own
 * readings and for station readings.
 */
public final class StyleColors {
    /**
     * These are style resource ids, not colours. Each of default, bright and fresh has a _station
     * twin for station readings, so adding a style needs both entries.
     */
    public static final int style_default = R.style.DetectInfoWidgetTheme_Editor;
    public static final int style_bright = R.style.DetectInfoWidgetTheme_Editor_Bright;
    public static final int style_fresh = R.style.DetectInfoWidgetTheme_Editor_Fresh;
    public static final int style_default_station = R.style.DetectInfoWidgetTheme_Editor_Station;
    public static final int style_bright_station = R.style.DetectInfoWidgetTheme_Editor_Station_Bright;
    public static final int style_fresh_station = R.style.DetectInfoWidgetTheme_Editor_Station_Fresh;

    private StyleColors() {}
}
