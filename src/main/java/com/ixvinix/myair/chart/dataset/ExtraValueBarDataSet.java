/*
 * Bar data set that carries one optional Float next to its entries; the class only stores it,
 * leaving its meaning to callers.
 */
package com.ixvinix.myair.chart.dataset;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public final class ExtraValueBarDataSet extends BarDataSet {

    private Float extraValue;

    public ExtraValueBarDataSet(List<? extends BarEntry> yVals, String label) {
        // The raw List cast lets a list of any BarEntry subtype reach the parent constructor.
        super((List) yVals, label);
    }

    @Override
    public int getEntryIndex(BarEntry e) {
        return super.getEntryIndex(e);
    }

    public final Float getExtraValue() {
        return extraValue;
    }

    public final void setExtraValue(Float extraValue) {
        this.extraValue = extraValue;
    }

}
