/*
 * Variant of PollutionPaint that starts with the square marker background color resource; the
 * super constructor already enables anti-aliasing and fill style, and a later setValueColor call
 * replaces this color.
 */
package com.ixvinix.myair.feature.marker;

import android.content.Context;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.ixvinix.myair.R;
import com.ixvinix.myair.location.PollutantRepository;

import kotlin.jvm.internal.Intrinsics;

public final class SquareMarkerPaint extends PollutionPaint {
    public SquareMarkerPaint(Context context, PollutantRepository polluterLightUtil) {
        super(context, polluterLightUtil);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(polluterLightUtil, "polluterLightUtil");
        setStyle(Paint.Style.FILL);
        setColor(ContextCompat.getColor(context, R.color.square_marker_background_color));
    }
}
