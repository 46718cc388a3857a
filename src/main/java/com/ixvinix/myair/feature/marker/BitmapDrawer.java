package com.ixvinix.myair.feature.marker;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixvinix.myair.bean.PolluterValue;

import kotlin.coroutines.Continuation;

/**
 * Draws marker bitmaps
 * @see PollutionBitmapDrawer
 */
public interface BitmapDrawer {
  /**
   * Draw a bitmap
   * @param ctx Context object to be used to access resources
   * @param contentWidth width of the bitmap
   * @param contentHeight height of the bitmap
   * @param value the pollutant value to draw, may be null
   * @param isInterested optional value, null by default
   * @return the generated bitmap
   */
  Object draw(Context ctx, float contentWidth, float contentHeight, PolluterValue value, Float isInterested, Continuation<? super Bitmap> continuation);

  /**
   * Applies the default for the optional isInterested argument when a caller omits it.
   */
  final class BitmapDrawerDefaults {
    public static Object draw$default(BitmapDrawer bitmapDrawer, Context context, float f, float f2, PolluterValue polluterValue, Float f3, Continuation continuation, int i, Object obj) {
      // A non-null marker means the call is a super call with defaults. This target rejects such
      // calls.
      if (obj != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: draw");
      }
      // Bit 16 marks the fifth parameter, isInterested, as omitted, so it falls back to null.
      if ((i & 16) != 0) {
        f3 = null;
      }
      return bitmapDrawer.draw(context, f, f2, polluterValue, f3, (Continuation<? super Bitmap>) continuation);
    }
  }
}
