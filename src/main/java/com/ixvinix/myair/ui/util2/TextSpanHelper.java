/*
 * Resizes occurrences of a target substring by wrapping them in RelativeSizeSpan, either the first
 * match only or every non-overlapping match.
 */
package com.ixvinix.myair.ui.util2;

import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

public final class TextSpanHelper {
    public static final TextSpanHelper INSTANCE;

    private TextSpanHelper() {
    }

    public static CharSequence highlight$default(TextSpanHelper textSpanHelper, String src, String target, float proportion, boolean all, int mask, Object marker) {
        // Bit 8 marks the fourth argument as omitted, so all defaults to false and only the first
        // match is resized.
        if ((mask & 8) != 0) {
            all = false;
        }
        return textSpanHelper.highlight(src, target, proportion, all);
    }

    public final CharSequence highlight(String src, String target, float proportion, boolean all) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(src);
        int index = StringsKt.indexOf(spannableStringBuilder, target, 0, false);
        if (all) {
            while (index >= 0) {
                spannableStringBuilder.setSpan(new RelativeSizeSpan(proportion), index, target.length() + index, 33);
                // The search resumes after the match, so with src "aaa" and target "aa" only index
                // 0 is resized; taking the max with 1 keeps an empty target from looping forever.
                index = StringsKt.indexOf(spannableStringBuilder, target, index + Math.max(target.length(), 1), false);
            }
        } else {
            if (all) {
                throw new NoWhenBranchMatchedException();
            }
            // With no match, the text comes back unstyled.
            if (index >= 0) {
                spannableStringBuilder.setSpan(new RelativeSizeSpan(proportion), index, target.length() + index, 33);
            }
            return spannableStringBuilder;
        }
        return spannableStringBuilder;
    }

    static {
        INSTANCE = new TextSpanHelper();
    }
}
