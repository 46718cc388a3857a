package com.ixvinix.myair.feature.marker;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Paint instance with TextPaint style:
 * <ul>
 *   <li>white text color</li>
 * </ul>
 */
public final class LabelTextPaint extends Paint {
  /**
   * Centered text alignment means the x passed to drawText is the text's midpoint.
   */
  public LabelTextPaint() {
    setStyle(Paint.Style.FILL);
    setColor(Color.WHITE);
    setTextAlign(Paint.Align.CENTER);
    setFakeBoldText(true);
    // The size is in pixels, not scaled for screen density.
    setTextSize(35);
  }
}
