/*
 * Pairs bar chart data with its x-axis labels; with no setters the pair is fixed after
 * construction, and equality and hashing use both fields.
 */
package com.ixvinix.myair.chart.model;

import com.github.mikephil.charting.data.BarData;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MainHistoryBarData {
    private BarData barData;
    private ArrayList<String> xAxisLabels;

    public MainHistoryBarData(BarData barData, ArrayList<String> xAxisLabels) {
        this.barData = barData;
        this.xAxisLabels = xAxisLabels;
    }

    public BarData getBarData() {
        return this.barData;
    }

    public ArrayList<String> getXAxisLabels() {
        return this.xAxisLabels;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MainHistoryBarData) {
                MainHistoryBarData that = (MainHistoryBarData) other;
                // Null-safe comparison through Intrinsics.areEqual; label lists match when their
                // elements match in order.
                if (Intrinsics.areEqual(this.barData, that.barData) && Intrinsics.areEqual(this.xAxisLabels, that.xAxisLabels)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        BarData barData = this.barData;
        // Null counts as 0: with no bar data and an empty label list, whose hash is 1, the result
        // is 1.
        int hash = (barData != null ? barData.hashCode() : 0) * 31;
        ArrayList<String> labels = this.xAxisLabels;
        return hash + (labels != null ? labels.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "MainHistoryBarData(barData=" + this.barData + ", xAxisLabels=" + this.xAxisLabels + ")";
    }
}
