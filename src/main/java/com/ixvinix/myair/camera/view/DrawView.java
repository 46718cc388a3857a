/*
 * Draws an overlay in three layers on each onDraw: an optional bitmap at the view origin, an
 * optional circle around a focus point, then a stroked rectangle with a text label for each
 * detected object. Callers store the data and colors through the setters, and onDraw reads
 * whatever is set at that moment, skipping any layer whose data is null. Every shape uses the same
 * paint recipe from createPaint, which varies only in color and text size.
 */
package com.ixvinix.myair.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DrawView extends View {
    /**
     * Null means no boxes are drawn; an empty list also draws nothing.
     */
    private List<DrawView.DetectedObject> boundingObjects;
    private Bitmap bitmap;
    /**
     * Color of the focus circle; null falls back to createPaint's default.
     */
    private Integer facePaintColor;
    /**
     * Focus center in canvas coordinates; the circle is drawn only while both focusX and focusY
     * are non-null.
     */
    private Float focusX;
    private Float focusY;
    /**
     * Color shared by the rectangles and their labels.
     */
    private Integer boxPaintColor;

    public DrawView(Context context, AttributeSet attr) {
        super(context, attr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    private final void drawBoundingObjects(List<DrawView.DetectedObject> boundingObjects, Integer color, Canvas canvas) {
        // One paint serves every rectangle in the list; labels get their own paint with larger
        // text from drawLabel.
        Paint paint = this.createPaint(color, 20.0f);
        for (DrawView.DetectedObject detectedObject : boundingObjects) {
            if (canvas != null) {
                canvas.drawRect(detectedObject.getBoundingBox(), paint);
            }

            // Runs even when canvas is null, because drawLabel makes its own null check. The
            // label's baseline is the box's top-left corner, so the text sits just above the top
            // edge.
            this.drawLabel(canvas, detectedObject.getText(), detectedObject.getBoundingBox().left, detectedObject.getBoundingBox().top, color);
        }
    }

    public final List<DrawView.DetectedObject> getBoundingObjects() {
        return this.boundingObjects;
    }

    public final Integer getBoxPaintColor() {
        return this.boxPaintColor;
    }

    public final Integer getFacePaintColor() {
        return this.facePaintColor;
    }

    public final Float getFocusX() {
        return this.focusX;
    }

    public final Float getFocusY() {
        return this.focusY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = this.bitmap;
        // The bitmap goes first so that the circle and boxes are painted over it; the identity
        // Matrix draws it unscaled at (0, 0).
        if (bitmap != null && canvas != null) {
            canvas.drawBitmap(bitmap, new Matrix(), null);
        }

        Float focusX = this.focusX;
        if (focusX != null && this.focusY != null) {
            this.drawFocus(focusX, this.focusY, this.facePaintColor, canvas);
        }

        List<DrawView.DetectedObject> boundingObjects = this.boundingObjects;
        if (boundingObjects != null) {
            this.drawBoundingObjects(boundingObjects, this.boxPaintColor, canvas);
        }
    }

    public final void setBoundingObjects(List<DrawView.DetectedObject> boundingObjects) {
        this.boundingObjects = boundingObjects;
    }

    public final void setBoxPaintColor(Integer boxPaintColor) {
        this.boxPaintColor = boxPaintColor;
    }

    public final void setFacePaintColor(Integer facePaintColor) {
        this.facePaintColor = facePaintColor;
    }

    public final void setFocusX(Float focusX) {
        this.focusX = focusX;
    }

    public final void setFocusY(Float focusY) {
        this.focusY = focusY;
    }

    private final Paint createPaint(Integer boxPaintColor, float textSize) {
        Paint paint = new Paint();
        // White when no color has been set
        paint.setColor(boxPaintColor != null ? boxPaintColor.intValue() : -1);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke style also applies to text, so labels come out as outlined glyphs.
        paint.setStrokeWidth(4.0F);
        paint.setTextSize(textSize);
        return paint;
    }

    private final void drawFocus(float focusX, float focusY, Integer facePaintColor, Canvas drawPaint) {
        // A 100 by 100 square centered on the focus point, so drawOval gives a circle of radius
        // 50; for example, focus (200, 300) yields the box (150, 250) to (250, 350).
        RectF rectF = new RectF(focusX - (float)50, focusY - (float)50, focusX + (float)50, focusY + (float)50);
        Paint paint = this.createPaint(facePaintColor, 20.0F);
        if (drawPaint != null) {
            drawPaint.drawOval(rectF, paint);
        }
    }

    private final void drawLabel(Canvas drawPaint, String label, float rectsLeftCorner, float rectsTopCorner, Integer boxPaintColor) {
        // Text size 60, three times the 20 used for the shape paint.
        Paint paint = this.createPaint(boxPaintColor, 60.0F);
        if (drawPaint != null) {
            drawPaint.drawText(label, rectsLeftCorner, rectsTopCorner, paint);
        }
    }

    /**
     * Value holder for one detection: the label text, the box in canvas coordinates, and a
     * confidence that DrawView never draws but that equals, hashCode and toString all include.
     */
    public static final class DetectedObject {
        private String text;
        private RectF boundingBox;
        private Float confidence;

        public DetectedObject(String text, RectF boundingBox, Float confidence) {
            this.text = text;
            this.boundingBox = boundingBox;
            this.confidence = confidence;
        }

        public final RectF getBoundingBox() {
            return this.boundingBox;
        }

        public final String getText() {
            return this.text;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof DrawView.DetectedObject) {
                    DrawView.DetectedObject otherObject = (DrawView.DetectedObject)other;
                    // Intrinsics.areEqual treats two nulls as equal, so objects with the same null
                    // fields compare equal.
                    if (Intrinsics.areEqual(this.text, otherObject.text) && Intrinsics.areEqual(this.boundingBox, otherObject.boundingBox) && Intrinsics.areEqual(this.confidence, otherObject.confidence)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            String text = this.text;
            // Each field's hash, or 0 for null, is folded in with a factor of 31; with all three
            // fields null the result is 0.
            int result = (text != null ? text.hashCode() : 0) * 31;
            RectF boundingBox = this.boundingBox;
            result = (result + (boundingBox != null ? boundingBox.hashCode() : 0)) * 31;
            Float confidence = this.confidence;
            return result + (confidence != null ? confidence.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Object(text=" + this.text + ", boundingBox=" + this.boundingBox + ", confidence=" + this.confidence + ")";
        }
    }
}
