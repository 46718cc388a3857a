/*
 * A text view whose glyphs are painted with a two-colour linear gradient, running left to right or
 * bottom to top according to the orientation attribute. The shader depends on the view's size, so
 * it is rebuilt in onSizeChanged from the stored colours, and also whenever setGradientColors is
 * called.
 */
package com.ixvinix.myair.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvinix.myair.analytics2.DetectInfoStyleable;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class GradientTextView
        extends AppCompatTextView {
    /**
     * Both colours start at -1 (opaque white), so the text is plain white until colours are set.
     */
    private int gradientStart;
    private int gradientEnd;
    private Orientation orientation;

    public GradientTextView(Context context, AttributeSet set) {

        this(context, set, 0);
    }

    public GradientTextView(Context context, AttributeSet attributeSet, int i) {

        super(context, attributeSet, i);
        this.gradientStart = -1;
        this.gradientEnd = -1;
        this.orientation = Orientation.HORIZONTAL;
        Intrinsics.checkNotNullParameter(context, "context");
        readAttributes(attributeSet);
    }

    private final void readAttributes(AttributeSet attributeSet) {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attributeSet, DetectInfoStyleable.GradientTextView, 0, 0);
        try {
            // The attribute value is used as an index into Orientation, with 0 (HORIZONTAL) as the
            // default. A value outside 0..1 throws ArrayIndexOutOfBoundsException.
            this.orientation = Orientation.values()[typedArray.getInt(
                    DetectInfoStyleable.orientation, 0)];
        } finally {
            // The finally block recycles the array even if the lookup throws.
            typedArray.recycle();
        }
    }

    /**
     * Before layout, width and height are 0, so the gradient collapses to a point. onSizeChanged
     * replaces it once the view has a size.
     */
    private final Shader createShader(int i, int i2) {
        LinearGradient linearGradient;
        switch (this.orientation) {
            case HORIZONTAL:
                linearGradient = new LinearGradient(0.0F, (float) getHeight() / 2.0F,
                        (float) getWidth(), (float) getHeight() / 2.0F, i, i2,
                        Shader.TileMode.CLAMP);
                break;
            case VERTICAL:
                // Vertical runs from the bottom edge (first colour) to the top (second colour),
                // down the horizontal centre.
                linearGradient = new LinearGradient((float) getWidth() / 2.0F,
                        (float) getHeight(), (float) getWidth() / 2.0F, 0.0F, i, i2,
                        Shader.TileMode.CLAMP);
                break;
            default:
                // Reached only if a new Orientation constant is added without a case here.
                throw new NoWhenBranchMatchedException();
        }
        return (Shader) linearGradient;
    }

    public final void setGradientColors(int i, int i2) {
        this.gradientStart = i;
        this.gradientEnd = i2;
        TextPaint textPaint = getPaint();
        Intrinsics.checkNotNullExpressionValue(textPaint, "paint");
        textPaint.setShader(createShader(i, i2));
    }

    @Override
    protected void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        TextPaint textPaint = getPaint();
        Intrinsics.checkNotNullExpressionValue(textPaint, "paint");
        // Rebuilds the shader for the new size from the last stored colours.
        textPaint.setShader(createShader(this.gradientStart, this.gradientEnd));
    }

    public enum Orientation {
        HORIZONTAL,
        VERTICAL
    }

}
