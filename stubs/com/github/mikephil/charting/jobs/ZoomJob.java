// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: not the real library; only the members the app calls.
package com.github.mikephil.charting.jobs;

import android.graphics.Matrix;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.ObjectPool;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Zooms by (scaleX, scaleY), then centres the view port on (xValue, yValue). */
public class ZoomJob extends ViewPortJob {
    protected float scaleX;
    protected float scaleY;
    protected YAxis.AxisDependency axisDependency;

    public ZoomJob(ViewPortHandler viewPortHandler, float scaleX, float scaleY, float xValue, float yValue, Transformer trans, YAxis.AxisDependency axis, View v) {
        super(viewPortHandler, xValue, yValue, trans, v);
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.axisDependency = axis;
    }

    @Override
    public void run() {
        Matrix save = new Matrix();
        mViewPortHandler.zoom(scaleX, scaleY, save);
        mViewPortHandler.refresh(save, view, false);
        BarLineChartBase<?> chart = (BarLineChartBase<?>) view;
        float yValsInView = chart.getAxis(axisDependency).mAxisRange / mViewPortHandler.getScaleY();
        float xValsInView = chart.getXAxis().mAxisRange / mViewPortHandler.getScaleX();
        pts[0] = xValue - xValsInView / 2f;
        pts[1] = yValue + yValsInView / 2f;
        mTrans.pointValuesToPixel(pts);
        mViewPortHandler.centerViewPort(pts, view);
        chart.calculateOffsets();
        // Unlike the library, the job is not returned to its object pool after running.
        chart.postInvalidate();
    }

    @Override
    protected ObjectPool.Poolable instantiate() {
        return new ZoomJob(null, 0f, 0f, 0f, 0f, null, null, null);
    }
}
