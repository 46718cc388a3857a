/*
 * Groups trend-chart points under one cycle-type label; RunChart holds a list of these as its
 * payload.
 */
package com.ixvinix.myair.service.model;

import java.util.ArrayList;

public final class CycleType {
    private String cycleType;
    /**
     * Returned without copying, so edits by one reader affect every holder.
     */
    private ArrayList<TrendChartData> dataList;

    public final String getCycleType() {
        return this.cycleType;
    }

    public final ArrayList<TrendChartData> getDataList() {
        return this.dataList;
    }

    public final void setCycleType(String cycleType) {
        this.cycleType = cycleType;
    }

    public final void setDataList(ArrayList<TrendChartData> dataList) {
        this.dataList = dataList;
    }
}
