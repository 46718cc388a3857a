/*
 * A single-argument predicate that reports whether a string is a valid phone number by delegating
 * to ValidatorsKt.isValidPhone; ContactUsView uses its shared INSTANCE.
 */
package com.ixvinix.myair.view;

import com.ixvinix.myair.ui.util.ValidatorsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PhoneValidator extends Lambda<Boolean> implements Function1<String, Boolean> {

    public static final PhoneValidator INSTANCE = new PhoneValidator();

    PhoneValidator() {
        super(1);
    }

    @Override
    public Boolean invoke(String s) {
        return ValidatorsKt.isValidPhone(s);
    }
}
