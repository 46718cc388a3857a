/*
 * Builds a stroke Paint for an ArcDrawerView with the same settings as ArcPaintProvider: b()
 * returns a new anti-aliased Paint in the dashboard ring colour, with the view's stroke width at
 * the time of the call.
 */
package com.ixvinix.myair.feature.dashboard;

import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.ixvinix.myair.R;

import k.a0.d.l_2;

final class RingPaintProvider extends l_2<Paint> implements k.a0.c.a<Paint> {
    final ArcDrawerView arcDrawerView;

    RingPaintProvider(ArcDrawerView arcDrawerView) {
        super(0);
        this.arcDrawerView = arcDrawerView;
    }

    @Override
    public final Paint b() {
        // Nothing is cached here, so each b() call allocates a separate Paint.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(this.arcDrawerView.getContext(), R.color.dashboard_ring_color));
        paint.setStrokeWidth(ArcDrawerView.access$getStrokeWidth(this.arcDrawerView));
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }
}
