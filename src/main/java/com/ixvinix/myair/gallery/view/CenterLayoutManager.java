package com.ixvinix.myair.gallery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.LayoutManager whose smooth scroll brings the target view to the center
 */
public final class CenterLayoutManager extends LinearLayoutManager {

  // Multiplier applied to the default scroll speed per pixel
  private float speedFactor = 1.0f;

  /**
   * @param context       Current context, will be used to access resources.
   * @param orientation   Layout orientation. Should be {@link #HORIZONTAL} or {@link #VERTICAL}.
   * @param reverseLayout When set to true, layouts from end to start.
   */
  public CenterLayoutManager(
      final Context context, final int orientation, final boolean reverseLayout) {
    // The speed factor starts at 1.0, which keeps the default LinearSmoothScroller speed.
    super(context, orientation, reverseLayout);
  }

  /**
   * Constructor used when layout manager is set in XML by RecyclerView attribute
   * "layoutManager".
   *
   * @param context      Current context, will be used to access resources.
   * @param attrs        Attrs passed by the RecyclerView.
   * @param defStyleAttr Default style attribute.
   * @param defStyleRes  Default style resource.
   */
  public CenterLayoutManager(
      final Context context,
      final AttributeSet attrs,
      final int defStyleAttr,
      final int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public void smoothScrollToPosition(
      final RecyclerView recyclerView,
      final RecyclerView.State state,
      final int position) {
    final Context context = recyclerView.getContext();
    // A new scroller is made on each call so that every scroll uses the centering math and the
    // current speedFactor.
    final CenterSmoothScroller smoothScroller = new CenterSmoothScroller(context);
    smoothScroller.setTargetPosition(position);
    startSmoothScroll(smoothScroller);
  }

  public float getSpeedFactor() {
    return speedFactor;
  }

  public void setSpeedFactor(final float speedFactor) {
    this.speedFactor = speedFactor;
  }

  /**
   * This is an inner class so that calculateSpeedPerPixel can read the enclosing manager's
   * speedFactor.
   */
  private final class CenterSmoothScroller extends LinearSmoothScroller {

    /**
     * @param context Context passed by the RecyclerView.
     */
    public CenterSmoothScroller(final Context context) {
      super(context);
    }

    @Override
    public int calculateDtToFit(
        final int viewStart,
        final int viewEnd,
        final int boxStart,
        final int boxEnd,
        final int snapPreference) {
      // Centers the target view in the parent instead of snapping it to an edge, so snapPreference
      // is ignored. Example: box 0..1000 and view 100..300 give 500 - 200 = 300 px of scroll.
      final int boxCenter = boxStart + (boxEnd - boxStart) / 2;
      final int viewCenter = viewStart + (viewEnd - viewStart) / 2;
      return boxCenter - viewCenter;
    }

    @Override
    protected float calculateSpeedPerPixel(final DisplayMetrics displayMetrics) {
      // A higher speed per pixel means a slower scroll, so a speedFactor of 2 makes the scroll
      // take twice as long and 0.5 halves it. The factor is read each time a scroll starts, so a
      // new value applies to the next smooth scroll.
      return super.calculateSpeedPerPixel(displayMetrics) * speedFactor;
    }
  }
}
