/*
 * Checks strings against regular expressions and treats empty input as a failure.
 */
package com.ixvinix.myair.check.validation;

import android.util.Patterns;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class StringValidator {
    public static final boolean matchesPattern(String value, Pattern pattern) {
        Intrinsics.checkNotNullParameter(value, "input");
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        boolean z = true;
        // matches() needs the whole string to fit the pattern: with the pattern \d+, "12" passes
        // and "12a" fails, and "" fails even when the pattern allows an empty string.
        if (!(value.length() > 0) || !pattern.matcher(value).matches()) {
            z = false;
        }
        return z;
    }

    // Bit 2 of flags selects the default e-mail pattern.
    public static boolean matchesEmail$default(String value, Pattern pattern, int flags, Object marker) {
        // With flags 2 the caller's pattern is replaced by Patterns.EMAIL_ADDRESS; with flags 0
        // the given pattern is used and must be non-null.
        if ((flags & 2) != 0) {
            Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            Intrinsics.checkNotNullExpressionValue(emailPattern, "Patterns.EMAIL_ADDRESS");
            pattern = emailPattern;
        }
        return matchesPattern(value, pattern);
    }

    public static final boolean matchesNonEmptyPattern(String value, Pattern pattern) {
        Intrinsics.checkNotNullParameter(value, "input");
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        return (value.length() > 0) && pattern.matcher(value).matches();
    }
}
