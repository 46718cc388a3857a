/*
 * Builds a LastDetectInfo for one pollutant reading. The raw value string is parsed and rounded,
 * then rated into level text and a color through PollutantRepository. The timestamp is reformatted
 * before everything goes into the constructor.
 */
package com.ixvinix.myair.util;

import android.content.Context;
import android.graphics.Color;

import com.ixvinix.myair.location.DateUtil;
import com.ixvinix.myair.location.PollutantRepository;
import com.ixvinix.myair.common.model.LastDetectInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PollutionInfoKt {
    public static final LastDetectInfo create(LastDetectInfo.Companion companion, Context context, PollutantRepository pollutantRepository, LastDetectInfo.SourceType sourceType, String str, String str2, String str3, String str4) {
        Integer num;
        String str5;
        Intrinsics.checkNotNullParameter(companion, "$this$create");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(pollutantRepository, "polluterLightUtil");
        Intrinsics.checkNotNullParameter(sourceType, "source");
        Intrinsics.checkNotNullParameter(str, "type");
        Number doubleOrNull;
        Number floatValue;
        // The value is rounded to one decimal place before it is rated
        if (str2 != null && (doubleOrNull = StringsKt.toDoubleOrNull(str2)) != null) {
            // BigDecimal uses HALF_UP on the exact double, so 35.46 becomes 35.5 and 2.25 becomes
            // 2.3. A null or non-numeric string leaves floatValue null.
            floatValue = new BigDecimal(doubleOrNull.doubleValue()).setScale(1, RoundingMode.HALF_UP).floatValue();
        } else {
            floatValue = null;
        }
        if (floatValue != null) {
            // Level text and color come only from a parsed value; without one, both stay absent.
            str5 = pollutantRepository.formatLevelText(str, floatValue.floatValue(), false, context);
        } else {
            str5 = null;
        }
        if (str4 != null) {
            // A non-null timestamp is rewritten by DateUtil into the pattern yyyy/M/dd H:mm.
            str4 = DateUtil.instance.reformatUtc(str4, "yyyy/M/dd H:mm");
        }
        if (floatValue != null) {
            // Color.parseColor throws IllegalArgumentException if the repository's string is not a
            // color it accepts.
            num = Integer.valueOf(Color.parseColor(pollutantRepository.formatAxis(str, floatValue.floatValue())));
        } else {
            num = null;
        }
        // The raw value string is stored, not the rounded number. The color falls back to -1 when
        // no value parsed.
        return new LastDetectInfo(sourceType, str3, str2, str5, str4, num != null ? num.intValue() : -1, null);
    }
}
