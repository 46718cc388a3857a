package com.ixvinix.myair.gallery.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration that adds the same spacing on every edge of each item.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

  private final int spacing;

  /**
   * Creates a new item decoration.
   *
   * @param spacing The number of pixels to put on each edge of an item.
   */
  public SpacingItemDecoration(final int spacing) {
    // The value is in pixels, so callers must convert from dp themselves.
    this.spacing = spacing;
  }

  @Override
  public void getItemOffsets(
      final Rect outRect,
      final View view,
      final RecyclerView parent,
      final RecyclerView.State state) {
    // Each item gets spacing on all four sides, so adjacent items end up 2 × spacing apart while
    // items at the outer edges get 1 × spacing.
    outRect.left = spacing;
    outRect.top = spacing;
    outRect.right = spacing;
    outRect.bottom = spacing;
  }
}
