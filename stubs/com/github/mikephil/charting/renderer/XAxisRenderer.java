// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: not the real library; only the members the app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws one label per whole x value (the granularity is taken as 1) below the content. */
public class XAxisRenderer extends Renderer {
    protected XAxis mXAxis;
    protected Transformer mTrans;
    protected Paint mAxisLabelPaint;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler);
        mXAxis = xAxis;
        mTrans = trans;
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLabelPaint.setTextSize(27f);
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        MPPointF anchor = MPPointF.getInstance(0.5f, 0f);
        // This gives one label per whole value; the library spaces labels by granularity and label
        // count.
        int first = (int) Math.ceil(mXAxis.mAxisMinimum);
        int last = (int) Math.floor(mXAxis.mAxisMaximum);
        mXAxis.mEntryCount = Math.max(0, last - first + 1);
        for (int x = first; x <= last; x++) {
            float[] pts = new float[]{x, 0f};
            mTrans.pointValuesToPixel(pts);
            if (pts[0] < mViewPortHandler.contentLeft() || pts[0] > mViewPortHandler.contentRight()) {
                continue;
            }
            String label = mXAxis.getValueFormatter() != null ? mXAxis.getValueFormatter().getFormattedValue(x) : String.valueOf(x);
            // Labels always sit 4 pixels under the content; the library places them by the axis
            // position and y offset.
            drawLabel(c, label, pts[0], mViewPortHandler.contentBottom() + 4f, anchor, 0f);
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }
}
