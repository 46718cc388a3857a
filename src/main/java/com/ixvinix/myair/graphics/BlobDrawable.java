/*
 * Renders a wobbly, blurred blob into one cached bitmap and wraps it in a drawable. getDrawable
 * creates the bitmap and canvas on its first call, clears the per-angle radius caches, rebuilds
 * the outline path, erases the canvas and fills the path with a radial-gradient paint. The path
 * has one point per angle step, and computeRadius gives each point a random radius nudged by one
 * pixel. The per-angle direction map is never cleared, so wobble directions carry over between
 * calls.
 */
package com.ixvinix.myair.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.ixvinix.myair.util.DensityExtKt;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

/**
 * Draws a blurred, radially shaded blob whose outline points wobble between a minimum and a maximum radius.
 */
public final class BlobDrawable {

    private final Context context;
    private final Path path;
    /**
     * Outer radius in pixels. It is the base radius for every outline point, the upper bound that
     * flips a point's direction, the corner radius of the path effect and the gradient radius.
     */
    private float radius;
    /**
     * Number of outline points. With 20 points the angle step is 2π/20, which is 18 degrees.
     */
    private int pointCount;
    /**
     * Random scale factor per angle, from 0.6 to 1.0, cleared on every getDrawable call.
     */
    private final Map<Double, Float> radiusCache;
    /**
     * Current radius per angle. It is also cleared on every getDrawable call, so each call starts
     * from fresh random radii.
     */
    private final Map<Double, Float> wobbleCache;
    /**
     * Multiplies the ±1 direction when a point's first wobbled radius is seeded.
     */
    private float wobbleScale;
    /**
     * Lower bound in pixels. A point whose cached radius falls below it has its direction flipped.
     */
    private final float minRadius;
    /**
     * Direction (+1 or -1) per angle. clearCaches leaves this map alone, so a direction survives
     * across getDrawable calls.
     */
    private final Map<Double, Integer> directionCache;
    /**
     * Created once with the first width and height passed to getDrawable. Later calls draw into
     * the same bitmap.
     */
    private Bitmap bitmap;
    private Canvas canvas;

    public BlobDrawable(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.path = new Path();
        this.radius = DensityExtKt.dpToPx(120.0f);
        this.pointCount = 20;
        this.radiusCache = new LinkedHashMap<>();
        this.wobbleCache = new LinkedHashMap<>();
        this.wobbleScale = 1.0f;
        this.minRadius = DensityExtKt.dpToPx(65.0f);
        this.directionCache = new LinkedHashMap<>();
    }

    private final void clearCaches() {
        this.radiusCache.clear();
        this.wobbleCache.clear();
    }

    /**
     * Returns the radius for one angle and advances it by one direction step. Seeding happens only
     * when the angle has no cached value: base radius × random factor ± wobbleScale. The point
     * then bounces between minRadius and radius. Example: with factor 1.0 and direction +1, the
     * seed is radius + 1, which exceeds radius, so the direction flips to -1 and the result is
     * exactly radius.
     */
    private final float computeRadius(double angle, float baseRadius) {
        if (this.radiusCache.get(angle) == null) {
            // nextInt(6, 11) yields 6 to 10, so the factor is 0.6 to 1.0.
            this.radiusCache.put(angle, Random.Default.nextInt(6, 11) / 10.0f);
        }
        if (this.wobbleCache.get(angle) == null) {
            Map<Double, Float> map = this.wobbleCache;
            Object obj = this.radiusCache.get(angle);
            Intrinsics.checkNotNull(obj);
            map.put(angle, (baseRadius * ((Number) obj).floatValue()) + (this.wobbleScale * ((float) getDirection(angle))));
        }
        Object obj2 = this.wobbleCache.get(angle);
        Intrinsics.checkNotNull(obj2);
        float floatValue = ((Number) obj2).floatValue();
        // The bounds check uses the value before this step, so the returned value can sit one
        // pixel past a bound for one call.
        if (floatValue < this.minRadius || floatValue > this.radius) {
            flipDirection(angle);
        }
        float direction = floatValue + ((float) getDirection(angle));
        this.wobbleCache.put(angle, Float.valueOf(direction));
        return direction;
    }

    private final Paint createPaint(int color, int width, int height) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        paint.setMaskFilter(new BlurMaskFilter(DensityExtKt.dpToPx(10.0f), BlurMaskFilter.Blur.NORMAL));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Rounds the outline's straight segments into curves, using the outer radius as the corner
        // radius.
        paint.setPathEffect(new CornerPathEffect(this.radius));
        // Fades from the given color at the centre to fully transparent (0) at the outer radius.
        // Points nearer the edge therefore come out fainter.
        paint.setShader(new RadialGradient(width / 2.0f, height / 2.0f, this.radius, new int[]{color, 0}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP));
        return paint;
    }

    /**
     * Builds a closed polygon around the view centre with one point per angle step, each at the
     * radius from computeRadius.
     */
    private final void buildPath(int width, int height) {
        PointF pointF = new PointF(width / 2.0f, height / 2.0f);
        this.path.reset();
        double startAngle = 0.0d;
        // Angle 0 is handled before the loop, giving the start point at (centre x + r, centre y).
        // The loop therefore begins at index 1.
        float startRadius = computeRadius(0.0d, this.radius);
        float startX = pointF.x + (startRadius * ((float) Math.cos(startAngle)));
        float startY = pointF.y + (startRadius * ((float) Math.sin(startAngle)));
        this.path.moveTo(startX, startY);
        int count = this.pointCount;
        double angleStep = 6.283185307179586d / ((double) count);
        for (int i2 = 1; i2 < count; i2++) {
            // Angles are recomputed as i × step, so each step yields the same Double key on every
            // call and the direction cache hits.
            double angle = i2 * angleStep;
            float computeRadius = computeRadius(angle, this.radius);
            float f = pointF.x;
            // The angle is negated for the point position. The cache key stays the positive angle.
            this.path.lineTo(f + (computeRadius * ((float) Math.cos(-angle))), pointF.y + (computeRadius * ((float) Math.sin(-angle))));
        }
        // Joins the last point back to the angle-0 start point.
        this.path.close();
    }

    private final void clearCanvas(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        // CLEAR mode with color 0 resets every pixel to transparent, so the previous blob does not
        // show through.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
    }

    private final int getDirection(double angle) {
        if (this.directionCache.get(angle) == null) {
            // An even nextInt gives -1. Any odd value, negative ones included, gives +1.
            this.directionCache.put(angle, Integer.valueOf((Random.Default.nextInt() % 2 == 0) ? -1 : 1));
        }
        Object obj = this.directionCache.get(angle);
        Intrinsics.checkNotNull(obj);
        return ((Number) obj).intValue();
    }

    /**
     * Reverses the stored direction for the angle. An entry always exists here, because
     * computeRadius seeds the radius through getDirection before it ever checks the bounds.
     */
    private final void flipDirection(double angle) {
        Map<Double, Integer> map = this.directionCache;
        Object obj = this.directionCache.get(angle);
        Intrinsics.checkNotNull(obj);
        map.put(angle, Integer.valueOf(((Number) obj).intValue() * -1));
    }

    /**
     * Redraws the blob and returns a new BitmapDrawable. Every drawable returned wraps the same
     * bitmap, so earlier drawables show the latest blob.
     */
    public final Drawable getDrawable(int color, int width, int height) {
        if (this.bitmap == null) {
            this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Bitmap bitmap = this.bitmap;
            Intrinsics.checkNotNull(bitmap);
            this.canvas = new Canvas(bitmap);
        }
        // Clearing before buildPath makes each call draw a newly randomised outline instead of
        // continuing the previous radii.
        clearCaches();
        buildPath(width, height);
        clearCanvas(this.canvas);
        Canvas canvas2 = this.canvas;
        if (canvas2 != null) {
            canvas2.drawPath(this.path, createPaint(color, width, height));
        }
        return new BitmapDrawable(this.context.getResources(), this.bitmap);
    }
}
