/*
 * A chart marker that shows the highlighted entry's y value, formatted with valueFormat, in a
 * label. It draws centered horizontally above the touched point. setValueFormat swaps the
 * formatter that later refreshes use.
 */
package com.ixvinix.myair.view;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.ixvinix.myair.R;

import java.text.DecimalFormat;

import kotlin.jvm.internal.Intrinsics;

public final class StationHistoryMarkerView extends MarkerView {
    /**
     * Field initializers run after super(...) returns, so this lookup happens once MarkerView has
     * set up the layout passed there.
     */
    private final SimpleDrawTextView label = (SimpleDrawTextView) findViewById(R.id.tvLabel);

    public final DecimalFormat getValueFormat() {
        return valueFormat;
    }

    public final void setValueFormat(DecimalFormat decimalFormat) {
        Intrinsics.checkNotNullParameter(decimalFormat, "<set-?>");
        valueFormat = decimalFormat;
    }

    private DecimalFormat valueFormat;

    public StationHistoryMarkerView(Context context) {
        super(context, R.layout.view_station_history_marker);
        Intrinsics.checkNotNullParameter(context, "context");
        // The "####" pattern prints no fraction digits and uses DecimalFormat's default half-even
        // rounding. For example, 12.5 prints as "12" and 13.5 as "14".
        this.valueFormat = new DecimalFormat("####");
    }

    @Override // com.github.mikephil.charting.components.MarkerView
    public MPPointF getOffset() {
        // For a marker 80 wide and 40 high, the offset is (-40, -40). The marker then sits
        // centered on the point with its bottom edge at the point.
        return new MPPointF((float) (-(getWidth() / 2)), (float) (-getHeight()));
    }

    @Override // com.github.mikephil.charting.components.MarkerView
    public void refreshContent(Entry entry, Highlight highlight) {
        String str;
        SimpleDrawTextView tvLabel = this.label;
        // A null entry shows an empty label.
        if (entry != null) {
            float value = entry.getY();
            DecimalFormat decimalFormat = this.valueFormat;
            str = decimalFormat.format(Float.valueOf(value));
            if (str == null) {
                str = "";
            }
        } else {
            str = "";
        }
        tvLabel.setText(str);
        // This is called after setText so the base class works from the new text.
        super.refreshContent(entry, highlight);
    }
}
