/*
 * A card that shows the latest detection reading: location, time, pm25 value and description. The
 * user can drag it and pinch-scale it. The constructor inflates the binding, applies the style and
 * then the per-view attributes, and sets up the guide paints. Touches go to the scale listener
 * first, then the drag listener, then the default handling. Both listeners are built lazily on
 * first use. Scale is clamped between minScale and maxScale times the scale that fits the movable
 * area, or the parent's bounds when no area is set. When guides are on, a border with corner dots
 * is drawn counter-scaled so it keeps the same on-screen size. moveToOrigin pins the card to an
 * edge of the area depending on rotation.
 */
package com.ixvinix.myair.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ixvinix.myair.analytics2.CommonResIds;
import com.ixvinix.myair.analytics2.DetectInfoStyleable;
import com.ixvinix.myair.analytics2.StringResIds;
import com.ixvinix.myair.common.binding.WidgetBinding;
import com.ixvinix.myair.ui.util2.ViewRotationUtils;
import com.ixvinix.myair.gesture.DragTouchListener;
import com.ixvinix.myair.gesture.ScaleRotateTouchListener;
import com.ixvinix.myair.common.model.LastDetectInfo;
import com.ixvinix.myair.ui.util.AnimationsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DetectInfoWidget
        extends ConstraintLayout
        implements ScaleRotateTouchListener.ScaleCallback {
    /**
     * Null means "use the parent view's bounds". setScale, moveToOrigin and the bound getters fall
     * back to that, but getMovableArea returns the raw value.
     */
    private RectF movableArea;
    /**
     * Lazy: the first call to a getter builds the listener. applyAttributes calls setEnableMove
     * and setEnableScale during construction, so both listeners already exist when the constructor
     * returns.
     */
    private final Lazy movableOnTouchListener;
    private final Lazy scaleOnTouchListener;
    private final Paint borderPaint;
    private final Paint cornerPaint;
    /**
     * 1 dp converted to pixels in the constructor. dispatchDraw divides it by the current scale.
     */
    private float borderWidth;
    private float cornerSize;
    private boolean showGuides;
    /**
     * The style sets padding and guideInset first. applyAttributes then reads the per-view
     * attributes, using these values as defaults, so attributes win.
     */
    private int padding;
    private int guideInset;
    /**
     * Factors of the fit scale computed in setScale, not absolute scales.
     */
    private float minScale;
    private float maxScale;
    private boolean enableMove;
    private boolean enableScale;
    private boolean showSwitchButton;
    private WidgetBinding binding;

    private final DragTouchListener getMovableOnTouchListener() {
        return (DragTouchListener) movableOnTouchListener.getValue();
    }

    private final ScaleRotateTouchListener getScaleOnTouchListener() {
        return (ScaleRotateTouchListener) scaleOnTouchListener.getValue();
    }

    /**
     * Both shorter constructors chain down with defStyleAttr and defStyleRes set to 0.
     */
    public DetectInfoWidget(Context context, AttributeSet attributeSet) {

        this(
                context,
                attributeSet,
                0);
    }

    public DetectInfoWidget(Context context, AttributeSet attributeSet, int i) {

        this(
                context,
                attributeSet,
                i,
                0);
    }

    public DetectInfoWidget(Context context, AttributeSet attributeSet, int i, int i2) {

        super(
                context,
                (AttributeSet) attributeSet,
                i,
                i2);
        // The drag listener captures movableArea as it is when first built, which can still be
        // null.
        class MovableTouchFactory
                extends Lambda<DragTouchListener> implements Function0<DragTouchListener> {
            MovableTouchFactory() {
                super(0);
            }

            @Override
            public final DragTouchListener invoke() {
                return new DragTouchListener(
                        true,
                        getMovableArea());
            }
        }
        this.movableOnTouchListener = LazyKt.lazy(new MovableTouchFactory());
        class ScaleTouchFactory
                extends Lambda<ScaleRotateTouchListener> implements Function0<ScaleRotateTouchListener> {
            ScaleTouchFactory() {
                super(0);
            }

            @Override
            public final ScaleRotateTouchListener invoke() {
                // applyDimension with unit 1 (dip) turns 30 dp into pixels, for example 60 px at
                // density 2.0. The widget passes itself as the callback, which supplies the bounds
                // and target scales.
                return new ScaleRotateTouchListener(getEnableScale(),
                        TypedValue.applyDimension(
                                1,
                                30.0F,
                                getResources().getDisplayMetrics()),
                        DetectInfoWidget.this);
            }
        }
        this.scaleOnTouchListener = LazyKt.lazy(new ScaleTouchFactory());
        this.borderPaint = new Paint();
        this.cornerPaint = new Paint();
        this.borderWidth = 1.0F;
        this.showGuides = true;
        this.padding = 0;
        this.guideInset = 0;
        this.minScale = 0.4F;
        this.maxScale = 0.9F;
        this.enableMove = true;
        this.enableScale = true;
        Intrinsics.checkNotNullParameter(context, "context");
        WidgetBinding widgetBinding = WidgetBinding.inflate(LayoutInflater.from(context), this);
        Intrinsics.checkNotNullExpressionValue(
                widgetBinding,
                "ViewWidgetDetectInfo1Bin\u2026ater.from(context), this)");
        this.binding = widgetBinding;
        TypedArray typedArray = context.obtainStyledAttributes(
                attributeSet,
                DetectInfoStyleable.DetectInfoWidget,
                i,
                StringResIds.stringResId);
        Intrinsics.checkNotNullExpressionValue(
                typedArray,
                "context.obtainStyledAttr\u2026tectInfoWidgetTheme_Dark)");
        // The style must run before applyAttributes, because applyAttributes uses the padding and
        // guideInset from the style as defaults. A style attribute of 0 (none set) falls back to
        // the default style inside applyStyle.
        applyStyle(
                attributeSet != null ? attributeSet.getStyleAttribute() : StringResIds.stringResId);
        applyAttributes(typedArray);
        this.borderWidth = TypedValue.applyDimension(
                1,
                1.0F,
                getResources().getDisplayMetrics());
        this.borderPaint.setColor(ContextCompat.getColor(context, CommonResIds.secondaryResId));
        this.borderPaint.setStrokeWidth(this.borderWidth);
        // Corner dots use a 4 dp radius before counter-scaling.
        this.cornerSize = TypedValue.applyDimension(
                1,
                4.0F,
                getResources().getDisplayMetrics());
        this.cornerPaint.setColor(ContextCompat.getColor(context, CommonResIds.primaryResId));
        this.cornerPaint.setStyle(Paint.Style.FILL);
        this.cornerPaint.setStrokeWidth(this.cornerSize);
        ImageButton imageButton = this.binding.actionButton;
        Intrinsics.checkNotNullExpressionValue(imageButton, "vb.btnWidgetDetectInfoNext");
        // Visibility 0 is VISIBLE and 8 is GONE. The flag is applied only here, so later changes
        // to it have no effect.
        imageButton.setVisibility(
                this.showSwitchButton ? 0 : 8);
    }

    /**
     * Default-argument bridge. If bit 1 of i is set, f becomes minScale. If bit 2 is set, the
     * anchor becomes BottomRight. For example, i = 3 zooms to minScale anchored at the
     * bottom-right. The last parameter is not read.
     */
    public static void zoomAt(
            DetectInfoWidget detectInfoWidget,
            float f,
            ScaleRotateTouchListener.ScalePoint scalePoint,
            int i,
            Object object) {
        if ((i & 1) != 0) f = detectInfoWidget.minScale;
        if ((i & 2) != 0) scalePoint = ScaleRotateTouchListener.ScalePoint.BottomRight.INSTANCE;
        detectInfoWidget.setScale(f, scalePoint);
    }

    private void applyAttributes(TypedArray typedArray) {
        this.padding = typedArray.getDimensionPixelSize(
                DetectInfoStyleable.padding,
                this.padding);
        // The same padding goes on all four sides.
        setPadding(
                this.padding,
                this.padding,
                this.padding,
                this.padding);
        this.guideInset = typedArray.getDimensionPixelSize(
                DetectInfoStyleable.guideInset,
                this.guideInset);
        // One inset positions all four guidelines, two measured from their start and two from
        // their end.
        this.binding.bottomGuideline.setGuidelineBegin(this.guideInset);
        this.binding.endGuideline.setGuidelineBegin(this.guideInset);
        this.binding.topGuideline.setGuidelineEnd(this.guideInset);
        this.binding.startGuideline.setGuidelineEnd(this.guideInset);
        setEnableMove(
                typedArray.getBoolean(
                        DetectInfoStyleable.enableMove,
                        this.enableMove));
        setEnableScale(
                typedArray.getBoolean(
                        DetectInfoStyleable.enableScale,
                        this.enableScale));
        this.showGuides = typedArray.getBoolean(
                DetectInfoStyleable.showGuides,
                this.showGuides);
        this.showSwitchButton = typedArray.getBoolean(
                DetectInfoStyleable.showSwitchButton,
                this.showSwitchButton);
        // After recycle the array must not be read, so every attribute is fetched above this line.
        typedArray.recycle();
    }

    private void applyScalePoint(ScaleRotateTouchListener.ScalePoint scalePoint) {
        // Before the first measure pass the width and height are 0, so nothing is rescaled.
        if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
            getScaleOnTouchListener().rescaleToBounds(
                    this,
                    scalePoint);
        }
    }

    /**
     * f is relative to the fit scale. The fit scale is area width over view width when the rotated
     * area is no wider than it is tall, otherwise area height over view height. Example: area
     * 1000x2000, view 500x300, gives fit 2. minScale 0.4 and maxScale 0.9 clamp the result to
     * [0.8, 1.8], so f = 0.5 becomes 1.0. The listener then gets the change 1.0 minus the current
     * scaleX. Before measurement the call does nothing.
     */
    public final void setScale(float f, ScaleRotateTouchListener.ScalePoint scalePoint) {
        Intrinsics.checkNotNullParameter(scalePoint, "scalePoint");
        RectF rectF = this.movableArea;
        if (rectF == null) {
            rectF = new RectF(AnimationsKt.getParentViewBounds(this));
        }
        if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
            RectF rotatedBounds = ViewRotationUtils.INSTANCE.getRotatedBounds(getRotation(), rectF);
            float f2 = rotatedBounds.width() <= rotatedBounds.height() ? rotatedBounds.width() / getMeasuredWidth() :
                    rotatedBounds.height() / getMeasuredHeight();
            float f3 = f2 * this.maxScale;
            f = Math.min(
                    Math.max(
                            f * f2,
                            f2 * this.minScale),
                    f3);
            // Cancels any running view animation, so it cannot overwrite the scale applied next.
            clearAnimation();
            getScaleOnTouchListener().applyScale(
                    this,
                    scalePoint,
                    f - getScaleX());
        }
    }

    /**
     * invalidate makes dispatchDraw run again with the new flag.
     */
    public final void setShowGuides(boolean z) {
        this.showGuides = z;
        invalidate();
    }

    /**
     * Redraws so the guide strokes are counter-scaled to the new scale.
     */
    @Override
    public void onScaleChanged(ScaleRotateTouchListener.ScalePoint scalePoint, float points) {
        Intrinsics.checkNotNullParameter(scalePoint, "scalePoint");
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Children are drawn first, so the guides appear on top of the card.
        super.dispatchDraw(canvas);
        if (this.showGuides) {
            float z;
            float width;
            float minWidth;
            // Lines are inset by cornerSize, so the dots are centred on the rectangle's corners
            // inside the view.
            z = cornerSize;
            width = getMeasuredWidth() - cornerSize;
            minWidth = getMeasuredHeight() - cornerSize;
            // Dividing by scaleX cancels the view's own scaling. For example, a 3 px border at
            // scaleX 1.5 is drawn 2 px wide and shows as 3 px on screen.
            float minHeight = cornerSize / getScaleX();
            borderPaint.setStrokeWidth(borderWidth / getScaleX());
            cornerPaint.setStrokeWidth(minHeight);
            canvas.drawLine(z, z, width, z, borderPaint);
            canvas.drawLine(width, z, width, minWidth, borderPaint);
            canvas.drawLine(width, minWidth, z, minWidth, borderPaint);
            canvas.drawLine(z, minWidth, z, z, borderPaint);
            canvas.drawCircle(z, z, minHeight, cornerPaint);
            canvas.drawCircle(width, z, minHeight, cornerPaint);
            canvas.drawCircle(width, minWidth, minHeight, cornerPaint);
            canvas.drawCircle(z, minWidth, minHeight, cornerPaint);
        }
    }

    public final boolean getEnableMove() {
        return this.enableMove;
    }

    public final boolean getEnableScale() {
        return this.enableScale;
    }

    /**
     * Each edge coordinate is multiplied by maxScale, which scales about the origin rather than
     * the centre. For example, (100, 200, 1100, 2200) at 0.9 becomes (90, 180, 990, 1980).
     */
    public RectF getMaxBounds() {
        RectF bounds = movableArea;
        if (bounds == null) {
            bounds = new RectF(AnimationsKt.getParentViewBounds(this));
        }
        return new RectF(
                bounds.left * maxScale,
                bounds.top * maxScale,
                bounds.right * maxScale,
                bounds.bottom * maxScale);
    }

    public final float getMaxScale() {
        return this.maxScale;
    }

    /**
     * Same as getMaxBounds but with minScale. At 0.4, (100, 200, 1100, 2200) becomes (40, 80, 440,
     * 880).
     */
    public RectF getMinBounds() {
        RectF bounds = movableArea;
        if (bounds == null) {
            bounds = new RectF(AnimationsKt.getParentViewBounds(this));
        }
        float scale = minScale;
        return new RectF(
                bounds.left * scale,
                bounds.top * scale,
                bounds.right * scale,
                bounds.bottom * scale);
    }

    public final float getMinScale() {
        return this.minScale;
    }

    public final RectF getMovableArea() {
        return this.movableArea;
    }

    /**
     * Unlike getMovableArea, this never returns null: it falls back to the parent's bounds.
     */
    @Override
    public RectF getOriginalBounds() {
        RectF bounds = movableArea;
        if (bounds == null) {
            bounds = new RectF(AnimationsKt.getParentViewBounds(this));
        }
        return bounds;
    }

    @Override
    public float getTargetMaxScale() {
        return this.maxScale;
    }

    @Override
    public float getTargetMinScale() {
        return this.minScale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // Short-circuits, so an event the scale listener consumes never reaches the drag listener
        // or the default handler.
        return getScaleOnTouchListener().onTouch(this, motionEvent)
                || getMovableOnTouchListener().onTouch(this, motionEvent)
                || super.onTouchEvent(motionEvent);
    }

    public final void setEnableMove(boolean z) {
        // The listener is told first. Creating it here also fixes its initial enabled state.
        getMovableOnTouchListener().setEnabled(z);
        this.enableMove = z;
    }

    public final void setEnableScale(boolean z) {
        getScaleOnTouchListener().setEnabled(z);
        this.enableScale = z;
    }

    /**
     * Fills the card from a reading. The location row hides when empty. The description falls back
     * to a resource string, then to "". The pm25 row hides only for a STATION source with no pm25
     * value.
     */
    public final void setLastDetectInfo(LastDetectInfo lastDetectInfo) {
        boolean z;
        Intrinsics.checkNotNullParameter(lastDetectInfo, "lastDetectInfo");
        TextView textView = binding.valueText;
        Intrinsics.checkNotNullExpressionValue(textView, "vb.tvWidgetDetectInfoLocation");
        textView.setText(lastDetectInfo.getLocation());
        TextView textView2 = binding.valueText;
        Intrinsics.checkNotNullExpressionValue(textView2, "vb.tvWidgetDetectInfoLocation");
        CharSequence location = lastDetectInfo.getLocation();
        if (location == null || location.length() == 0) {
            z = false;
        } else {
            z = true;
        }
        int i3 = 0;
        // 0 is VISIBLE and 8 is GONE.
        textView2.setVisibility(z ? 0 : 8);
        TextView textView3 = binding.footerText;
        Intrinsics.checkNotNullExpressionValue(textView3, "vb.tvWidgetDetectInfoTime");
        textView3.setText(lastDetectInfo.getDate());
        TextView textView4 = binding.descriptionText;
        Intrinsics.checkNotNullExpressionValue(textView4, "vb.tvWidgetDetectInfoPm25Value");
        textView4.setText(lastDetectInfo.getPm25());
        TextView textView5 = binding.unitText;
        Intrinsics.checkNotNullExpressionValue(textView5, "vb.tvWidgetDetectInfoPm25Desc");
        String str = lastDetectInfo.getDescription();
        if (str == null) {
            Integer descResId = lastDetectInfo.getDescResId();
            // Only when there is no description text is the resource id tried. When neither
            // exists, the view shows an empty string.
            if (descResId != null) {
                int intRes = descResId.intValue();
                str = getResources().getString(intRes);
            } else str = null;
        }
        textView5.setText((str == null) ? "" : str);
        binding.descriptionText.setTextColor(lastDetectInfo.getColor());
        // i3 stays 0 for every other source, so those readings always show the details.
        if (lastDetectInfo.getSource() == LastDetectInfo.SourceType.STATION) {
            CharSequence pm25 = lastDetectInfo.getPm25();
            if (!(pm25 == null || pm25.length() == 0)) {
                i3 = 0;
            } else {
                i3 = 1;
            }
        }
        if (i3 != 0) {
            setDetailsVisible(false);
        } else {
            setDetailsVisible(true);
        }
    }

    /**
     * No clamping and no re-layout happen here. The new factor takes effect on the next setScale
     * or rescale.
     */
    public final void setMaxScale(float f) {
        this.maxScale = f;
    }

    public final void setMinScale(float f) {
        this.minScale = f;
    }

    /**
     * A null area is replaced by the parent's bounds. The drag listener gets the bounds first,
     * then the view is rescaled (only if measured) and moved at its current position. The field is
     * assigned last, so any read of movableArea during these steps still sees the previous value.
     */
    public final void setMovableArea(RectF rectF) {
        if (rectF == null) {
            rectF = new RectF(AnimationsKt.getParentViewBounds(this));
        }
        getMovableOnTouchListener().setBounds(rectF);
        applyScalePoint(ScaleRotateTouchListener.ScalePoint.BottomRight.INSTANCE);
        getMovableOnTouchListener().moveView(
                this,
                getX(),
                getY());
        this.movableArea = rectF;
    }

    public final void setSwitchButtonBehavior(Function0<Unit> behavior) {
        // Each call replaces the previous click listener on the switch button.
        this.binding.actionButton.setOnClickListener(new SwitchButtonClickListener(behavior));
    }

    /**
     * Reads the style resource for background, text colour, icons and header text. Padding and
     * guideInset are only stored in fields here; they reach the view through setPadding and the
     * guideline calls in applyAttributes.
     */
    public final void applyStyle(int i) {
        Integer num = i;
        if (num.intValue() == 0) {
            num = null;
        }
        // A style attribute of 0 falls back to the default widget style
        int i2 = num != null ? num.intValue() : StringResIds.stringResId;
        TypedArray typedArray = getContext().obtainStyledAttributes(
                i2,
                DetectInfoStyleable.DetectInfoWidget);
        Intrinsics.checkNotNullExpressionValue(
                typedArray,
                "context.obtainStyledAttr\u2026yleable.DetectInfoWidget)");
        // The fallbacks are pixel values: 9 px padding and 12 px inset when the style lacks them.
        this.padding = typedArray.getDimensionPixelSize(
                DetectInfoStyleable.padding,
                9);
        this.guideInset = typedArray.getDimensionPixelSize(
                DetectInfoStyleable.guideInset,
                12);
        View view = binding.rootView;
        Intrinsics.checkNotNullExpressionValue(view, "vb.bgWidgetDetectInfo");
        // A style without a background yields a null drawable, which clears the background.
        view.setBackground(typedArray.getDrawable(DetectInfoStyleable.background));
        // -1 is opaque white in ARGB, used when the style has no text colour.
        int textColor = typedArray.getColor(
                DetectInfoStyleable.textColor,
                -1);
        this.binding.titleText.setTextColor(textColor);
        this.binding.valueText.setTextColor(textColor);
        this.binding.footerText.setTextColor(textColor);
        this.binding.timeText.setTextColor(textColor);
        this.binding.unitText.setTextColor(textColor);
        this.binding.statusImage.setImageDrawable(typedArray.getDrawable(DetectInfoStyleable.icon));
        TextView textView = this.binding.titleText;
        Intrinsics.checkNotNullExpressionValue(textView, "vb.tvWidgetDetectInfoHeader");
        textView.setText(typedArray.getText(DetectInfoStyleable.header));
        this.binding.iconImage.setImageDrawable(typedArray.getDrawable(DetectInfoStyleable.status));
        typedArray.recycle();
    }

    public final void setDetailsVisible(boolean z) {
        int i;
        // 0 is VISIBLE and 8 is GONE.
        if (z) {
            i = 0;
        } else {
            i = 8;
        }
        TextView textView = this.binding.timeText;
        Intrinsics.checkNotNullExpressionValue(textView, "vb.tvWidgetDetectInfoPm25Label");
        textView.setVisibility(i);
        TextView textView2 = this.binding.descriptionText;
        Intrinsics.checkNotNullExpressionValue(textView2, "vb.tvWidgetDetectInfoPm25Value");
        textView2.setVisibility(i);
    }

    /**
     * f is an extra top offset used only at rotation 0. f2 and f3 are margins in dp for the left
     * and top. Each margin is added only when the area's left or top is exactly 0, and is scaled
     * with the view.
     */
    public final void moveToOrigin(float f, float f2, float f3) {
        float measuredWidth = ((float) getMeasuredWidth()) * getScaleX();
        float measuredHeight = ((float) getMeasuredHeight()) * getScaleY();
        // How far scaling about the pivot pushes the left edge outward. For example, width 200,
        // scaleX 1.5 and pivotX 100 give (300 - 200) * 0.5 = 50, so setting x to left + 50 puts
        // the visible edge at left.
        float measuredWidth2 = (measuredWidth - ((float) getMeasuredWidth())) * (getPivotX() / ((float) getMeasuredWidth()));
        float measuredHeight2 = (measuredHeight - ((float) getMeasuredHeight())) * (getPivotY() / ((float) getMeasuredHeight()));
        RectF rectF = this.movableArea;
        if (rectF == null) {
            rectF = new RectF(AnimationsKt.getParentViewBounds(this));
        }
        float applyDimension = rectF.left == 0.0F ? TypedValue.applyDimension(1, f2, getResources().getDisplayMetrics()) * getScaleX() : 0.0F;
        float applyDimension2 = rectF.top == 0.0F ? TypedValue.applyDimension(1, f3, getResources().getDisplayMetrics()) * getScaleY() : 0.0F;
        Point screenLocation = AnimationsKt.getScreenLocation(this);
        // Normalises the rotation to [0, 360), so -90 is handled as 270.
        float rotation = (getRotation() + 360.0F) % 360.0F;
        // Only exact right angles get their own branch. The 90 and 270 cases correct by the gap
        // between the on-screen location and x/y. Any other angle uses the pivot offsets without
        // margins.
        PointF pointF = rotation == 0.0F ? new PointF((rectF.left + measuredWidth2) + applyDimension, (rectF.top + f) + measuredHeight2 + applyDimension2) : rotation == 90.0F ? new PointF(rectF.right - (screenLocation.x - getX()) - applyDimension2, rectF.top - (screenLocation.y - getY()) + applyDimension) : rotation == 180.0F ? new PointF((rectF.right + measuredWidth2) - measuredWidth - applyDimension, (rectF.bottom + measuredHeight2) - measuredHeight - applyDimension2) : rotation == 270.0F ? new PointF(rectF.left - (screenLocation.x - getX()) + applyDimension2, rectF.bottom - (screenLocation.y - getY()) - applyDimension) : new PointF(rectF.left + measuredWidth2, rectF.top + measuredHeight2);
        setX(pointF.x);
        setY(pointF.y);

    }

}
