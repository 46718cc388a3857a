/*
 * Title formatter for O3 in a chain. A title equal to O3's display name gets a baseline shift
 * starting at index 1, while other titles go to the next formatter or come back without a span.
 */
package com.ixvinix.myair.data.airquality;

import android.text.SpannableString;

import com.ixvinix.myair.pollutant.PollutantType;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class O3TitleFormatter extends TitleFormatter {
    @Override
    @NotNull
    public SpannableString format(@NotNull String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        SpannableString result;
        if (Intrinsics.areEqual(title, PollutantType.O3.getDisplayName())) {
            // Only the first character stays unshifted, and a one-character title gets no span.
            result = this.highlightFrom(title, 1);
        } else {
            TitleFormatter next = this.getNextFormatter();
            if (next != null) {
                SpannableString formatted = next.format(title);
                if (formatted != null) {
                    return formatted;
                }
            }

            result = this.highlightFrom(title, (Integer) null);
        }

        return result;
    }
}
