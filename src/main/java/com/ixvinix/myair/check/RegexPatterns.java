package com.ixvinix.myair.check;

import java.util.regex.Pattern;

/**
 * Input patterns of the member forms (register, reset password).
 */
public final class RegexPatterns {
    /**
     * A member password: 6 to 12 letters and digits with at least one of each. The rule is not
     * written anywhere else in the app; this is the one the forms check against.
     */
    public static final Pattern passwordPattern = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,12}$");

    /** The reset-password screen's name for the same rule. */
    public static final Pattern password = passwordPattern;

    /**
     * Not instantiable. passwordPattern matches "abc123" but not "abcdef" (no digit) or a
     * 13-character string.
     */
    private RegexPatterns() {
    }
}
