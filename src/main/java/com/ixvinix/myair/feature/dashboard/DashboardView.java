/*
 * Shows a reading on a ring that starts at 135 degrees and sweeps 270, with title, value, comment,
 * update time, a stale-data notice and a glowing background. The constructor inflates the binding
 * and reads styled attributes, which set flags, colours, sparkle and glow styles and push ring
 * geometry into the track and indicator views. Each bind restores or clears the indicator flags,
 * fills the texts, and picks the background and its animation from glowStyle. Given an indicator
 * colour, it rotates the indicator from the start value to the end value while a listener moves
 * the track's end angle with it.
 */
package com.ixvinix.myair.feature.dashboard;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ixvinix.myair.AttrIds;
import com.ixvinix.myair.R;
import com.ixvinix.myair.bean.DashboardViewData;
import com.ixvinix.myair.binding.ViewDashboardBinding;
import com.ixvinix.myair.graphics.BlobDrawable;
import com.ixvinix.myair.ui.util.AnimationsKt;
import com.ixvinix.myair.util.DensityExtKt;
import com.ixvinix.myair.util.IntExtKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

// Custom view that shows a value on a dashboard ring together with its title,
// comment, update time and a breathing background light.
public final class DashboardView extends ConstraintLayout {
    private final int titleColor;
    private final int commentColor;
    private final int timeColor;
    /**
     * The ring runs from 135 degrees for 270 degrees, so its end sits at 405, the same direction
     * as 45; both values are passed to the track view in readAttributes.
     */
    private final float ringStartAngle = 135f;
    private final float ringSweepAngle = 270f;
    /**
     * Built on first use; getWaveDrawer is only called for the NORMAL glow style.
     */
    private final Lazy waveDrawer;
    private final Lazy maxOffsetRadius;
    private final Lazy angleRegion;

    /**
     * bind reads glowStyle; attrGlowStyle keeps the value read from XML so it can be restored
     * after resetIndicators has set glowStyle to NONE for a call without data.
     */
    private GlowStyle glowStyle;
    private GlowStyle attrGlowStyle = GlowStyle.NONE;
    private boolean showStartAnim;
    private boolean sparkleIndicator;
    private float pointRadius;
    private float maxValue;
    /**
     * The running ring animation, cancelled in startRingAnimation before a replacement starts so
     * two animators do not drive the indicator's rotation at once.
     */
    private Animator currentAnimator;
    private ViewDashboardBinding vb;

    public DashboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fallback text colours used when the styled attributes leave the title, comment or time
        // colour unset; title and time share the ring colour.
        this.titleColor = ContextCompat.getColor(getContext(), R.color.dashboard_ring_color);
        this.commentColor = ContextCompat.getColor(getContext(), R.color.white);
        this.timeColor = ContextCompat.getColor(getContext(), R.color.dashboard_ring_color);
        this.waveDrawer = LazyKt.lazy(new Function0<BlobDrawable>() {
            @Override
            public BlobDrawable invoke() {
                return new BlobDrawable(getContext());
            }
        });
        this.glowStyle = GlowStyle.NONE;
        this.pointRadius = 15.0f;
        // The default of 500 matches the top of the last band in valueToSweep; readAttributes
        // replaces it with attribute 2, which also defaults to 500.
        this.maxValue = 500.0f;

        // Extra space around the ring needed by the sparkle indicator.
        this.maxOffsetRadius = LazyKt.lazy(new Function0<Float>() {
            // Evaluated once, on the first getMaxOffsetRadius call in readAttributes, after
            // sparkleIndicator and the sparkle style have been read; later changes to either are
            // not picked up. With sparkle off, the NONE style's scale times duration is used.
            public final float getSparkleRange() {
                if (sparkleIndicator) {
                    return vb.arcIndicatorView.getSparkleStyle().getScale() * vb.arcIndicatorView.getSparkleStyle().getDuration();
                } else {
                    ArcIndicatorView.SparkleStyle style = ArcIndicatorView.SparkleStyle.NONE;
                    return style.getScale() * style.getDuration();
                }
            }

            @Override
            public Float invoke() {
                return getSparkleRange();
            }
        });
        this.angleRegion = LazyKt.lazy(new Function0<Float>() {
            public final float getAngleScale() {
                // 270 degrees split into five equal regions gives 54 degrees per value band.
                return ringSweepAngle / 5f;
            }

            @Override
            public Float invoke() {
                return getAngleScale();
            }
        });

        // Must run last: initView assigns vb, and readAttributes reads vb and the lazy fields
        // built above.
        initView(context, attrs);
    }

    // Convert a data value to an angle along the circular ring. The mapping
    // is piecewise: each value range covers one angle region of the ring.
    private float toRingAngle(float value) {
        // For value 200, valueToSweep gives 3 × 54 + (50 / 150) × 54 = 180, so the ring angle is
        // 135 + 180 = 315.
        return ringStartAngle + valueToSweep(value);
    }

    private float maxRingAngle() {
        // Uses the linear mapping rather than the banded one: a value equal to maxValue gives 135
        // + 270 = 405, the ring's end.
        return valueToAngle(this.maxValue);
    }

    private float valueToAngle(float value) {
        return this.ringStartAngle + value / this.maxValue * this.ringSweepAngle;
    }

    // Radial gradient from the given colour to transparent.
    private GradientDrawable createGlowDrawable(Context context, int color) {
        int[] colors = new int[]{color, ContextCompat.getColor(context, R.color.transparent)};
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
        drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        // The gradient radius is a fixed 100 dp converted to pixels and does not follow the view's
        // size.
        drawable.setGradientRadius(DensityExtKt.dpToPx(100f));
        return drawable;
    }

    private Animator createSweepAnimator(float startValue, float endValue) {
        // Create a sweep animation for the main arc. When `showStartAnim` is set
        // we animate from start -> max -> end.
        float clampedFrom = RangesKt.coerceAtMost(startValue, this.maxValue);
        float clampedTo = RangesKt.coerceAtMost(endValue, this.maxValue);
        // The start angle and the target both use the banded mapping, so the same value gives the
        // same angle.
        float startSweep = toRingAngle(clampedFrom) + 90f;
        float targetSweep = toRingAngle(clampedTo) + 90f;
        // The middle keyframe is the ring end plus the offset, 405 + 90 = 495.
        Float secondaryStartAngle = this.showStartAnim ? maxRingAngle() + 90f : null;
        PropertyValuesHolder propertyHolder;
        long duration;
        if (secondaryStartAngle != null) {
            propertyHolder = PropertyValuesHolder.ofFloat("rotation", startSweep, secondaryStartAngle.floatValue(), targetSweep);
            // About 3 ms per value unit travelled: with maxValue 500 and a clamped end of 200 this
            // is 3 × (1000 − 200) = 2400 ms.
            duration = MathKt.roundToLong(3 * ((this.maxValue * 2) - clampedTo));
        } else {
            propertyHolder = PropertyValuesHolder.ofFloat("rotation", startSweep, targetSweep);
            // Uses the unclamped values, so start 0 and end 200 give 600 ms, and equal values give
            // 0 ms.
            duration = MathKt.roundToLong(3 * Math.abs(endValue - startValue));
        }

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(vb.arcIndicatorView, propertyHolder);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ObjectAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator it) {
                // Keep the track's end angle in step with the indicator rotation.
                Object raw = it.getAnimatedValue("rotation");
                // A missing or non-Float animated value falls back to 0, which puts the track end
                // at −90.
                Float current = raw instanceof Float ? (Float) raw : null;
                float rotationValue = current != null ? current.floatValue() : 0f;
                vb.arcTrackView.setTrackEndAngle(rotationValue - 90f);
                vb.arcTrackView.invalidate();
            }
        });
        return animator;
    }
    /**
     * Maps a value to the degrees swept from the ring start, using five 54-degree regions for the
     * bands 0–50, 50–100, 100–150, 150–300 and 300–500. Values at or below 0 give 0, and values
     * above 500 give the full 270. The band edges are fixed and do not scale with maxValue.
     */
    private float valueToSweep(float value) {
        float result;
        if (value <= 0f) {
            result = 0f;
        } else if (value >= 0f && value <= 50f) {
            result = (value / 50f) * getAngleRegion();
        } else if (value > 50f && value <= 100f) {
            result = getAngleRegion() + ((value - 50f) / 50f) * getAngleRegion();
        } else if (value > 100f && value <= 150f) {
            result = (getAngleRegion() * 2) + ((value - 100f) / 50f) * getAngleRegion();
        } else if (value > 150f && value <= 300f) {
            // The wider bands make each unit move less: 150 units share one region here, and 200
            // share the next.
            result = (getAngleRegion() * 3) + ((value - 150f) / 150f) * getAngleRegion();
        } else {
            result = (value > 300f && value <= 500f)
                    ? (getAngleRegion() * 4) + ((value - 300f) / 200f) * getAngleRegion()
                    : ringSweepAngle;
        }
        return result;
    }

    // Inflate the XML layout and apply any styled attributes.
    private void initView(Context context, AttributeSet attrs) {
        // vb is assigned only here, so this must happen before readAttributes or any lazy that
        // reads it.
        vb = ViewDashboardBinding.inflate(LayoutInflater.from(context), this);
        readAttributes(attrs);
    }

    // Scale the container by the measured width in dp relative to 300.
    private void applyScaleToContainer() {
        // Posted so it runs after layout, when getMeasuredWidth is known; a view 450 dp wide gives
        // a scale of 1.5. Both pivots use half the view's width.
        vb.clContainer.post(new Runnable() {
            @Override
            public final void run() {
                float currentScale = IntExtKt.pxToDpInt(getMeasuredWidth()) / 300.0f;
                vb.clContainer.setPivotX((float) getMeasuredWidth() / 2);
                vb.clContainer.setPivotY((float) getMeasuredWidth() / 2);
                vb.clContainer.setScaleX(currentScale);
                vb.clContainer.setScaleY(currentScale);
            }
        });
    }

    private void resetIndicators() {
        vb.arcIndicatorView.setShowStartAnim(false);
        vb.arcIndicatorView.setSparkleIndicator(false);
        this.glowStyle = GlowStyle.NONE;
    }

    /**
     * With data, the flags and glow style from the attributes are restored; without data,
     * resetIndicators turns them all off, so bind shows the plain radial glow with no animation.
     */
    private void updateIndicatorAnimations(boolean hasData) {
        if (hasData) {
            vb.arcIndicatorView.setShowStartAnim(this.showStartAnim);
            vb.arcIndicatorView.setSparkleIndicator(this.sparkleIndicator);
            this.glowStyle = this.attrGlowStyle;
        } else if (!hasData) {
            resetIndicators();
        }
    }

    private float getAngleRegion() {
        // The lazy values are boxed Floats, unboxed here through Number.
        return ((Number) this.angleRegion.getValue()).floatValue();
    }

    private float getMaxOffsetRadius() {
        return ((Number) this.maxOffsetRadius.getValue()).floatValue();
    }

    private BlobDrawable getWaveDrawer() {
        return (BlobDrawable) this.waveDrawer.getValue();
    }

    private void startRingAnimation(float startValue, float endValue, int indicatorColor) {
        // Configure indicators/animators along the packaged ring. If the dashboard
        // wants a "sparkle" indicator appended, create and chain that animator
        // so the composite animation runs as one sequence.
        vb.arcIndicatorView.setColor(indicatorColor);
        // The sparkle animator is chained after the sweep, so it starts only once the indicator
        // reaches its target.
        Animator sweepAnimator = createSweepAnimator(startValue, endValue);
        if (this.sparkleIndicator) {
            Animator sparkle = vb.arcIndicatorView.createAnimator();
            AnimatorSet set = new AnimatorSet();
            set.playSequentially(sweepAnimator, sparkle);

            sweepAnimator = set;
        }
        // Cancelling before replacing stops an earlier sweep or sequence from moving the indicator
        // after the new one starts.
        if (this.currentAnimator != null) {
            this.currentAnimator.cancel();
        }
        this.currentAnimator = sweepAnimator;
        if (sweepAnimator != null) {
            sweepAnimator.start();
        }
    }

    // Read styled attributes: max value, track and animation flags, sparkle
    // style, text colours and glow style.
    private void readAttributes(AttributeSet attrs) {
        // The integer indices below are positions in AttrIds.DASHBOARD_VIEW; the enum lookups use
        // the stored integer as an ordinal, so an integer outside an enum's range throws.
        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attrs, AttrIds.DASHBOARD_VIEW, 0, 0);

        try {
            // Clears the indicator flags and glow first; glowStyle is then overwritten from
            // attribute 0 below.
            resetIndicators();
            this.maxValue = attributes.getFloat(2, 500.0f);

            vb.arcTrackView.setShowIndicatorTrack(attributes.getBoolean(3, false));
            this.showStartAnim = attributes.getBoolean(4, false);
            this.sparkleIndicator = attributes.getBoolean(5, false);

            // The default index 1 selects the second SparkleStyle constant.
            int sparkleStyleIndex = attributes.getInt(6, 1);
            vb.arcIndicatorView.setSparkleStyle(ArcIndicatorView.SparkleStyle.values()[sparkleStyleIndex]);

            vb.tvTitle.setTextColor(attributes.getColor(8, this.titleColor));
            vb.tvComment.setTextColor(attributes.getColor(1, this.commentColor));
            vb.tvTime.setTextColor(attributes.getColor(7, this.timeColor));

            int glowStyleIndex = attributes.getInt(0, 0);
            this.glowStyle = GlowStyle.values()[glowStyleIndex];
            // Saved so updateIndicatorAnimations can restore it after a call without data.
            this.attrGlowStyle = this.glowStyle;

            // Apply computed parameters
            vb.arcIndicatorView.setMaxOffsetRadius(getMaxOffsetRadius());
            // The getMaxOffsetRadius call just above is the first one, so the lazy value is fixed
            // from the sparkle flag and style read earlier in this method.
            vb.arcTrackView.setMaxOffsetRadius(getMaxOffsetRadius());
            vb.arcTrackView.setRingStartAngle(this.ringStartAngle);
            vb.arcTrackView.setRingSweepAngle(this.ringSweepAngle);

        } finally {
            // Recycled in finally so the TypedArray is released even when a lookup throws.
            attributes.recycle();
        }
    }

    public final float getMaxValue() {
        return this.maxValue;
    }

    public final float getPointRadius() {
        return this.pointRadius;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insets the ring's rectangle on every side by pointRadius plus the sparkle room; with
        // pointRadius 15 and an offset of 0, a 300 × 300 view gives the rectangle 15, 15, 285,
        // 285.
        RectF dashboardRectF = new RectF(
                this.pointRadius + getMaxOffsetRadius(),
                this.pointRadius + getMaxOffsetRadius(),
                getWidth() - this.pointRadius - getMaxOffsetRadius(),
                getHeight() - this.pointRadius - getMaxOffsetRadius());
        vb.arcIndicatorView.setDashboardRect(dashboardRectF);
        vb.arcTrackView.setDashboardRect(dashboardRectF);
    }

    public final void setMaxValue(float value) {
        // Affects later clamping, linear angles and durations only; the band edges in valueToSweep
        // stay fixed.
        this.maxValue = value;
    }

    public final void setPointRadius(float value) {
        // Read only in onSizeChanged, so a new value takes effect at the next size change.
        this.pointRadius = value;
    }

    // --- Core binding entrypoint ---
    public final void bind(DashboardViewData data, int blurEnum, int tintEnum, boolean hasData) {
        // Must run first: it sets glowStyle, which the background and animation switches below
        // read.
        updateIndicatorAnimations(hasData);

        applyScaleToContainer();
        boolean loading = data.isLoading();
        if (loading) {
            vb.loadingView.show();
        } else if (!loading) {
            vb.loadingView.hide();
        }

        String title = data.getTitle();
        if (title != null) {
            vb.tvTitle.setText(title);
        }

        // The end value is shown truncated to an int; a null end value clears the text.
        vb.tvValue.setText(data.getEndValue() != null ? String.valueOf(data.getEndValue().intValue()) : null);
        if (data.getIndicatorColor() != null) {
            vb.tvValue.setTextColor(data.getIndicatorColor().intValue());
        }

        String comment = data.getComment();
        if (comment != null) {
            vb.tvComment.setText(comment);
            vb.tvComment.setVisibility(VISIBLE);
            vb.ivNoData.setVisibility(GONE);
        } else {
            // INVISIBLE keeps the comment's space in the layout while the no-data image is shown.
            vb.tvComment.setVisibility(INVISIBLE);
            vb.ivNoData.setVisibility(VISIBLE);
        }

        vb.tvTime.setText(data.getTime() != null ? String.format(getContext().getString(R.string.data_update_time), data.getTime()) : "");
        // Primary gray is used for the glow when no indicator colour is given.
        int fallbackIndicatorColor = data.getIndicatorColor() != null ? data.getIndicatorColor().intValue() : ContextCompat.getColor(getContext(), R.color.primary_gray);

        Drawable background;
        // Only NORMAL uses the blob drawable; every other style, NONE included, gets the radial
        // glow drawable.
        switch (glowStyle) {
            case NORMAL:
                background = getWaveDrawer().getDrawable(fallbackIndicatorColor, blurEnum, tintEnum);
                break;
            default:
                background = createGlowDrawable(getContext(), fallbackIndicatorColor);
                break;
        }
        vb.breathLightView.setBackground(background);
        // The animation is chosen apart from the drawable: OVAL and AMOEBA share the amoeba
        // animation, and NONE starts no animation here.
        switch (glowStyle) {
            case NORMAL:
                View view = vb.breathLightView;
                AnimationsKt.breathAnim(view, 0.7f, 0.4f, 3000L);
                break;

            case OVAL:
            case AMOEBA:
                View breathLightView = vb.breathLightView;
                AnimationsKt.amoebaAnim(breathLightView, 0.7f, 0.4f, 3000L);
                break;
            case NONE:
                break;
        }

        vb.tvNotice.setVisibility(data.isDataStale() ? View.VISIBLE : View.GONE);

        // Without an indicator colour, no ring animation starts and the track and indicator are
        // cleared; with one, null start and end values count as 0.
        if (data.getIndicatorColor() != null) {
            int color = data.getIndicatorColor().intValue();
            vb.arcTrackView.setTrackColor(color);
            float f = 0.0f;
            float start = data.getStartValue() != null ? data.getStartValue().floatValue() : 0.0f;
            Float endValue = data.getEndValue();
            if (endValue != null) {
                f = endValue.floatValue();
            }
            startRingAnimation(start, f, color);
        } else {
            vb.arcTrackView.clearTrackEndAngle();
            vb.arcIndicatorView.clearPaints();
        }
    }

    // Background style and animation of the breath light view.
    public enum GlowStyle {
        /**
         * Declaration order matters: readAttributes maps the attribute integer through
         * values()[index], so NONE is 0 and AMOEBA is 3.
         */
        NONE,
        NORMAL,
        OVAL,
        AMOEBA
    }

}
