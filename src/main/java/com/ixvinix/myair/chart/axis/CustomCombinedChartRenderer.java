/*
 * Builds the sub-renderers a combined chart draws with, one for each kind in the chart's draw
 * order that has data. Bars use CustomBarRenderer and lines use FilledLineChartRenderer, while the
 * other kinds keep the library's stock renderers. The baseline entries given to the constructor go
 * unchanged to the line renderer, which fills the area between the line and them.
 */
package com.ixvinix.myair.chart.axis;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.renderer.BubbleChartRenderer;
import com.github.mikephil.charting.renderer.CandleStickChartRenderer;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.renderer.ScatterChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.ixvinix.myair.chart.CustomCombinedChart;

import java.util.ArrayList;
import java.util.List;

public class CustomCombinedChartRenderer extends CombinedChartRenderer {

    /**
     * Baseline entries for the line fill, passed by reference to each FilledLineChartRenderer
     * created.
     */
    private List<Entry> entries = new ArrayList<>();

    public CustomCombinedChartRenderer(CustomCombinedChart chart, ChartAnimator animator,
                                       ViewPortHandler viewPortHandler, List<Entry> entries) {
        super(chart, animator, viewPortHandler);
        this.entries = entries;
    }

    @Override
    public void createRenderers() {
        // Clearing first keeps repeated calls from stacking duplicate renderers.
        mRenderers.clear();

        // The base renderer holds the chart weakly, so it may already be gone, and then the list
        // is left empty.
        CombinedChart chart = (CustomCombinedChart)mChart.get();
        if (chart == null) {
            return;
        }

        // Renderers are added in draw-order sequence, and a kind whose data is null gets none.
        for (CombinedChart.DrawOrder order : chart.getDrawOrder()) {
            switch (order) {
            case BAR:
                if (chart.getBarData() != null)
                    mRenderers.add(new CustomBarRenderer(chart, mAnimator, mViewPortHandler, BarFillStyle.Solid, false));
                break;

            case LINE:
                if (chart.getLineData() != null)
                    mRenderers.add(new FilledLineChartRenderer(chart, mAnimator, mViewPortHandler, entries));
                break;

            case CANDLE:
                if (chart.getCandleData() != null)
                    mRenderers.add(new CandleStickChartRenderer(chart, mAnimator, mViewPortHandler));
                break;

            case SCATTER:
                if (chart.getScatterData() != null)
                    mRenderers.add(new ScatterChartRenderer(chart, mAnimator, mViewPortHandler));
                break;

            case BUBBLE:
                if (chart.getBubbleData() != null)
                    mRenderers.add(new BubbleChartRenderer(chart, mAnimator, mViewPortHandler));
            }
        }
    }
}
