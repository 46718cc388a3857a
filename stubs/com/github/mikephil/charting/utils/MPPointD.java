// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: not the real library; only the members the app calls.
package com.github.mikephil.charting.utils;

public class MPPointD {
    public double x;
    public double y;

    public static MPPointD getInstance(double x, double y) {
        MPPointD p = new MPPointD();
        p.x = x;
        p.y = y;
        return p;
    }

    /**
     * Does nothing; the library pools it.
     */
    public static void recycleInstance(MPPointD instance) {
    }
}
