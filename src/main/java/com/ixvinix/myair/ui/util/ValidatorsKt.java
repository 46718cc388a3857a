package com.ixvinix.myair.ui.util;

import android.util.Patterns;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

/**
 * Validator extensions.
 */
public final class ValidatorsKt {

/**
 * Validate email address.
 *
 * @param pattern A regex pattern for email validation.
 * @return `true` if the email is valid or `false` otherwise.
 */
public static final boolean isValidEmail(String $this$isValidEmail, Pattern pattern) {
	Intrinsics.checkNotNullParameter($this$isValidEmail, "$this$isValidEmail");
	Intrinsics.checkNotNullParameter(pattern, "pattern");
	boolean notEmpty;
	// An empty string is rejected before the pattern runs, even when the pattern would match it.
	if ($this$isValidEmail.length() > 0) {
		notEmpty = true;
	} else {
		notEmpty = false;
	}

	return notEmpty && pattern.matcher($this$isValidEmail).matches();
}

/**
 * Calls [isValidEmail] with [Patterns.EMAIL_ADDRESS] when bit 1 of [mask] is set.
 */
public static boolean isValidEmail$default(String $this$isValidEmail, Pattern pattern, int mask, Object marker) {
	// Bit 1 stands for the omitted pattern. The default is the platform email pattern.
	if ((mask & 1) != 0) {
		pattern = Patterns.EMAIL_ADDRESS;
		Intrinsics.checkNotNullExpressionValue(pattern, "Patterns.EMAIL_ADDRESS");
	}
	return isValidEmail($this$isValidEmail, pattern);
}

/**
 * Validate email address with the default pattern, [Patterns.EMAIL_ADDRESS].
 */
public static final boolean isValidEmail(String $this$isValidEmail) {
	return isValidEmail$default($this$isValidEmail, null, 1, null);
}

/**
 * Validate phone number.
 *
 * @param pattern A regex pattern for phone validation.
 * @return `true` if the phone number is valid or `false` otherwise.
 */
@SuppressWarnings("WeakerAccess")
public static final boolean isValidPhone(String $this$isValidPhone, Pattern pattern) {
	Intrinsics.checkNotNullParameter($this$isValidPhone, "$this$isValidPhone");
	Intrinsics.checkNotNullParameter(pattern, "pattern");
	boolean notEmpty;
	// An empty string is rejected before any matching.
	if ($this$isValidPhone.length() > 0) {
		notEmpty = true;
	} else {
		notEmpty = false;
	}

	return notEmpty && pattern.matcher($this$isValidPhone).matches();
}

/**
 * Calls [isValidPhone] with [Patterns.PHONE] when bit 1 of [mask] is set.
 */
public static boolean isValidPhone$default(String $this$isValidPhone, Pattern pattern, int mask, Object marker) {
	// When the pattern is omitted, the platform phone pattern is used. It is looser than a strict
	// number format.
	if ((mask & 1) != 0) {
		pattern = Patterns.PHONE;
		Intrinsics.checkNotNullExpressionValue(pattern, "Patterns.PHONE");
	}
	return isValidPhone($this$isValidPhone, pattern);
}

/**
 * Validate phone number with the default pattern, [Patterns.PHONE].
 */
public static final boolean isValidPhone(String $this$isValidPhone) {
	return isValidPhone$default($this$isValidPhone, null, 1, null);
}
}
