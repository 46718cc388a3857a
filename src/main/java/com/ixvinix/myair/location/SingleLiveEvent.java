/*
 * Delivers each set value at most once. setValue raises a pending flag and the wrapping observer
 * clears it atomically before forwarding, so only the first wrapper to run gets the value, and an
 * observer that subscribes after the value was consumed is not sent it again.
 */
package com.ixvinix.myair.location;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

/**
 * Live data that hands each set value to an observer only once.
 */
public final class SingleLiveEvent<T> extends MutableLiveData<T> {
  private final AtomicBoolean pendingFlag = new AtomicBoolean(false);

  public static final AtomicBoolean getPendingFlag(SingleLiveEvent event) {
    return event.pendingFlag;
  }

  @Override
  public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
    Intrinsics.checkNotNullParameter(owner, "owner");
    Intrinsics.checkNotNullParameter(observer, "observer");
    // Registration still goes ahead; the warning only marks that extra observers compete for the
    // single pending value.
    if (this.hasActiveObservers()) {
      Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
    }

    super.observe(owner, new Observer<T>() {

      @Override
      public final void onChanged(T source) {
        if (SingleLiveEvent.getPendingFlag(SingleLiveEvent.this).compareAndSet(true, false)) {
          observer.onChanged(source);
        }

      }
    });
  }

  @Override
  public void setValue(T value) {
    // The flag must be raised before super.setValue dispatches; posted values also pass through
    // here, because LiveData applies them with setValue on the main thread.
    this.pendingFlag.set(true);
    super.setValue(value);
  }
}
