/*
 * Zero-argument Kotlin function that returns the default FirebaseFunctions instance.
 * WeatherCloudClient wraps the shared INSTANCE in LazyKt.lazy, so this lookup runs only on first
 * use.
 */
package com.ixvinix.myair.repository;

import com.google.firebase.functions.FirebaseFunctions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FunctionsInstanceHolder extends Lambda<FirebaseFunctions> implements Function0<FirebaseFunctions> {
    public static final FunctionsInstanceHolder INSTANCE = new FunctionsInstanceHolder();

    FunctionsInstanceHolder() {
        // The 0 declares the lambda's arity, matching Function0.
        super(0);
    }

    @Override
    public final FirebaseFunctions invoke() {
        return FirebaseFunctions.getInstance();
    }
}
