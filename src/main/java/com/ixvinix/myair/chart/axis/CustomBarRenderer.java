package com.ixvinix.myair.chart.axis;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.ixvinix.myair.chart.dataset.ExtraValueBarDataSet;

/**
 * Bar renderer whose shadow for an ExtraValueBarDataSet is as wide as the set's extra value in x
 * units (0.45 gives a column almost half a slot wide behind a thin bar; 0 gives none), instead of
 * the bar's own width; other sets draw as usual. Bars are filled with one solid colour each, with
 * rounded tops when asked.
 */
public final class CustomBarRenderer extends BarChartRenderer {

    private final boolean roundedTop;

    public CustomBarRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler,
                             BarFillStyle fillStyle, boolean roundedTop) {
        super(chart, animator, viewPortHandler);
        this.roundedTop = roundedTop;
    }

    @Override
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        // Converts the set's x and y values into pixels for the axis the set is drawn against.
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float barWidth = mChart.getBarData().getBarWidth();
        // Null for ordinary sets, which makes the shadow fall back to the bar width.
        Float extraValue = dataSet instanceof ExtraValueBarDataSet ? ((ExtraValueBarDataSet) dataSet).getExtraValue() : null;
        mShadowPaint.setColor(dataSet.getBarShadowColor());
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            BarEntry entry = dataSet.getEntryForIndex(i);
            if (mChart.isDrawBarShadowEnabled()) {
                float shadowWidth = extraValue == null ? barWidth : extraValue;
                // Only the left and right edges of mBarRect are used for the shadow, and it spans
                // the full content height. With x = 3 and width 0.45, the shadow covers 2.775 to
                // 3.225.
                prepareBarHighlight(entry.getX(), entry.getY(), 0f, shadowWidth / 2f, trans);
                c.drawRect(mBarRect.left, mViewPortHandler.contentTop(), mBarRect.right, mViewPortHandler.contentBottom(), mShadowPaint);
            }
            // This overwrites mBarRect after the shadow, so the shadow is drawn first and the bar
            // on top of it.
            prepareBarHighlight(entry.getX(), entry.getY(), 0f, barWidth / 2f, trans);
            RectF rect = mBarRect;
            mRenderPaint.setColor(dataSet.getColor(i));
            if (roundedTop) {
                // Half the width makes each end a semicircle; a 10 px bar gets a 5 px radius.
                float radius = rect.width() / 2f;
                c.drawRoundRect(rect, radius, radius, mRenderPaint);
            } else {
                c.drawRect(rect, mRenderPaint);
            }
        }
    }
}
