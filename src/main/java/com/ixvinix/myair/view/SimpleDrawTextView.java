/*
 * View that draws a single string straight onto the canvas with one shared Paint. Text, size,
 * color and alignment are read from styled attributes in the constructor and can be changed later
 * through the setters. Each setter updates the field and the Paint together, then invalidates so
 * that onDraw repaints. onDraw centres the text vertically and places it horizontally according to
 * the alignment.
 */
package com.ixvinix.myair.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixvinix.myair.AttrIds;
import com.ixvinix.myair.R;
import com.ixvinix.myair.util.DensityExtKt;

import java.util.Optional;

public final class SimpleDrawTextView extends View {
    private float textSize = DensityExtKt.spToPx(12f);
    /**
     * Field initializers run after the View constructor, so getContext() is already available
     * here.
     */
    private int textColor = ContextCompat.getColor(getContext(), R.color.primary_gray);
    private String text;
    private TextAlignment alignment = TextAlignment.Left;
    /**
     * Declared after textColor, so the initializer sees its default; the 12sp size matches
     * textSize.
     */
    private final Paint paint = new Paint() {{
        setColor(textColor);
        setTextSize(DensityExtKt.spToPx(12f));
    }};

    public SimpleDrawTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleDrawTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyAttributes(attrs);
    }

    private void applyAttributes(@Nullable AttributeSet attrs) {
        // Indices follow AttrIds.SIMPLE_DRAW_TEXT_VIEW: 0 size, 1 color, 2 text, 3 alignment.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, AttrIds.SIMPLE_DRAW_TEXT_VIEW, 0, 0);

        try {
            setText(typedArray.getString(2));
            // Current field values are the defaults, so a missing attribute keeps 12sp or primary
            // gray.
            setTextSize(typedArray.getDimension(0, getTextSize()));
            setTextColor(typedArray.getColor(1, getTextColor()));
            // The stored int is an ordinal (0 Left, 1 Center, 2 Right), and any other value throws
            // ArrayIndexOutOfBoundsException.
            setTextAlignment(TextAlignment.values()[typedArray.getInt(3, TextAlignment.Left.ordinal())]);
        } finally {
            // Recycled in finally so the array is released even if a setter throws.
            typedArray.recycle();
        }
    }

    public String getText() {
        return text;
    }

    public TextAlignment getAlignment() {
        return alignment;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        String text = Optional.ofNullable(this.text).orElse("");
        // Subtracting half of ascent plus descent centres the glyph box. For example, height 40,
        // ascent -12 and descent 4 give 20 + 4 = 24, which is then raised by 2dp.
        float baselineYPos = getMeasuredHeight() / 2f
                - (paint.getFontMetrics().descent + paint.getFontMetrics().ascent) / 2f
                - DensityExtKt.dpToPx(2f);
        float baselineXPos;
        // The x value is the anchor that setTextAlignment's Paint.Align applies to; padding is
        // used only for Left.
        switch (alignment) {
            case Right:
                baselineXPos = getMeasuredWidth();
                break;
            case Center:
                baselineXPos = getMeasuredWidth() / 2f;
                break;
            case Left:
            default:
                baselineXPos = getPaddingLeft();
                break;
        }

        canvas.drawText(text, 0, text.length(), baselineXPos, baselineYPos, paint);
    }

    /**
     * Null is allowed; onDraw then draws an empty string.
     */
    public void setText(String text) {
        this.text = text;

        invalidate();
    }

    /**
     * Overloads View.setTextAlignment(int) rather than overriding it; drawing uses only this
     * version.
     */
    public void setTextAlignment(TextAlignment value) {
        alignment = value;

        Paint.Align align;
        switch (value) {
            case Right:
                align = Paint.Align.RIGHT;
                break;
            case Center:
                align = Paint.Align.CENTER;
                break;
            case Left:
            default:
                align = Paint.Align.LEFT;
                break;
        }

        paint.setTextAlign(align);

        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        this.paint.setColor(textColor);

        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        this.paint.setTextSize(textSize);

        invalidate();
    }


    public enum TextAlignment {
        Left, Center, Right
    }
}
