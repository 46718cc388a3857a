/*
 * Builds the stroke Paint for an ArcDrawerView: each call to b() returns a new anti-aliased Paint
 * in the dashboard ring colour, with the view's stroke width read through its access method.
 */
package com.ixvinix.myair.feature.dashboard;

import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.ixvinix.myair.R;

import k.a0.d.l_2;

final class ArcPaintProvider extends l_2<Paint> implements k.a0.c.a<Paint> {
    final ArcDrawerView arcDrawerView;

    ArcPaintProvider(ArcDrawerView arcDrawerView) {
        super(0);
        this.arcDrawerView = arcDrawerView;
    }

    @Override
    public final Paint b() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(this.arcDrawerView.getContext(), R.color.dashboard_ring_color));
        // The width is read when b() runs, so the Paint takes the view's stroke width at that
        // moment.
        paint.setStrokeWidth(ArcDrawerView.access$getStrokeWidth(this.arcDrawerView));
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }
}
