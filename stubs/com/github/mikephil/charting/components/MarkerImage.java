// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: not the real library; only the members the app calls.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.FSize;
import com.github.mikephil.charting.utils.MPPointF;

/** Draws a drawable at the highlighted point, shifted by the offset. */
public class MarkerImage implements IMarker {
    private final Drawable mDrawable;
    private MPPointF mOffset = new MPPointF();
    private FSize mSize = new FSize(0f, 0f);

    public MarkerImage(Context context, int drawableResourceId) {
        mDrawable = ContextCompat.getDrawable(context, drawableResourceId);
    }

    public void setOffset(float offsetX, float offsetY) {
        mOffset = new MPPointF(offsetX, offsetY);
    }

    public void setSize(FSize size) {
        mSize = size == null ? new FSize(0f, 0f) : size;
    }

    @Override
    public MPPointF getOffset() {
        return mOffset;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        if (mDrawable == null) {
            return;
        }
        int left = (int) (posX + mOffset.x);
        int top = (int) (posY + mOffset.y);
        // With the default size of zero the bounds are empty, whereas the library falls back to
        // the drawable's intrinsic width and height.
        mDrawable.setBounds(left, top, left + (int) mSize.width, top + (int) mSize.height);
        mDrawable.draw(canvas);
    }
}
