// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: not the real library; only the members the app calls.
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BarLineScatterCandleBubbleRenderer extends DataRenderer {
    protected XBounds mXBounds = new XBounds();

    public BarLineScatterCandleBubbleRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }

    /** The index range of a data set that is drawn: here every entry. */
    protected class XBounds {
        public int min;
        public int max;
        public int range;

        /**
         * The library limits min and max to the visible x range.
         */
        public void set(IDataSet<?> dataSet) {
            min = 0;
            max = Math.max(0, dataSet.getEntryCount() - 1);
            range = max - min;
        }
    }
}
