/*
 * A single-argument predicate that reports whether a string is a valid email by delegating to
 * ValidatorsKt.isValidEmail; ContactUsView uses its shared INSTANCE.
 */
package com.ixvinix.myair.view;

import com.ixvinix.myair.ui.util.ValidatorsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EmailValidator extends Lambda<Boolean> implements Function1<String, Boolean> {

    public static final EmailValidator INSTANCE = new EmailValidator();

    EmailValidator() {
        super(1);
    }

    @Override
    public Boolean invoke(String s) {
        return ValidatorsKt.isValidEmail(s);
    }
}
