/*
 * Binds the detection card's views after inflating its merge layout straight into a parent the
 * caller supplies. inflate checks the parent and inflates view_widget_detect_info into it. The
 * private constructor then looks up each view by id on that parent, so every field is set once and
 * the widget reads it directly.
 */
package com.ixvinix.myair.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.ixvinix.myair.R;

/**
 * View binding for the detection card (layout view_widget_detect_info, a merge layout that
 * DetectInfoWidget inflates into itself). rootView is the card's background view.
 */
public final class WidgetBinding {
    public final View rootView;
    public final ImageButton actionButton;
    public final Guideline topGuideline;
    public final Guideline bottomGuideline;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final TextView titleText;
    public final TextView valueText;
    public final TextView footerText;
    public final TextView timeText;
    public final TextView unitText;
    public final TextView descriptionText;
    public final ImageView statusImage;
    public final ImageView iconImage;

    /**
     * Looks every view up on parent, which by now holds the merged children. Each field holds
     * whatever view carries the id it is looked up by, whatever the field's name says: timeText is
     * tvWidgetDetectInfoPm25Label and iconImage is ivWidgetDetectInfoStatus. An id that is not
     * found leaves its field null.
     */
    private WidgetBinding(View parent) {
        rootView = parent.findViewById(R.id.bgWidgetDetectInfo);
        actionButton = parent.findViewById(R.id.btnWidgetDetectInfoNext);
        topGuideline = parent.findViewById(R.id.guidelineWidgetDetectInfoTop);
        bottomGuideline = parent.findViewById(R.id.guidelineWidgetDetectInfoBottom);
        startGuideline = parent.findViewById(R.id.guidelineWidgetDetectInfoStart);
        endGuideline = parent.findViewById(R.id.guidelineWidgetDetectInfoEnd);
        titleText = parent.findViewById(R.id.tvWidgetDetectInfoHeader);
        valueText = parent.findViewById(R.id.tvWidgetDetectInfoLocation);
        footerText = parent.findViewById(R.id.tvWidgetDetectInfoTime);
        timeText = parent.findViewById(R.id.tvWidgetDetectInfoPm25Label);
        unitText = parent.findViewById(R.id.tvWidgetDetectInfoPm25Desc);
        descriptionText = parent.findViewById(R.id.tvWidgetDetectInfoPm25Value);
        statusImage = parent.findViewById(R.id.ivWidgetDetectInfoIcon);
        iconImage = parent.findViewById(R.id.ivWidgetDetectInfoStatus);
    }

    /**
     * Inflates the merge layout into parent (which must be non-null) and binds its views.
     */
    public static WidgetBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A merge layout has no root view of its own, so it can only be inflated into a parent.
        // This check fails early with a named exception instead.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_widget_detect_info, parent);
        return new WidgetBinding(parent);
    }
}
