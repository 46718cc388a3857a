/*
 * Starts the user-facing fix-up flow carried by a Google Play services API error. It launches the
 * flow through a Fragment, so the outcome comes back to that fragment with request code i.
 */
package com.ixvinix.myair.util;

import android.app.PendingIntent;
import android.content.IntentSender;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.ResolvableApiException;

import kotlin.jvm.internal.Intrinsics;

public final class GmsResolutionKt {
    public static final void startResolutionForResult(ResolvableApiException resolvable, Fragment fragment, int i) throws IntentSender.SendIntentException {
        Intrinsics.checkNotNullParameter(resolvable, "$this$startResolutionForResult");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        PendingIntent resolution = resolvable.getResolution();
        Intrinsics.checkNotNullExpressionValue(resolution, "resolution");
        // No fill-in intent, flags or options are passed. SendIntentException propagates if the
        // PendingIntent can no longer be sent.
        fragment.startIntentSenderForResult(resolution.getIntentSender(), i, null, 0, 0, 0, null);
    }
}
