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
 * Bar renderer whose shadow for an ExtraValueBarDataSet is only as tall as the set's extra value,
 * a fraction of the content height (0.45 draws it up to 45%), instead of the full height; other
 * sets draw as usual. Bars get rounded tops when asked.
 */
public final class CustomBarRenderer extends BarChartRenderer {

    private final BarFillStyle fillStyle;
    private final boolean roundedTop;

    public CustomBarRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler,
                             BarFillStyle fillStyle, boolean roundedTop) {
        super(chart, animator, viewPortHandler);
        this.fillStyle = fillStyle;
        this.roundedTop = roundedTop;
    }

    @Override
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float barWidth = mChart.getBarData().getBarWidth();
        Float extraValue = dataSet instanceof ExtraValueBarDataSet ? ((ExtraValueBarDataSet) dataSet).getExtraValue() : null;
        mShadowPaint.setColor(dataSet.getBarShadowColor());
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            BarEntry entry = dataSet.getEntryForIndex(i);
            RectF rect = barRect(entry, barWidth, trans);
            if (mChart.isDrawBarShadowEnabled()) {
                float bottom = mViewPortHandler.contentBottom();
                float top = extraValue == null ? mViewPortHandler.contentTop()
                        : bottom - mViewPortHandler.contentHeight() * extraValue * mAnimator.getPhaseY();
                c.drawRect(rect.left, top, rect.right, bottom, mShadowPaint);
            }
            mRenderPaint.setColor(dataSet.getColor(i));
            if (roundedTop) {
                float radius = rect.width() / 2f;
                c.drawRoundRect(rect, radius, radius, mRenderPaint);
            } else {
                c.drawRect(rect, mRenderPaint);
            }
        }
    }
}
