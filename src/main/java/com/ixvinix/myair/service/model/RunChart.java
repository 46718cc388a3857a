/*
 * Holds a response whose payload is a list of CycleType groups, each carrying its own trend-chart
 * points.
 */
package com.ixvinix.myair.service.model;

import java.util.ArrayList;

public final class RunChart extends ResponseData {
    private ArrayList<CycleType> data;

    public final ArrayList<CycleType> getData() {
        return this.data;
    }

    public final void setData(ArrayList<CycleType> data) {
        this.data = data;
    }
}
