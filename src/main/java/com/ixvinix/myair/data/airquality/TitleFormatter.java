package com.ixvinix.myair.data.airquality;

import android.text.SpannableString;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvinix.myair.location.BaselineShiftSpan;

import kotlin.jvm.internal.Intrinsics;

/**
 * Chain of responsibility: each formatter handles its own title or passes it to nextFormatter.
 */
public abstract class TitleFormatter {
    @Nullable
    private TitleFormatter nextFormatter;

    /**
     * Returns the title as a styled SpannableString.
     */
    @NonNull
    public abstract SpannableString format(@NonNull String title);

    /** The formatted title as plain text (the map screen's station chips). */
    public final String label(@NonNull String title) {
        return format(title).toString();
    }

    @Nullable
    public final TitleFormatter getNextFormatter() {
        return this.nextFormatter;
    }

    /**
     * Applies a baseline-shift span from gradientStart to the end of the title, flagged 33, which
     * is SPAN_INCLUSIVE_INCLUSIVE. For "PM2.5" with gradientStart 2, the span covers "2.5".
     */
    protected final SpannableString highlightFrom(String title, Integer gradientStart) {
        Intrinsics.checkNotNullParameter(title, "title");
        SpannableString spannableString = new SpannableString(title);

        // Only shift when the start index lies inside the title
        if (gradientStart != null && gradientStart <= title.length() - 1) {
            int start = gradientStart;
            spannableString.setSpan(new BaselineShiftSpan(0.6F, 2), start, title.length(), 33);
        }

        return spannableString;
    }
}
