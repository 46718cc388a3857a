/*
 * Replaces the line chart's linear fill so the area is closed against a list of baseline entries
 * instead of a fixed fill line. drawLinearFill walks the visible index range in chunks and has
 * generateFilledPath build each chunk's polygon in value coordinates. It then converts that
 * polygon to pixels and paints it with the data set's fill drawable, or with its fill colour when
 * there is no drawable. The baseline list is read with the data set's own indices, so it needs an
 * entry at every visible index.
 */
package com.ixvinix.myair.chart.axis;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FilledLineChartRenderer extends LineChartRenderer {

    private List<? extends Entry> entries;

    public FilledLineChartRenderer(@NotNull LineDataProvider chart,
                                   @NotNull ChartAnimator animator,
                                   @NotNull ViewPortHandler viewPortHandler,
                                   List<? extends Entry> entries) {
        super(chart, animator, viewPortHandler);
        this.entries = entries;
    }

    /**
     * Traces data points startIndex to endIndex forward, then baseline points endIndex down to
     * startIndex+1, and closes back to the starting baseline point. For example, start 0 and end 2
     * give b0, d0, d1, d2, b2, b1, closed to b0. Data y values and the later baseline y values are
     * scaled by the animation phase. When start equals end, the path shrinks to one vertical
     * segment.
     */
    private final void generateFilledPath(ILineDataSet dataSet, int startIndex, int endIndex, Path outputPath) {
        if (entries != null) {
            float phaseY = mAnimator.getPhaseY();

            outputPath.reset();

            // Start on the baseline entry, run along the data set, then return along the baseline entries
            Entry entry = dataSet.getEntryForIndex(startIndex);
            Intrinsics.checkNotNullExpressionValue(entry, "entry");
            // The first point takes its x from the data entry but its y from the baseline entry at
            // the same index.
            outputPath.moveTo(entry.getX(), entries.get(startIndex).getY());
            outputPath.lineTo(entry.getX(), entry.getY() * phaseY);

            int j = startIndex + 1;
            Entry e2 = null;
            Entry e1 = null;
            if (j <= endIndex) {
                int x = j;
                while (true) {
                    e1 = dataSet.getEntryForIndex(x);
                    Intrinsics.checkNotNull(e1);
                    outputPath.lineTo(e1.getX(), e1.getY() * phaseY);
                    if (x == endIndex)
                        break;

                    x++;
                }
            }

            if (endIndex >= j) {
                while (true) {
                    e2 = entries.get(endIndex);
                    outputPath.lineTo(e2.getX(), e2.getY() * phaseY);
                    if (endIndex == j)
                        break;

                    // endIndex is a local copy, so counting it down does not affect the caller.
                    endIndex--;
                }
            }
            outputPath.close();
        }
    }

    @Override
    protected void drawLinearFill(@NotNull Canvas c,
                                  @NotNull ILineDataSet dataSet,
                                  @NotNull Transformer trans,
                                  @NotNull XBounds bounds) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(dataSet, "dataSet");
        Intrinsics.checkNotNullParameter(trans, "trans");
        Intrinsics.checkNotNullParameter(bounds, "bounds");
        // Reuses the base renderer's path buffer rather than allocating a path per draw.
        Path filled = mGenerateFilledPathBuffer;
        int i = bounds.min;
        int range = bounds.range;
        int maxx = i + range;
        int j = 0;
        int firstIndex = i;
        int currentStartIndex;
        int dataSetIndex;
        // The fill is drawn in chunks of 128 entries
        do {
            // Chunk j runs from min+128j to min+128j+128, capped at min+range. With min 0 and
            // range 300 that gives 0..128, 128..256 and 256..300; the fourth start, 384, exceeds
            // its end and stops the loop. Neighbouring chunks share their boundary index, so the
            // polygons meet.
            currentStartIndex = j * 128 + firstIndex;
            int currentEndIndex = currentStartIndex + 128;
            dataSetIndex = currentEndIndex > maxx ? maxx : currentEndIndex;
            if (currentStartIndex <= dataSetIndex) {
                Intrinsics.checkNotNullExpressionValue(filled, "filled");
                generateFilledPath(dataSet, currentStartIndex, dataSetIndex, filled);
                // The path is converted to pixels in place before drawing.
                trans.pathValueToPixel(filled);
                Drawable drawable = dataSet.getFillDrawable();
                if (drawable != null) {
                    drawFilledPath(c, filled, drawable);
                } else {
                    drawFilledPath(c, filled, dataSet.getFillColor(), dataSet.getFillAlpha());
                }
            }

            ++j;
        } while(currentStartIndex <= dataSetIndex);
    }
}
