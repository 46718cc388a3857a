/*
 * Styles a title equal to SO2's display name with a baseline shift from index 2 to its end. For
 * any other title it returns the next formatter's result, or the title with no span when there is
 * no result.
 */
package com.ixvinix.myair.data.airquality;

import android.text.SpannableString;

import com.ixvinix.myair.pollutant.PollutantType;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class So2TitleFormatter extends TitleFormatter {
    @Override
    @NotNull
    public SpannableString format(@NotNull String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        SpannableString result;
        if (Intrinsics.areEqual(title, PollutantType.SO2.getDisplayName())) {
            result = this.highlightFrom(title, 2);
        } else {
            TitleFormatter next = this.getNextFormatter();
            if (next != null) {
                SpannableString formatted = next.format(title);
                if (formatted != null) {
                    return formatted;
                }
            }

            // Reached only when no next formatter gave a result.
            result = this.highlightFrom(title, (Integer) null);
        }

        return result;
    }
}
