package com.ixvinix.myair.ui.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import com.ixvinix.myair.ui.util2.AnalyticsTracker;

/**
 * Activity extensions.
 */
public final class ActivityUtilsKt {

/**
 * Log screen view.
 *
 * @param screenId Screen id.
 */
public static final void logScreenView(final Activity $this$logScreenView, final int screenId) {
	// Screen views and events go through one shared tracker, so every activity reports the same
	// way.
	Intrinsics.checkNotNullParameter($this$logScreenView, "$this$logScreenView");
	AnalyticsTracker.INSTANCE.setScreenName($this$logScreenView, screenId);
}

/**
 * Log a custom event.
 *
 * @param eventId Event id.
 * @param params  Event parameters.
 */
public static final void logEvent(Activity $this$logEvent, final int eventId, final Map<String, ? extends Object> params) {
	// The params map is handed to the tracker unchanged; this method adds no keys of its own.
	Intrinsics.checkNotNullParameter($this$logEvent, "$this$logEvent");
	AnalyticsTracker.INSTANCE.logEvent($this$logEvent, eventId, params);
}

/**
 * Start an activity, skipped when nothing handles the intent (see safeStartActivity).
 */
public static final void startActivitySafely(final Activity $this$startActivitySafely, final Intent intent) {
	ContextExtensionsKt.safeStartActivity($this$startActivitySafely, intent);
}

/**
 * Make the activity full screen.
 */
public static final void setFullScreen(final Activity $this$setFullScreen) {
	Intrinsics.checkNotNullParameter($this$setFullScreen, "$this$setFullScreen");
	// Android 11 and higher use WindowInsetsController. Older versions fall back to window flags
	// and system UI visibility bits.
	if (SdkVersionKt.isAtLeastR()) {
		Window window = $this$setFullScreen.getWindow();
		Intrinsics.checkNotNullExpressionValue(window, "window");
		// Transparent bars let the content drawn behind them show through.
		window.setNavigationBarColor(0);
		Window statusBarWindow = $this$setFullScreen.getWindow();
		Intrinsics.checkNotNullExpressionValue(statusBarWindow, "window");
		statusBarWindow.setStatusBarColor(0);
		// The content is laid out under the system bars. Views must apply the insets themselves.
		$this$setFullScreen.getWindow().setDecorFitsSystemWindows(false);
		Window insetsWindow = $this$setFullScreen.getWindow();
		Intrinsics.checkNotNullExpressionValue(insetsWindow, "window");
		WindowInsetsController insetsController = insetsWindow.getInsetsController();
		// The controller can be null, so hiding is skipped then and the navigation bar stays
		// visible.
		if (insetsController != null) {
			insetsController.hide(WindowInsets.Type.navigationBars());
		}

		Window behaviorWindow = $this$setFullScreen.getWindow();
		Intrinsics.checkNotNullExpressionValue(behaviorWindow, "window");
		WindowInsetsController controller = behaviorWindow.getInsetsController();
		if (controller != null) {
			// Hidden bars reappear temporarily on swipe.
			controller.setSystemBarsBehavior(2);
		}
	} else {
		// Translucent navigation bar.
		$this$setFullScreen.getWindow().addFlags(134217728);
		// The decor view carries the legacy visibility flags that apply to the whole window.
		Window decorWindow = $this$setFullScreen.getWindow();
		Intrinsics.checkNotNullExpressionValue(decorWindow, "window");
		View view = decorWindow.getDecorView();
		Intrinsics.checkNotNullExpressionValue(view, "window.decorView");
		// Sticky immersive mode with a hidden navigation bar.
		view.setSystemUiVisibility(5890);
		// Let the window draw the system bar backgrounds.
		$this$setFullScreen.getWindow().addFlags(Integer.MIN_VALUE);
		// The status bar colour is set only after the bar background flag is added.
		Window statusBarWindow = $this$setFullScreen.getWindow();
		Intrinsics.checkNotNullExpressionValue(statusBarWindow, "window");
		statusBarWindow.setStatusBarColor(0);
	}

}
}
