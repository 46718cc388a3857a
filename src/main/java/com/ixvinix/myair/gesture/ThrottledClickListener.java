package com.ixvinix.myair.gesture;

import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;

/**
 * Debounce clicks.
 * <p>
 * The default minimum interval is 600 ms.
 */
public class ThrottledClickListener implements View.OnClickListener {

    /**
     * Every click that passes the throttle is forwarded here; the first click always passes
     * because lastClickTime starts at zero.
     */
    private View.OnClickListener delegate;

    private long minIntervalMillis = 600;
    private long lastClickTime;

    public ThrottledClickListener(@NonNull View.OnClickListener delegate, long minIntervalMillis) {
        this.delegate = delegate;
        this.minIntervalMillis = minIntervalMillis;
    }

    /** With the default minimum interval of 600 ms. */
    public ThrottledClickListener(@NonNull Function1<? super View, Unit> delegate) {
        this(delegate, 600);
    }

    /** With the default minimum interval of 600 ms. */
    public ThrottledClickListener(@NonNull View.OnClickListener delegate) {
        this(delegate, 600);
    }

    /** Kotlin default-argument form: bit 2 of mask takes the default interval of 600 ms. */
    public ThrottledClickListener(@NonNull Function1<? super View, Unit> delegate, long minIntervalMillis, int mask, DefaultConstructorMarker marker) {
        this(delegate, (mask & 2) != 0 ? 600 : minIntervalMillis);
    }

    public ThrottledClickListener(@NonNull Function1<? super View, Unit> delegate, long minIntervalMillis) {
        this.delegate = new ClickDelegateAdapter(delegate);
        this.minIntervalMillis = minIntervalMillis;
    }

    @Override
    public void onClick(View v) {
        // The comparison is strict, so with 600 ms a click arriving exactly 600 ms after the last
        // accepted one is dropped. Rejected clicks do not reset the timer.
        if (SystemClock.elapsedRealtime() - lastClickTime > minIntervalMillis) {
            lastClickTime = SystemClock.elapsedRealtime();
            delegate.onClick(v);
        }
    }
}
