/*
 * Renders a teardrop-shaped marker bitmap with the pollutant value as text at its center. Only the
 * left half of the outline is built as a Path; drawing it a second time through a horizontal
 * mirror about the center gives the symmetric shape. When the fill paint is a PollutionPaint, it
 * is recolored from the value before drawing.
 */
package com.ixvinix.myair.feature.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.ixvinix.myair.bean.PolluterValue;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.jvm.internal.Intrinsics;

/**
 * Draw a tear bitmap with value text
 */
public final class PollutionBitmapDrawer implements BitmapDrawer {
  private final Paint lightPaint;

  private final Paint textPaint;

  public PollutionBitmapDrawer(Paint lightPaint, Paint textPaint) {
    Intrinsics.checkNotNullParameter(lightPaint, "lightPaint");
    Intrinsics.checkNotNullParameter(textPaint, "textPaint");
    this.lightPaint = lightPaint;
    this.textPaint = textPaint;
  }

  @Override
  public Object draw(Context context, float contentWidth, float contentHeight,
      PolluterValue polluterValue, Float isInterested,
      Continuation<? super Bitmap> $completion) {
    // Sizes are truncated to int, so 140.7 by 150.9 gives a 140 by 150 bitmap, while the path math
    // below keeps the float values.
    Bitmap bmp = Bitmap.createBitmap((int) contentWidth, (int) contentHeight, Bitmap.Config.ARGB_8888);
    float centerX = contentWidth / 2;
    float centerY = contentHeight / 2;
    float bodyW = (contentWidth * 5) / 14;
    float bodyH = (contentHeight * 2) / 3;

    PointF rightA = new PointF(bodyW, 0f);
    PointF rightB = new PointF(0f, contentHeight / 15);
    PointF rightC = new PointF(bodyW / 5, bodyH);
    PointF rightD = new PointF(bodyW, bodyH);


    // With width 140 and height 150: centerX 70, bodyW 50, bodyH 100; the path starts at (70, 30),
    // curves out to (5, 60), then down to the tip at (70, 150).
    Path path = new Path();
    path.moveTo(centerX, contentHeight / 5);
    path.cubicTo(rightA.x, rightA.y, rightB.x, rightB.y, contentWidth / 28, (contentHeight * 2) / 5);
    path.cubicTo(rightC.x, rightC.y, rightD.x, rightD.y, centerX, contentHeight);

    Canvas canvas = new Canvas(bmp);
    PollutionPaint pollutionPaint = lightPaint instanceof PollutionPaint ? (PollutionPaint) lightPaint : null;
    if (pollutionPaint != null) {
      pollutionPaint.setValueColor(polluterValue);
    }
    canvas.drawPath(path, lightPaint);

    // mirror the half path to draw the other side
    canvas.scale(-1, 1, centerX, centerY);
    canvas.drawPath(path, lightPaint);
    // Undoing the mirror before drawText keeps the label from being rendered backwards.
    canvas.scale(-1, 1, centerX, centerY);
    canvas.drawText(String.valueOf(polluterValue != null ? Boxing.boxFloat(polluterValue.getValue()) : null), centerX, centerY, textPaint);

    Intrinsics.checkNotNullExpressionValue(bmp, "bmp");

    return bmp;
  }
}
