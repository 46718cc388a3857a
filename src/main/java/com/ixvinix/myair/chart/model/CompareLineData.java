/*
 * Value holder for a comparison line chart: line data, x-axis labels, an optional marker point and
 * a comparison percentage string, with equality and hashing over all five fields.
 */
package com.ixvinix.myair.chart.model;

import com.github.mikephil.charting.data.LineData;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CompareLineData {
    private LineData lineData;
    /**
     * No getter exposes the labels, yet they take part in equals, hashCode and toString.
     */
    private ArrayList<String> xAxisLabels;
    private Float xMarkerPoint;
    private Float yMarkerPoint;
    private String comparePercentage;

    public CompareLineData(LineData lineData, ArrayList<String> xAxisLabels, Float xMarkerPoint, Float yMarkerPoint, String compare) {
        this.lineData = lineData;
        this.xAxisLabels = xAxisLabels;
        this.xMarkerPoint = xMarkerPoint;
        this.yMarkerPoint = yMarkerPoint;
        // The constructor's compare argument is stored as comparePercentage.
        this.comparePercentage = compare;
    }

    public String getComparePercentage() {
        return comparePercentage;
    }

    public LineData getLineData() {
        return lineData;
    }

    public Float getXMarkerPoint() {
        return xMarkerPoint;
    }

    public Float getYMarkerPoint() {
        return yMarkerPoint;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CompareLineData) {
                CompareLineData that = (CompareLineData) other;
                // Null-safe field by field; the boxed markers use Float.equals, so NaN equals NaN
                // while 0.0 and -0.0 do not, and lineData is compared with its own equals.
                if (Intrinsics.areEqual(this.lineData, that.lineData) && Intrinsics.areEqual(this.xAxisLabels, that.xAxisLabels) && Intrinsics.areEqual(this.xMarkerPoint, that.xMarkerPoint) && Intrinsics.areEqual(this.yMarkerPoint, that.yMarkerPoint) && Intrinsics.areEqual(this.comparePercentage, that.comparePercentage)) {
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
        LineData lineData = this.lineData;
        // Each field adds its hash, or 0 for null, and the running sum is multiplied by 31 before
        // the next: with only comparePercentage set to "a" the result is 97.
        int hash = (lineData != null ? lineData.hashCode() : 0) * 31;
        ArrayList<String> xAxisLabels = this.xAxisLabels;
        int hash2 = (hash + (xAxisLabels != null ? xAxisLabels.hashCode() : 0)) * 31;
        Float marker = this.xMarkerPoint;
        hash = (hash2 + (marker != null ? marker.hashCode() : 0)) * 31;
        marker = this.yMarkerPoint;
        hash2 = (hash + (marker != null ? marker.hashCode() : 0)) * 31;
        String percentage = this.comparePercentage;
        return hash2 + (percentage != null ? percentage.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CompareLineData(lineData=" + this.lineData + ", xAxisLabels=" + this.xAxisLabels + ", xMarkerPoint=" + this.xMarkerPoint + ", yMarkerPoint=" + this.yMarkerPoint + ", comparePercentage=" + this.comparePercentage + ")";
    }
}
