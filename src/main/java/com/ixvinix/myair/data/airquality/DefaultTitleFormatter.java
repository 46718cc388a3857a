/*
 * Terminal title formatter that returns the title as a SpannableString with no span, because
 * highlightFrom adds a baseline shift only when it is given a start index.
 */
package com.ixvinix.myair.data.airquality;

import android.text.SpannableString;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultTitleFormatter extends TitleFormatter {
    @Override
    @NotNull
    public SpannableString format(@NotNull String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        return this.highlightFrom(title, (Integer) null);
    }
}
