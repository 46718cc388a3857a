/*
 * Base class for route fetchers that need one colour per pollutant reading. It turns a pollutant
 * type and a value into an Android colour int.
 */
package com.ixvinix.myair.map.layer;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.ixvinix.myair.R;
import com.ixvinix.myair.location.PollutantRepository;

public abstract class PolluterColorProvider implements RouteContributeFetcher {
    private final PollutantRepository polluterLightUtil;

    public PolluterColorProvider(PollutantRepository polluterLightUtil) {
        Intrinsics.checkNotNullParameter(polluterLightUtil, "polluterLightUtil");
        this.polluterLightUtil = polluterLightUtil;
    }


    protected final int resolveColor(Context context, String polluterType, Float value) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(polluterType, "polluterType");
        int color;
        // A null value falls back to R.color.black. Otherwise formatAxis returns a colour string
        // for the type and value, and Color.parseColor throws IllegalArgumentException if that
        // string is not a colour it knows.
        if (value != null) {
            color = Color.parseColor(polluterLightUtil.formatAxis(polluterType, value.floatValue()));
        } else {
            color = ContextCompat.getColor(context, R.color.black);
        }
        return color;
    }
}
