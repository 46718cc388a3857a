/*
 * Draws a dashboard ring as a stroked arc inside a caller-supplied rectangle. It can also draw a
 * second, separately coloured arc over the ring, running from the ring's start angle to a chosen
 * end angle. Both paints are built lazily on first use and share an 8-pixel stroke with round
 * caps. None of the setters invalidates the view, so callers must request a redraw after changing
 * the rectangle, angles, track flag or colour, and nothing appears until a non-null rectangle is
 * set.
 */
package com.ixvinix.myair.feature.dashboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class ArcDrawerView extends View {
    private RectF dashboardRect;
    private float maxOffsetRadius;
    private float ringStartAngle;
    private float ringSweepAngle;
    private boolean showIndicatorTrack;
    /**
     * Read by both lazy paint initialisers, which run on first paint access, after the constructor
     * has assigned this value.
     */
    private final float strokeWidth;
    private final Lazy dashboardArcPaint$delegate = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            Paint dashboardArcPaint_delegate$lambda$0;
            dashboardArcPaint_delegate$lambda$0 = ArcDrawerView.dashboardArcPaint_delegate$lambda$0(ArcDrawerView.this);
            return dashboardArcPaint_delegate$lambda$0;
        }
    });
    private final Lazy trackPaint$delegate = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            Paint trackPaint_delegate$lambda$1;
            trackPaint_delegate$lambda$1 = ArcDrawerView.trackPaint_delegate$lambda$1(ArcDrawerView.this);
            return trackPaint_delegate$lambda$1;
        }
    });
    /**
     * An absolute end angle in the same degree frame as ringStartAngle, not a sweep; null
     * suppresses the track.
     */
    private Float trackEndAngle = null;

    public ArcDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.strokeWidth = 8.0f;
        // Canvas angles run clockwise from 3 o'clock, so 135 starts at the lower left and a 270
        // sweep ends at 45, the lower right, leaving the gap at the bottom.
        this.ringStartAngle = 135.0f;
        this.ringSweepAngle = 270.0f;
    }

    /**
     * Shared by ring and track, and does nothing while there is no canvas or rectangle; useCenter
     * false draws only the curve, not a pie wedge.
     */
    private final void drawRingArc(Canvas canvas, float startAngle, float sweepAngle, Paint paint) {
        RectF dashboardRect;
        if (canvas == null || (dashboardRect = this.dashboardRect) == null) {
            return;
        }
        canvas.drawArc(dashboardRect, startAngle, sweepAngle, false, paint);
    }

    private final Paint getDashboardArcPaint() {
        return (Paint) this.dashboardArcPaint$delegate.getValue();
    }

    private final Paint getTrackPaint() {
        return (Paint) this.trackPaint$delegate.getValue();
    }

    private static Paint dashboardArcPaint_delegate$lambda$0(ArcDrawerView this$0) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this$0.strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.parseColor("#FFFFFF"));
        return paint;
    }

    private static Paint trackPaint_delegate$lambda$1(ArcDrawerView this$0) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this$0.strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The track paint's colour is set only through setTrackColor.
        paint.setStrokeJoin(Paint.Join.ROUND);
        return paint;
    }

    public final void clearTrackEndAngle() {
        this.trackEndAngle = null;
    }

    public final RectF getDashboardRect() {
        return this.dashboardRect;
    }

    public final float getMaxOffsetRadius() {
        return this.maxOffsetRadius;
    }

    public final float getRingStartAngle() {
        return this.ringStartAngle;
    }

    public final float getRingSweepAngle() {
        return this.ringSweepAngle;
    }

    public final boolean getShowIndicatorTrack() {
        return this.showIndicatorTrack;
    }

    public final Float getTrackEndAngle() {
        return this.trackEndAngle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRingArc(canvas, this.ringStartAngle, this.ringSweepAngle, getDashboardArcPaint());
        if (this.showIndicatorTrack) {
            Float endAngle = this.trackEndAngle;
            if (endAngle == null) {
                return;
            }
            // The sweep is the end minus the start, so the end must be given unwrapped: with start
            // 135, an end of 270 sweeps 135 degrees to the top, and 405 covers the whole ring.
            drawRingArc(canvas, this.ringStartAngle, endAngle.floatValue() - this.ringStartAngle, getTrackPaint());
        }
    }

    public final void setDashboardRect(RectF rectF) {
        this.dashboardRect = rectF;
    }

    public final void setMaxOffsetRadius(float maxOffsetRadius) {
        this.maxOffsetRadius = maxOffsetRadius;
    }

    public final void setRingStartAngle(float ringStartAngle) {
        this.ringStartAngle = ringStartAngle;
    }

    public final void setRingSweepAngle(float ringSweepAngle) {
        this.ringSweepAngle = ringSweepAngle;
    }

    public final void setShowIndicatorTrack(boolean showIndicatorTrack) {
        this.showIndicatorTrack = showIndicatorTrack;
    }

    /**
     * Creates the lazy track paint if needed; it does not redraw.
     */
    public final void setTrackColor(int color) {
        getTrackPaint().setColor(color);
    }

    public final void setTrackEndAngle(Float trackEndAngle) {
        this.trackEndAngle = trackEndAngle;
    }
}
