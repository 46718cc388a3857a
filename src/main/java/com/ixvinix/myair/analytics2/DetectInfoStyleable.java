/*
 * Copies the DetectInfoWidget and GradientTextView styleable arrays and their index constants
 * under short names. Each index is only meaningful in a TypedArray obtained with its own array:
 * the first eleven indices belong to DetectInfoWidget, and orientation belongs to
 * GradientTextView.
 */
package com.ixvinix.myair.analytics2;

import com.ixvinix.myair.R;

/**
 * Holds the styleable arrays and attribute indices of DetectInfoWidget and GradientTextView.
 */
public final class DetectInfoStyleable {
    /**
     * Pass this array to obtainStyledAttributes. The constants that follow are positions within
     * it.
     */
    public static final int[] DetectInfoWidget = R.styleable.DetectInfoWidget;
    public static final int padding = R.styleable.DetectInfoWidget_padding;
    public static final int guideInset = R.styleable.DetectInfoWidget_guideInset;
    public static final int background = R.styleable.DetectInfoWidget_background;
    public static final int textColor = R.styleable.DetectInfoWidget_textColor;
    public static final int icon = R.styleable.DetectInfoWidget_icon;
    public static final int status = R.styleable.DetectInfoWidget_status;
    public static final int header = R.styleable.DetectInfoWidget_header;
    public static final int showGuides = R.styleable.DetectInfoWidget_showGuides;
    public static final int showSwitchButton = R.styleable.DetectInfoWidget_showSwitchButton;
    public static final int enableMove = R.styleable.DetectInfoWidget_enableMove;
    public static final int enableScale = R.styleable.DetectInfoWidget_enableScale;

    /**
     * Use this array, not DetectInfoWidget, when reading orientation. The Java name drops the
     * gradient prefix of the attribute it reads.
     */
    public static final int[] GradientTextView = R.styleable.GradientTextView;
    public static final int orientation = R.styleable.GradientTextView_gradientOrientation;
}
