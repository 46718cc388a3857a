/*
 * Fragment helpers: they resolve a URL from stored settings with a resource fallback, open links
 * and app screens, log analytics, show OK/Cancel dialogs and run a delayed action. The
 * delayed-action pair shares one lazily created Handler and a single static pendingAction slot
 * across every fragment. So waitToDoOverTimeAction replaces whatever action any fragment scheduled
 * last, and stopOverTimeAction cancels it. getUrl, goToLink, logEvent and logScreenView do
 * nothing, or return an empty string, when the fragment has no Context or Activity. showDialog
 * instead requires one.
 */
package com.ixvinix.myair.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvinix.myair.AppInitializer;
import com.ixvinix.myair.R;
import com.ixvinix.myair.activity.BleDeviceActivity;
import com.ixvinix.myair.login.activity.LoginPageActivity;
import com.ixvinix.myair.ui.util2.AnalyticsTracker;
import com.ixvinix.myair.ui.util.ContextExtensionsKt;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentExtKt {
    /**
     * Built on first use by HandlerProvider, so the Handler binds to the Looper of the thread that
     * first calls waitToDoOverTimeAction.
     */
    private static final Lazy handlerLazy = LazyKt.lazy(HandlerProvider.INSTANCE);
    /**
     * The one action waiting to run. It is null when nothing is scheduled or after
     * stopOverTimeAction, and it is not cleared when the action runs.
     */
    private static Runnable pendingAction;

    private static final Handler getHandler() {
        return (Handler) handlerLazy.getValue();
    }

    public static final String getUrl(Fragment fragment, String str, int i) {
        Intrinsics.checkNotNullParameter(fragment, "$this$getUrl");
        Intrinsics.checkNotNullParameter(str, "spKey");
        String string;
        Context context = fragment.getContext();
        if (context != null) {
            String string2 = AppInitializer.INSTANCE.getString(str);
            String str2 = null;
            // The double negation reduces to a non-empty check. A stored empty string counts as
            // absent and falls back to the resource string, while any stored non-empty value wins.
            if (!(!(string2.length() > 0))) {
                str2 = string2;
            }
            if (str2 == null) {
                string = context.getString(i);
                Intrinsics.checkNotNullExpressionValue(string, "it.getString(fallbackResId)");
            } else {
                string = str2;
            }
        } else {
            // Without a Context the result becomes an empty string, never null.
            string = null;
        }
        return string != null ? string : "";
    }

    public static /* synthetic */ void goToLink$default(Fragment fragment, String str, Bundle bundle, int i, Object obj) {
        // Mask bit 2 means the headers argument was left out, so the link opens with a null header
        // bundle.
        if ((i & 2) != 0) {
            bundle = null;
        }
        goToLink(fragment, str, bundle);
    }

    /** The name Java callers use for goToLink$default. */
    public static void goToLinkDefault(Fragment fragment, String str, Bundle bundle, int i, Object obj) {
        goToLink$default(fragment, str, bundle, i, obj);
    }

    public static final void goToLink(Fragment fragment, String str, Bundle bundle) {
        Intrinsics.checkNotNullParameter(fragment, "$this$goToLink");
        Context context = fragment.getContext();
        if (context != null) {
            // A null or empty link sets context to null, which skips the launch below.
            if (str == null || str.length() == 0) {
                context = null;
            }
            if (context != null) {
                Uri parse = Uri.parse(str);
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                // The bundle, possibly null, is attached under the browser-headers extra key of
                // the VIEW intent.
                intent.putExtra("com.android.browser.headers", bundle);
                Context context2 = context;
                Intrinsics.checkNotNullExpressionValue(context, "context");
                ContextExtensionsKt.safeStartActivity(context2, intent);
            }
        }
    }

    public static final void gotoBleDeviceActivity(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "$this$gotoBleDeviceActivity");
        fragment.startActivity(new Intent(fragment.getContext(), BleDeviceActivity.class));
    }

    public static final void gotoLoginPageActivity(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "$this$gotoLoginPageActivity");
        fragment.startActivity(new Intent(fragment.getContext(), LoginPageActivity.class));
    }

    public static final boolean isOverOSLimitation(Fragment fragment, int i) {
        Intrinsics.checkNotNullParameter(fragment, "$this$isOverOSLimitation");
        // The comparison is strict. With i = 28 this is false on API 28 and true on API 29 and
        // above.
        return Build.VERSION.SDK_INT > i;
    }

    public static final void logEvent(Fragment fragment, int i, Map<String, ? extends Object> map) {
        Intrinsics.checkNotNullParameter(fragment, "$this$logEvent");
        Context context = fragment.getContext();
        // Nothing is logged while the fragment has no Context.
        if (context != null) {
            AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(context, "it");
            analyticsTracker.logEvent(context, i, map);
        }
    }

    public static final void logScreenView(Fragment fragment, int i) {
        Intrinsics.checkNotNullParameter(fragment, "$this$logScreenView");
        // Screen names need the host Activity, so nothing is recorded while the fragment is
        // detached.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(activity, "it");
            analyticsTracker.setScreenName(activity, i);
        }
    }

    public static /* synthetic */ void showDialog$default(Fragment fragment, String str, Function0 function0, Function0 function02, int i, Object obj) {
        // Same mask rules as the Activity version: bit 2 nulls the OK callback and bit 4 nulls the
        // Cancel callback.
        if ((i & 2) != 0) {
            function0 = (Function0) null;
        }
        if ((i & 4) != 0) {
            function02 = (Function0) null;
        }
        showDialog(fragment, str, function0, function02);
    }

    public static final void showDialog(Fragment fragment, String str, final Function0<Unit> function0, final Function0<Unit> function02) {
        Intrinsics.checkNotNullParameter(fragment, "$this$showDialog");
        Intrinsics.checkNotNullParameter(str, "msg");
        // requireContext throws IllegalStateException when the fragment is not attached, unlike
        // the helpers above, which skip quietly.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
        builder.setMessage(str);
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                if (function0 != null) {
                    function0.invoke();
                }
            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                if (function02 != null) {
                    function02.invoke();
                }
            }
        });
        builder.show();
    }

    public static final void stopOverTimeAction(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "$this$stopOverTimeAction");
        // Cancels the pending action on the shared Handler no matter which fragment scheduled it.
        if (pendingAction != null) {
            getHandler().removeCallbacks(pendingAction);
        }
        pendingAction = null;
    }

    public static /* synthetic */ void waitToDoOverTimeAction$default(Fragment fragment, long j, Function0 function0, int i, Object obj) {
        if ((i & 1) != 0) {
            // An omitted delay defaults to 300 ms.
            j = 300;
        }
        waitToDoOverTimeAction(fragment, j, function0);
    }

    public static final void waitToDoOverTimeAction(Fragment fragment, long j, final Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(fragment, "$this$waitToDoOverTimeAction");
        Intrinsics.checkNotNullParameter(function0, "action");
        // Removing the previous action first makes this a debounce. With calls at 0 ms and 200 ms
        // and the default 300 ms delay, only the second action runs, at 500 ms.
        if (pendingAction != null) {
            getHandler().removeCallbacks(pendingAction);
        }
        pendingAction = new Runnable() {
            @Override
            public final void run() {
                function0.invoke();
            }
        };
        Handler handler = getHandler();
        Runnable runnable = pendingAction;
        if (runnable == null) {
            Intrinsics.throwNpe();
        }
        // The delay is counted from this call on the Handler's own thread, so the action runs
        // there, not necessarily on the caller's thread.
        handler.postDelayed(runnable, j);
    }
}
