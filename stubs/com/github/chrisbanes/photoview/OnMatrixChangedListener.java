// Stand-in for PhotoView's (com.github.chrisbanes:PhotoView, not served by Maven Central) matrix listener.
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
