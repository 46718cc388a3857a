// Stand-in for PhotoView's attacher (com.github.chrisbanes:PhotoView, not served by Maven Central); not the
// real library: no pinch zoom. The image is fitted to the centre of the view (FIT_CENTER) at scale 1, and
// the display rect is where the drawable lies in view coordinates.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class PhotoViewAttacher {
    private final ImageView imageView;
    private OnMatrixChangedListener matrixChangeListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
    }

    public RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return null;
        int w = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int h = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        if (w <= 0 || h <= 0) return null;
        Matrix m = new Matrix();
        m.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        m.mapRect(r);
        r.offset(imageView.getPaddingLeft(), imageView.getPaddingTop());
        return r;
    }

    public float getScale() {
        return 1f;
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        this.matrixChangeListener = listener;
    }

    void update() {
        RectF r = getDisplayRect();
        if (matrixChangeListener != null && r != null) matrixChangeListener.onMatrixChanged(r);
    }
}
