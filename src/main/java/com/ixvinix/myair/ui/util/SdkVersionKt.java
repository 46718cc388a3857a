/*
 * Static checks that compare the running device's Build.VERSION.SDK_INT against fixed API levels;
 * each returns true at or above its level.
 */
package com.ixvinix.myair.ui.util;

import android.os.Build;

/**
 * Checks of the running SDK version.
 */
public final class SdkVersionKt {
	public static final boolean isAtLeastM() {
		return Build.VERSION.SDK_INT >= 23;
	}

	public static final boolean isAtLeastN() {
		return Build.VERSION.SDK_INT >= 25;
	}

	public static final boolean isAtLeastO() {
		return Build.VERSION.SDK_INT >= 26;
	}

	public static final boolean isAtLeastQ() {
		return Build.VERSION.SDK_INT >= 29;
	}

	/**
	 * setFullScreen and getRealDisplayBounds branch on this for their API 30 paths.
	 */
	public static final boolean isAtLeastR() {
		return Build.VERSION.SDK_INT >= 30;
	}
}
