package com.ixvinix.myair.util;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

public final class NumberFormatKt {
    /**
     * Bit 1 of the mask means the precision was omitted, and it defaults to 6 decimal places.
     */
    public static /* synthetic */ String formatDecimal$default(Number number, int i, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            i = 6;
        }
        return formatDecimal(number, i);
    }

    /**
     * The form Java callers use for the default precision: the same arguments as
     * formatDecimal$default.
     */
    public static final String formatDecimal(Number number, int i, int i2, Object obj) {
        return formatDecimal$default(number, i, i2, obj);
    }

    /**
     * Formats with the default locale, then normalizes the separators. For example, with precision
     * 2, 1234.5 formatted as "1,234.50" gives "1234.50".
     */
    public static final <T extends Number> String formatDecimal(T t, int i) {
        Intrinsics.checkNotNullParameter(t, "$this$formatDecimal");
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String format = "%." + i + "f";
        Object[] objArr = new Object[1];
        boolean z = false;
        objArr[0] = t;
        String format2 = String.format(format, Arrays.copyOf(objArr, 1));
        Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");
        int i2 = 0;
        while (true) {
            // Scans for a '.' to tell whether the locale already uses a dot as its decimal mark.
            if (i2 >= format2.length()) {
                break;
            } else if (format2.charAt(i2) == '.') {
                z = true;
                break;
            } else {
                i2++;
            }
        }
        // With a '.' present commas are grouping marks and get dropped; otherwise a comma is the decimal separator
        return StringsKt.replace(format2, ",", z ? "" : ".", false);
    }
}
