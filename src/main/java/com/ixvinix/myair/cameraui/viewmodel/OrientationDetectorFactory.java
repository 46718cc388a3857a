/*
 * No-argument Kotlin function that builds an OrientationTracker from the application context.
 * CameraViewModel wraps it in LazyKt.lazy, so the tracker is built once, on first access, rather
 * than when the view model is built.
 */
package com.ixvinix.myair.cameraui.viewmodel;

import android.app.Application;
import android.content.Context;

import com.ixvinix.myair.ui.util2.OrientationTracker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OrientationDetectorFactory extends Lambda<OrientationTracker> implements Function0<OrientationTracker> {
    OrientationDetectorFactory(Application application) {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
        this.application = application;
    }

    final Application application;

    @Override // kotlin.jvm.functions.Function0
    public final OrientationTracker invoke() {
        // The tracker gets the application context, so it does not hold a shorter-lived context.
        Context applicationContext = application.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "application.applicationContext");
        return new OrientationTracker(applicationContext);
    }
}
