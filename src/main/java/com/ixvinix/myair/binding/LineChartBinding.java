/*
 * Binds the line chart layout and exposes its CustomLineChart. inflate creates the layout and
 * passes the root to bind, which finds the chart by id and throws, naming that id, when the chart
 * is absent.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinix.myair.R;
import com.ixvinix.myair.chart.CustomLineChart;

public final class LineChartBinding {
    @NonNull
    public final CustomLineChart lineChart;

    private LineChartBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomLineChart lineChart) {
        this.lineChart = lineChart;
    }

    @NonNull
    public static LineChartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the root is added to parent, which must then be non-null.
        View root = inflater.inflate(R.layout.view_line_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LineChartBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the view that is missing.
        int id;
        missingId: {
            id = R.id.line_chart;
            CustomLineChart lineChart = rootView.findViewById(id);
            if (lineChart == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new LineChartBinding((ConstraintLayout) rootView, lineChart);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
