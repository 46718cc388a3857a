/*
 * Scales text by a relative size and moves its baseline by an offset given in dp, applying the
 * same change when text is measured and when it is drawn.
 */
package com.ixvinix.myair.location;

import android.text.TextPaint;
import android.text.style.RelativeSizeSpan;

import com.ixvinix.myair.util.IntExtKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * A relative size span that also shifts the text baseline by a fixed offset.
 */
public final class BaselineShiftSpan extends RelativeSizeSpan {
    private final int baselineOffset;

    public BaselineShiftSpan(float proportion, int baselineOffset) {
        super(proportion);
        this.baselineOffset = baselineOffset;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");
        super.updateDrawState(textPaint);
        // The offset is converted from dp to pixels on each call and added to any shift already on
        // the paint.
        textPaint.baselineShift += IntExtKt.dpToPxInt(baselineOffset);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");
        // Reusing updateDrawState makes layout measure the text with the same scaled size and
        // shifted baseline it is drawn with.
        updateDrawState(textPaint);
    }
}
