/*
 * Holds two lookup tables that turn a SparkleStyle or PaintKind ordinal into a fixed case number
 * from 1 to 3, so a switch over these enums keeps working if the constants are reordered.
 */
package com.ixvinix.myair.feature.dashboard;

public final class IndicatorSwitchMaps {
    public static final int[] $SwitchMap$com$ixvinix$myair$feature$dashboard$ArcIndicatorView$PaintKind;
    public static final int[] $SwitchMap$com$ixvinix$myair$feature$dashboard$ArcIndicatorView$SparkleStyle;

    static {
        // Each array is sized from values().length so every ordinal is a valid index; a constant
        // not listed here keeps 0.
        int[] map = new int[ArcIndicatorView.SparkleStyle.values().length];
        map[ArcIndicatorView.SparkleStyle.CIRCLE.ordinal()] = 1;
        map[ArcIndicatorView.SparkleStyle.STAR.ordinal()] = 2;
        map[ArcIndicatorView.SparkleStyle.NONE.ordinal()] = 3;
        $SwitchMap$com$ixvinix$myair$feature$dashboard$ArcIndicatorView$SparkleStyle = map;
        map = new int[ArcIndicatorView.PaintKind.values().length];
        map[ArcIndicatorView.PaintKind.ARC.ordinal()] = 1;
        map[ArcIndicatorView.PaintKind.POINT.ordinal()] = 2;
        map[ArcIndicatorView.PaintKind.STAR.ordinal()] = 3;
        $SwitchMap$com$ixvinix$myair$feature$dashboard$ArcIndicatorView$PaintKind = map;
    }
}
