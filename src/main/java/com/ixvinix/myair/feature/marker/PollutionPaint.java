/*
 * Fill paint whose color follows a pollutant reading: setValueColor asks the PollutantRepository
 * for a color string for the value's type and value, and falls back to the black color resource
 * when no value is given.
 */
package com.ixvinix.myair.feature.marker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.ixvinix.myair.R;
import com.ixvinix.myair.bean.PolluterValue;
import com.ixvinix.myair.location.PollutantRepository;

import kotlin.jvm.internal.Intrinsics;

public class PollutionPaint extends Paint {
    private final Context context;

    private final PollutantRepository polluterLightUtil;

    public PollutionPaint(Context context, PollutantRepository polluterLightUtil) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(polluterLightUtil, "polluterLightUtil");
        this.context = context;
        this.polluterLightUtil = polluterLightUtil;
        setAntiAlias(true);
        setStyle(Paint.Style.FILL);
    }

    public final void setValueColor(PolluterValue polluterValue) {
        // Color.parseColor throws IllegalArgumentException if formatAxis returns a string it
        // cannot parse.
        setColor(polluterValue != null ? Color.parseColor(polluterLightUtil.formatAxis(polluterValue.getType(), polluterValue.getValue())) : ContextCompat.getColor(context, R.color.black));
    }
}
