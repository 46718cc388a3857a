package com.ixvinix.myair.check;

/**
 * These are compile-time constants inlined into callers, so changing a value requires recompiling
 * every user.
 */
public final class ResourceIds {
    public static final int firstId = 0x7f08013d;
    public static final int secondId = 0x7f08013e;
    public static final int thirdId = 0x7f080145;

    // The login screens' names for the password visibility toggle (thirdId).
    public static final int passwordToggle = thirdId;
    public static final int passwordToggleIcon = thirdId;
    public static final int password_visibility_toggle = thirdId;
}
