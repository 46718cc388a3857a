// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: not the real library; only the members the app calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private final AxisDependency mAxisDependency;
    protected boolean mDrawZeroLine = false;
    protected float mMinWidth = 0f;

    public YAxis() {
        this(AxisDependency.LEFT);
    }

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public void setMinWidth(float minWidth) {
        mMinWidth = minWidth;
    }

    /** The y axis has 10% space above and below the data unless its ends are fixed. */
    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        // Fixed 10% here; the library lets setSpaceTop/setSpaceBottom change it.
        mSpaceMin = range / 100f * 10f;
        mSpaceMax = range / 100f * 10f;
        super.calculate(dataMin, dataMax);
    }

    public enum AxisDependency {
        LEFT, RIGHT
    }
}
