package com.ixvinix.myair.feature.marker;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.ixvinix.myair.marker.MarkerBounceAnimation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A marker click listener that invokes the callback and animates the clicked marker
 * @param clickCallback what to do once the marker is clicked, may be null
 */
public class MarkerClickListener implements GoogleMap.OnMarkerClickListener {
  private final Function1<Marker, Unit> clickCallback;

  private Runnable pendingRunnable;

  private final Handler handler;

  public MarkerClickListener(Function1<? super Marker, Unit> clickCallback) {
    this.clickCallback = (Function1<Marker, Unit>) clickCallback;
    // Handler() with no arguments binds to the calling thread's Looper, so the listener must be
    // created on a Looper thread, normally the main thread.
    this.handler = new Handler();
  }
  public MarkerClickListener(Function1 function1, int i, DefaultConstructorMarker defaultConstructorMarker) {
    // Bit 1 set means the callback argument was omitted, so it defaults to null.
    this((i & 1) != 0 ? (Function1) null : function1);
  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    Intrinsics.checkNotNullParameter(marker, "marker");

    Function1<Marker, Unit> function1 = this.clickCallback;

    // The callback is optional. The animation still runs when it is null.
    if (function1 != null) {
      Unit unit = function1.invoke(marker);
    }

    long start = SystemClock.uptimeMillis();

    // cancel the animation still running for a previous click
    Runnable pre = this.pendingRunnable;
    // Only one bounce runs at a time. A new click removes the previous runnable before posting the
    // next one.
    if (pre != null) {
      Handler handler = this.handler;
      Intrinsics.checkNotNull(pre);

      handler.removeCallbacks(pre);
    }

    // The bounce lasts 1500 ms, measured from the uptime captured just before this line.
    MarkerBounceAnimation mba = new MarkerBounceAnimation(start, 1500L, marker, handler);
    handler.post(mba);
    Unit unit2 = Unit.INSTANCE;
    this.pendingRunnable = mba;

    // Returning false lets the map's default click behavior still run.
    return false;
  }
}
