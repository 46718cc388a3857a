/*
 * A predicate that is true when the username holds any non-whitespace character, via Kotlin's
 * isBlank; ContactUsView runs it before the length check.
 */
package com.ixvinix.myair.view;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class UsernameNotBlankValidator extends Lambda<Boolean> implements Function1<String, Boolean> {

    public static final UsernameNotBlankValidator INSTANCE = new UsernameNotBlankValidator();

    UsernameNotBlankValidator() {
        super(1);
    }

    @Override
    public Boolean invoke(String s) {
        return !StringsKt.isBlank(s);
    }
}
