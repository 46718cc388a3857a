package com.ixvinix.myair.gallery.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvinix.myair.grid.SpanCountResIds;
import com.ixvinix.myair.ui.gesture.PinchZoomListener;

/**
 * A subclass of RecyclerView that allows scaling grid elements when using {@link
 * ScaleGestureDetector}
 */
public final class GridRecyclerView extends RecyclerView implements PinchZoomListener.ScaleCallbacks {

  @Nullable
  private OnScaleListener scaleListener;
  private float triggerStep;
  @NonNull
  private final ScaleGestureDetector scaleDetector;
  private int spanCount; // Span count tracked locally during a scale gesture
  private int defaultSpanCount;
  private boolean scaling = false;
  private boolean scaleEnabled = true;

  public void setTriggerStep(final float triggerStep) {
    this.triggerStep = triggerStep;
  }

  @Override
  public float getTriggerStep() {
    return triggerStep;
  }

  public void setOnScaleListener(final OnScaleListener listener) {
    scaleListener = listener;
  }

  public OnScaleListener getOnScaleListener() {
    return scaleListener;
  }

  public GridRecyclerView(final Context context, final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GridRecyclerView(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
    // Both counts start from the resource default. onScaleStart later replaces them with the
    // layout manager's current span count.
    this.spanCount = this.getResources().getInteger(SpanCountResIds.defaultSpanCount);
    this.defaultSpanCount = spanCount;

    // Scale trigger step of 20dp
    this.triggerStep = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f,
        getResources().getDisplayMetrics());

    // The detector reports through PinchZoomListener, which calls back the ScaleCallbacks methods
    // in this class.
    this.scaleDetector = new ScaleGestureDetector(context, new PinchZoomListener(this));
    this.setOnTouchListener(new OnTouchListener() {

      @SuppressLint("ClickableViewAccessibility")
      @Override
      public boolean onTouch(final View view, final MotionEvent motionEvent) {
        // With scaling disabled the detector never sees events, so scaling stays false and touches
        // pass through unless more than one pointer is down.
        if (scaleEnabled) {
          scaleDetector.onTouchEvent(motionEvent);
        }
        // The event is consumed while two or more fingers are down or a scale gesture is running,
        // so a pinch never also scrolls the list. Only single-finger touches reach the normal
        // RecyclerView handling.
        return motionEvent.getPointerCount() > 1 || scaling || GridRecyclerView.super
            .onTouchEvent(motionEvent);
      }
    });
  }

  @Override
  public void onScaleStep(final ScaleGestureDetector detector, final float scale) {
    if (scaleListener != null) {
      // The raw scale factor from the detector is forwarded, and the scale argument is not used.
      scaleListener.onScale(detector, detector.getScaleFactor());
    }
  }

  @Override
  public void onZoomIn() {
    final GridLayoutManager gridLayoutManager =
        this.getLayoutManager() instanceof GridLayoutManager
            ? (GridLayoutManager) this.getLayoutManager() : null;
    if (gridLayoutManager != null) {
      final int min = this.getResources().getInteger(SpanCountResIds.minSpanCount);
      // A step never goes below one fewer than the span count at gesture start, and never below
      // the resource minimum. For example, a start of 4 with min 2 gives max(spanCount - 1, 3),
      // which is then bounded by 2.
      final int newSpanCount = kotlin.ranges.RangesKt.coerceAtLeast(Math.max(spanCount - 1, defaultSpanCount - 1), min);
      // Nothing is applied or reported when the bounded result equals the current span count.
      if (gridLayoutManager.getSpanCount() != newSpanCount) {
        gridLayoutManager.setSpanCount(newSpanCount);
        // The local count is left unchanged when the result equals the start count, so it keeps
        // the last step taken away from the start.
        if (newSpanCount != defaultSpanCount) {
          spanCount = newSpanCount;
        }
        if (this.getAdapter() != null) {
          // Every item is rebound after the span change so that cells resize to the new column
          // width.
          this.getAdapter().notifyItemRangeChanged(0, this.getAdapter() != null ? this.getAdapter().getItemCount() : 0);
        }
        if (scaleListener != null) {
          scaleListener.onZoomIn(newSpanCount);
        }
      }
    }
  }

  @Override
  public void onZoomOut() {
    final GridLayoutManager gridLayoutManager =
        this.getLayoutManager() instanceof GridLayoutManager
            ? (GridLayoutManager) this.getLayoutManager() : null;
    if (gridLayoutManager != null) {
      final int max = this.getResources().getInteger(SpanCountResIds.maxSpanCount);
      // A step never goes above one more than the span count at gesture start, and never above the
      // resource maximum. For example, a start of 3 with max 5 gives min(spanCount + 1, 4), which
      // is then bounded by 5.
      final int newSpanCount = kotlin.ranges.RangesKt.coerceAtMost(Math.min(spanCount + 1, defaultSpanCount + 1), max);
      if (gridLayoutManager.getSpanCount() != newSpanCount) {
        gridLayoutManager.setSpanCount(newSpanCount);
        if (gridLayoutManager.getSpanCount() != defaultSpanCount) {
          spanCount = gridLayoutManager.getSpanCount();
        }
        if (this.getAdapter() != null) {
          this.getAdapter().notifyItemRangeChanged(0, this.getAdapter() != null ? this.getAdapter().getItemCount() : 0);
        }
        if (scaleListener != null) {
          scaleListener.onZoomOut(newSpanCount);
        }
      }
    }
  }

  @Override
  public void onScaleStart() {
    // This flag is set before the listener is notified. While it is true, onTouch consumes every
    // event.
    this.scaling = true;
    final GridLayoutManager gridLayoutManager =
        this.getLayoutManager() instanceof GridLayoutManager
            ? (GridLayoutManager) this.getLayoutManager() : null;
    if (gridLayoutManager != null) {
      // The span count at the start of the gesture becomes the reference, so one pinch changes the
      // grid by at most one span in each direction.
      defaultSpanCount = gridLayoutManager.getSpanCount();
      spanCount = gridLayoutManager.getSpanCount();
    }
    if (scaleListener != null) {
      scaleListener.onScaleBegin();
    }
  }

  @Override
  public void onScaleStop() {
    this.scaling = false;
    if (scaleListener != null) {
      this.scaleListener.onScaleEnd();
    }
  }

  /**
   * Interface to be notified of zoom in/out/start/end.
   */
  public interface OnScaleListener {

    /**
     * Default implementations for OnScaleListener methods.
     */
    final class OnScaleListenerDefaults {

      public static void onZoomIn(final OnScaleListener instance, final int resultSpanCount) {
        // Do nothing
      }

      public static void onZoomOut(final OnScaleListener instance, final int resultSpanCount) {
        // Do nothing
      }

      public static void onScale(@NonNull final OnScaleListener instance,
          @NonNull final ScaleGestureDetector detector,
          final float scaleFactor) {
        // Do nothing
      }

      public static void onScaleEnd(final OnScaleListener instance) {
        // Do nothing
      }
    }

    /**
     * Gets called when a zoom in (decrease in span count) occurs
     *
     * @param resultSpanCount The new number of spans composing the grid
     */
    void onZoomIn(int resultSpanCount);

    /**
     * Gets called when a zoom out (increase in span count) occurs
     *
     * @param resultSpanCount The new number of spans composing the grid
     */
    void onZoomOut(int resultSpanCount);

    /**
     * Gets called when a scale begins
     */
    void onScaleBegin();

    /**
     * Gets called when a scale step is detected (can be both zooming in or zooming out)
     *
     * @param detector    The detector that emitted this event
     * @param scaleFactor The scale factor reported by the detector
     */
    void onScale(@NonNull ScaleGestureDetector detector, float scaleFactor);

    /**
     * Gets called when a scale ends
     */
    void onScaleEnd();
  }
}
