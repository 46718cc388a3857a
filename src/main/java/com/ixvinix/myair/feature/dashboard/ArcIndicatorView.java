/*
 * Draws a glowing marker on a dashboard ring: a short blurred arc segment, a blurred filled dot at
 * that arc's midpoint and, for the STAR style, rays fanning out from the dot. The three paints
 * come from setColor and stay null until then, so nothing shows before a colour is set or after
 * clearPaints. createAnimator builds a pulse for the current style that drives the radius and
 * rotation fields and posts a redraw on each frame. The rectangle, offsets and style are plain
 * fields whose setters do not invalidate the view.
 */
package com.ixvinix.myair.feature.dashboard;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class ArcIndicatorView extends View {
    private Paint arcPaint;
    private final float arcStartAngle;
    private final float arcSweepAngle;
    private final float arcStrokeWidth;
    private final float centerOffset;
    private RectF dashboardRect;
    private float maxOffsetRadius;
    private Paint pointPaint;
    private float pointRadius;
    /**
     * The three key strings are also ObjectAnimator property names, so each must match a setter
     * here (pointRadius to setPointRadius and so on); renaming either side breaks the animation.
     */
    private final String pointRadiusKey;
    private boolean showStartAnim;
    private boolean sparkleIndicator;
    private SparkleStyle sparkleStyle;
    private Paint starPaint;
    private float starRadius;
    private final String starRadiusKey;
    private float starRotateAngle;
    private final String starRotateKey;
    private float starStrokeWidth;

    /**
     * Chooses stroke or fill, stroke width and blur radius in createPaint; all kinds share the
     * colour passed in.
     */
    public enum PaintKind {
        ARC,
        POINT,
        STAR
    }

    /**
     * The first constructor value is a scale and the second a base unit, combined in
     * createAnimator into the pulse growth (unit times scale) and its duration in milliseconds
     * (unit times 20 or 30). createAnimator dispatches on the ordinal, so the order CIRCLE, STAR,
     * NONE must stay as declared.
     */
    public enum SparkleStyle {
        CIRCLE(0.5f, 20),
        STAR(1.5f, 30),
        NONE(0.0f, 0);

        private final int durationUnit;
        private final float scale;

        SparkleStyle(float scale, int durationUnit) {
            this.scale = scale;
            this.durationUnit = durationUnit;
        }

        /**
         * Returns the base unit, not milliseconds.
         */
        public final int getDuration() {
            return this.durationUnit;
        }

        public final float getScale() {
            return this.scale;
        }
    }

    public ArcIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public static final String getPointRadiusKey(ArcIndicatorView arcIndicatorView) {
        return arcIndicatorView.pointRadiusKey;
    }

    public static final String getStarRadiusKey(ArcIndicatorView arcIndicatorView) {
        return arcIndicatorView.starRadiusKey;
    }

    public static final String getStarRotateKey(ArcIndicatorView arcIndicatorView) {
        return arcIndicatorView.starRotateKey;
    }

    /**
     * Builds a new paint on every call; ARC and POINT blur with radius 8 and STAR with radius 4,
     * and only the two stroked kinds take a stroke width.
     */
    private final Paint createPaint(PaintKind kind, int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        switch (kind) {
            case ARC:
                paint.setStrokeWidth(this.arcStrokeWidth);
                paint.setStyle(Paint.Style.STROKE);
                paint.setMaskFilter(new BlurMaskFilter(8.0f, BlurMaskFilter.Blur.NORMAL));
                break;
            case POINT:
                paint.setStyle(Paint.Style.FILL);
                paint.setMaskFilter(new BlurMaskFilter(8.0f, BlurMaskFilter.Blur.NORMAL));
                break;
            case STAR:
                paint.setStrokeWidth(this.starStrokeWidth);
                paint.setStyle(Paint.Style.STROKE);
                paint.setMaskFilter(new BlurMaskFilter(4.0f, BlurMaskFilter.Blur.NORMAL));
                break;
            default:
                break;
        }
        return paint;
    }

    private final void drawArcTrack(Canvas canvas) {
        RectF dashboardRect = this.dashboardRect;
        if (dashboardRect == null) {
            return;
        }
        Paint paint = this.arcPaint;
        if (paint != null && canvas != null) {
            canvas.drawArc(dashboardRect, this.arcStartAngle, this.arcSweepAngle, false, paint);
        }
    }

    private final PointF drawPointAndGetPosition(Canvas canvas) {
        float centerY = getCenterY();
        float dashboardRadius = getDashboardRadius();
        // For a midpoint canvas angle m, x = cx - r·sin(270 - m) and y = cy - r·cos(270 - m)
        // reduce to cx + r·cos m and cy + r·sin m, the point on the circle at m. With the fixed
        // 266 start and 8 sweep, m is 270, the angle is 0 and the dot sits straight above the
        // centre at (cx, cy - r).
        double radians = Math.toRadians((270.0f - (this.arcStartAngle + (this.arcSweepAngle / 2.0f))) + 0.0f);
        float centerX = (float) (getCenterX() - (Math.sin(radians) * dashboardRadius));
        float pointY = (float) (centerY - (dashboardRadius * Math.cos(radians)));
        Paint paint = this.pointPaint;
        if (paint != null && canvas != null) {
            canvas.drawCircle(centerX, pointY, this.pointRadius, paint);
        }
        // Returned even when nothing was drawn, so the rays are still placed at the dot's
        // position.
        return new PointF(centerX, pointY);
    }

    private final void drawSparkles(Canvas canvas, PointF centerPoint) {
        Paint paint = this.starPaint;
        if (paint == null) {
            return;
        }
        // one ray every 90 steps of the 0..360 range
        IntProgression progression = RangesKt.step(new IntRange(0, 360), 90);
        // The progression yields 0, 90, 180, 270 and 360, so five rays are drawn and the last
        // covers the first; the step checks only guard an empty progression.
        int index = progression.getFirst();
        int last = progression.getLast();
        int step = progression.getStep();
        if (step < 0) {
            if (index < last) {
                return;
            }
        } else if (index > last) {
            return;
        }
        while (true) {
            // Math.sin and Math.cos take radians, so the loop values and starRotateAngle are
            // converted from degrees first.
            float angle = (float) Math.toRadians(index + 0.0f + this.starRotateAngle);
            // Angles run clockwise from straight up: sin feeds x and cos is subtracted because
            // screen y grows downward, so index 90 with no rotation ends starRadius pixels right
            // of the dot.
            float endX = centerPoint.x + (this.starRadius * ((float) Math.sin(angle)));
            float endY = centerPoint.y - (this.starRadius * ((float) Math.cos(angle)));
            // The gradient runs from tip to dot, transparent at the tip and full colour from 40%
            // of the way in, so each ray fades toward its end. The shader is replaced for every
            // ray and stays on starPaint afterwards.
            paint.setShader(new LinearGradient(endX, endY, centerPoint.x, centerPoint.y, new int[]{0, paint.getColor(), paint.getColor()}, new float[]{0.0f, 0.4f, 1.0f}, Shader.TileMode.CLAMP));
            if (canvas != null) {
                canvas.drawLine(centerPoint.x, centerPoint.y, endX, endY, paint);
            }
            if (index == last) {
                return;
            } else {
                index += step;
            }
        }
    }

    /**
     * Uses only the rectangle's size, not its left or top, shifted by the fixed 15-pixel offset
     * plus maxOffsetRadius: a 300-wide rectangle with maxOffsetRadius 10 gives 175. Without a
     * rectangle it is 0.
     */
    private final float getCenterX() {
        RectF dashboardRect = this.dashboardRect;
        return dashboardRect != null ? (dashboardRect.width() / 2.0f) + this.centerOffset + this.maxOffsetRadius : 0.0f;
    }

    private final float getCenterY() {
        RectF dashboardRect = this.dashboardRect;
        return dashboardRect != null ? (dashboardRect.height() / 2.0f) + this.centerOffset + this.maxOffsetRadius : 0.0f;
    }

    private final float getDashboardRadius() {
        RectF dashboardRect = this.dashboardRect;
        if (dashboardRect != null) {
            // The smaller of the width and height is the diameter, which is then halved to give
            // the radius.
            return RangesKt.coerceAtMost(dashboardRect.width(), dashboardRect.height()) / 2.0f;
        }
        return 0.0f;
    }

    /**
     * Order sets the layering: arc, then the dot over it, then rays over the dot; CIRCLE and NONE
     * show only arc and dot.
     */
    private final void drawIndicator(Canvas canvas) {
        drawArcTrack(canvas);
        PointF pointPaintAndGetPosition = drawPointAndGetPosition(canvas);
        if (this.sparkleStyle == SparkleStyle.STAR) {
            drawSparkles(canvas, pointPaintAndGetPosition);
        }
    }

    /**
     * Every draw step then skips its part until setColor supplies new paints.
     */
    public final void clearPaints() {
        this.arcPaint = null;
        this.pointPaint = null;
        this.starPaint = null;
    }

    public final RectF getDashboardRect() {
        return this.dashboardRect;
    }

    public final float getMaxOffsetRadius() {
        return this.maxOffsetRadius;
    }

    public final float getPointRadius() {
        return this.pointRadius;
    }

    public final boolean getShowStartAnim() {
        return this.showStartAnim;
    }

    public final boolean getSparkleIndicator() {
        return this.sparkleIndicator;
    }

    public final SparkleStyle getSparkleStyle() {
        return this.sparkleStyle;
    }

    public final float getStarRadius() {
        return this.starRadius;
    }

    public final float getStarRotateAngle() {
        return this.starRotateAngle;
    }

    /**
     * Returns null for NONE, so callers must check before starting it. Start values are read from
     * the current fields, so building an animator while another runs takes the enlarged radius as
     * the new base. Each frame copies the animated values into the fields, using 0 if a value is
     * not a Float, then posts a redraw because the setters do not invalidate.
     */
    public final Animator createAnimator() {
        ObjectAnimator objectAnimatorOfPropertyValuesHolder;
        int ordinal = this.sparkleStyle.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                // STAR pulses starRadius out and back by 30 x 1.5 = 45, so a default 15 goes to 60
                // and back, while the rays turn 60 degrees over 30 x 30 = 900 ms.
                PropertyValuesHolder propertyValuesHolderOfFloat = PropertyValuesHolder.ofFloat(this.starRadiusKey, this.starRadius, this.starRadius + (this.sparkleStyle.getDuration() * this.sparkleStyle.getScale()), this.starRadius);
                float startAngle = this.starRotateAngle;
                objectAnimatorOfPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(this, propertyValuesHolderOfFloat, PropertyValuesHolder.ofFloat(this.starRotateKey, startAngle, startAngle + this.sparkleStyle.getDuration() * 2));
                objectAnimatorOfPropertyValuesHolder.setDuration(this.sparkleStyle.getDuration() * 30);
                objectAnimatorOfPropertyValuesHolder.setInterpolator(new LinearInterpolator());
                objectAnimatorOfPropertyValuesHolder.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator animation) {
                        ArcIndicatorView arcIndicatorView = ArcIndicatorView.this;
                        Object animatedValue = animation.getAnimatedValue(ArcIndicatorView.getStarRadiusKey(arcIndicatorView));
                        Float radius = animatedValue instanceof Float ? (Float) animatedValue : null;
                        arcIndicatorView.setStarRadius(radius != null ? radius.floatValue() : 0.0f);
                        ArcIndicatorView arcIndicatorView2 = ArcIndicatorView.this;
                        Object animatedValue2 = animation.getAnimatedValue(ArcIndicatorView.getStarRotateKey(arcIndicatorView2));
                        Float rotateAngle = animatedValue2 instanceof Float ? (Float) animatedValue2 : null;
                        arcIndicatorView2.setStarRotateAngle(rotateAngle != null ? rotateAngle.floatValue() : 0.0f);
                        ArcIndicatorView.this.postInvalidate();
                    }
                });
                return objectAnimatorOfPropertyValuesHolder;
            }
            if (ordinal == 2) {
                return null;
            }
            throw new NoWhenBranchMatchedException();
        }
        // CIRCLE grows pointRadius by 20 x 0.5 = 10, so a default 15 goes to 25 and back over 20 x
        // 20 = 400 ms.
        objectAnimatorOfPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat(this.pointRadiusKey, this.pointRadius, this.pointRadius + (this.sparkleStyle.getDuration() * this.sparkleStyle.getScale()), this.pointRadius));
        objectAnimatorOfPropertyValuesHolder.setDuration(this.sparkleStyle.getDuration() * 20);
        objectAnimatorOfPropertyValuesHolder.setInterpolator(new LinearInterpolator());
        objectAnimatorOfPropertyValuesHolder.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                ArcIndicatorView arcIndicatorView = ArcIndicatorView.this;
                Object animatedValue = animation.getAnimatedValue(ArcIndicatorView.getPointRadiusKey(arcIndicatorView));
                Float radius = animatedValue instanceof Float ? (Float) animatedValue : null;
                arcIndicatorView.setPointRadius(radius != null ? radius.floatValue() : 0.0f);
                ArcIndicatorView.this.postInvalidate();
            }
        });
        return objectAnimatorOfPropertyValuesHolder;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawIndicator(canvas);
    }

    /**
     * Rebuilds all three paints, dropping the shader the ray loop left on the old star paint, then
     * redraws.
     */
    public final void setColor(int color) {
        this.arcPaint = createPaint(PaintKind.ARC, color);
        this.pointPaint = createPaint(PaintKind.POINT, color);
        this.starPaint = createPaint(PaintKind.STAR, color);
        invalidate();
    }

    public final void setDashboardRect(RectF rectF) {
        this.dashboardRect = rectF;
    }

    public final void setMaxOffsetRadius(float maxOffsetRadius) {
        this.maxOffsetRadius = maxOffsetRadius;
    }

    public final void setPointRadius(float pointRadius) {
        this.pointRadius = pointRadius;
    }

    public final void setShowStartAnim(boolean showStartAnim) {
        this.showStartAnim = showStartAnim;
    }

    public final void setSparkleIndicator(boolean sparkleIndicator) {
        this.sparkleIndicator = sparkleIndicator;
    }

    public final void setSparkleStyle(SparkleStyle sparkleStyle) {
        this.sparkleStyle = sparkleStyle;
    }

    public final void setStarRadius(float starRadius) {
        this.starRadius = starRadius;
    }

    public final void setStarRotateAngle(float starRotateAngle) {
        this.starRotateAngle = starRotateAngle;
    }

    public ArcIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.arcSweepAngle = 8.0f;
        // Centres the 8-degree arc on 270, the top of the oval, so it runs from 266 to 274.
        this.arcStartAngle = 270.0f - (8.0f / 2.0f);
        this.arcStrokeWidth = 8.0f;
        this.centerOffset = 15.0f;
        this.pointRadiusKey = "pointRadius";
        this.starRadiusKey = "starRadius";
        this.starRotateKey = "starRotateAngle";
        this.starStrokeWidth = 8.0f;
        this.sparkleStyle = SparkleStyle.STAR;
        this.pointRadius = 15.0f;
        this.starRadius = 15.0f;
        // 1 is View.LAYER_TYPE_SOFTWARE, so this view, blurred paints included, is drawn through a
        // software layer.
        setLayerType(1, null);
    }
}
