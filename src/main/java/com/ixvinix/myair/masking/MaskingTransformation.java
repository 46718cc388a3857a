/*
 * Masks part of a view's text for display without changing the text itself: getTransformation
 * wraps the source in a MaskedCharSequence, whose charAt, length and subSequence decide per index
 * whether to show the source character or the first character of replacement. Masking applies only
 * while the text passes the ValidatorsKt check for the configured pattern. Email masking is
 * limited to the part before "@", phone masking spans the whole text, and any other pattern shows
 * the text unchanged.
 */
package com.ixvinix.myair.masking;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.util.Patterns;
import android.view.View;

import com.ixvinix.myair.ui.util.ValidatorsKt;

import java.util.regex.Pattern;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MaskingTransformation implements TransformationMethod {
    private final int start;
    /**
     * Exclusive end index; null, or a value past the maskable part, means masking runs to the end
     * of that part.
     */
    private final Integer end;
    private final Pattern pattern;
    private final String replacement;

    public MaskingTransformation(int start, Integer end, Pattern pattern, String replacement) {
        this.start = start;
        this.end = end;
        this.pattern = pattern;
        this.replacement = replacement;
    }

    /** The email mask with "*", the defaults ContactUsView and MyProfileFragment call it with. */
    public MaskingTransformation(int start, Integer end) {
        this(start, end, Patterns.EMAIL_ADDRESS, "*");
    }

    public /* synthetic */ MaskingTransformation(int start, Integer end, Pattern pattern, String replacement, int mask, DefaultConstructorMarker marker) {
        // Kotlin default-argument bridge: mask bit value 4 selects Patterns.EMAIL_ADDRESS in place
        // of pattern and bit value 8 selects "*" in place of replacement, so mask 12 uses both
        // defaults.
        this(start, end, (mask&4)!=0 ? Patterns.EMAIL_ADDRESS : pattern, (mask&8)!=0 ?"*" : replacement);
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // A null source becomes an empty string, so the wrapper reports length 0 rather than
        // failing.
        return new MaskedCharSequence(source == null ? "" : source, start, end, pattern, replacement);
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    }

    public final class MaskedCharSequence implements CharSequence {
        private CharSequence source;
        private final int start;
        private final Integer end;
        private final Pattern pattern;
        private final String replacement;

        public MaskedCharSequence(CharSequence charSequence, int start, Integer end, Pattern pattern, String replacement) {
            this.source = charSequence;
            this.start = start;
            this.end = end;
            this.pattern = pattern;
            this.replacement = replacement;
        }

        private final char maskEmailChar(int index) {
            final int intValue;

            // The text is re-validated on every character read, so the mask follows edits; text
            // that does not pass the email check is shown in full.
            if (ValidatorsKt.isValidEmail(source.toString(), pattern)) {
                CharSequence charSequence = source;
                String localPart = charSequence.subSequence(0, kotlin.text.StringsKt.indexOf(charSequence, "@", 0, false)).toString();
                int max = Math.max(0, start);
                Integer num = end;
                // the end index only applies when it lies inside the part before "@"
                if (num != null && num <= localPart.length()) {
                    intValue = num;
                } else {
                    intValue = localPart.length();
                }
                if (max <= index && intValue > index) {
                    return kotlin.text.StringsKt.first(replacement);
                }
            }
            return source.charAt(index);
        }

        private final char maskPhoneChar(int index) {
            final int intValue;

            if (ValidatorsKt.isValidPhone(source.toString(), pattern)) {
                // Example: "0912345678" (length 10) with start 3 and end 7 masks indices 3 to 6,
                // showing "091****678"; with start 12 the mask starts at index 0 instead.
                int startIndex = start < source.length() ? start : 0;
                Integer num = end;
                if (num != null && num <= source.length()) {
                    intValue = num;
                } else {
                    intValue = source.length();
                }
                if (startIndex <= index && intValue > index) {
                    return kotlin.text.StringsKt.first(replacement);
                }
            }
            return source.charAt(index);
        }

        public char get(int index) {
            Pattern pattern = this.pattern;
            // Intrinsics.areEqual relies on equals, which Pattern does not override, so only the
            // very Patterns.EMAIL_ADDRESS or Patterns.PHONE objects select a masking path.
            return Intrinsics.areEqual(pattern, Patterns.EMAIL_ADDRESS) ? maskEmailChar(index)
                    : Intrinsics.areEqual(pattern, Patterns.PHONE) ? maskPhoneChar(index) : source.charAt(index);
        }

        public int getLength() {
            return source.length();
        }

        @Override
        public final char charAt(int index) {
            return get(index);
        }

        @Override
        public final int length() {
            return getLength();
        }

        @Override
        public CharSequence subSequence(int startIndex, int endIndex) {
            // Substrings are built from the masked characters, so a copied range stays masked.
            StringBuilder builder = new StringBuilder();
            // An empty or reversed range never enters the loop and yields an empty string.
            for (int i = startIndex; i < endIndex; i++) {
                builder.append(get(i));
            }
            return builder.toString();
        }
    }
}
