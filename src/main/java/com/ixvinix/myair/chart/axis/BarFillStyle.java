package com.ixvinix.myair.chart.axis;

/**
 * How CustomBarRenderer fills a bar.
 */
public enum BarFillStyle {
    /**
     * The only value; each bar is filled with one colour.
     */
    Solid
}
