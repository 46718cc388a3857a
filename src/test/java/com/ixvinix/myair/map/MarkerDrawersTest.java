package com.ixvinix.myair.map;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.ixvinix.myair.R;
import com.ixvinix.myair.bean.PolluterValue;
import com.ixvinix.myair.feature.marker.BitmapDrawer;
import com.ixvinix.myair.feature.marker.CircleMarkerDrawer;
import com.ixvinix.myair.feature.marker.LabelTextPaint;
import com.ixvinix.myair.feature.marker.PollutionPaint;
import com.ixvinix.myair.feature.marker.SquareMarkerDrawer;
import com.ixvinix.myair.feature.marker.SquareMarkerPaint;
import com.ixvinix.myair.location.AqiValueFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The square and circle station icons (SquareMarkerDrawer, CircleMarkerDrawer), with the paints the
 * component gives them: the level paint, the square marker paint as background, the label paint.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarkerDrawersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final TestMaps.TwoLevels levels = new TestMaps.TwoLevels();
    private final AqiValueFormatter formatter = new AqiValueFormatter(null, null, null, null, null, null);

    private Bitmap draw(BitmapDrawer drawer, PolluterValue value, Float border) throws InterruptedException {
        // draw is a suspend function. runBlocking supplies its continuation from Java and waits
        // for the bitmap.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> drawer.draw(context, 100f, 100f, value, border, continuation));
    }

    @Test
    public void theSquareIconFillsItsInnerSquareWithTheLevelsColour() throws InterruptedException {
        SquareMarkerDrawer drawer = new SquareMarkerDrawer(new PollutionPaint(context, levels),
                new SquareMarkerPaint(context, levels), new LabelTextPaint(), formatter);
        // 48 is above 35, so the level is unhealthy. A null border takes the default frame.
        Bitmap icon = draw(drawer, new PolluterValue("pm25", 48f), null);

        // Without a border width the frame is a sixteenth of the width, in the background colour.
        assertEquals(ContextCompat.getColor(context, R.color.square_marker_background_color), icon.getPixel(3, 3));
        // (10, 10) lies just inside the frame, which is 100 / 16 = 6.25 pixels on a 100-pixel
        // icon.
        assertEquals(Color.parseColor(TestMaps.UNHEALTHY), icon.getPixel(10, 10));
    }

    @Test
    public void theCircleIconHasATranslucentRingAroundItsLevelsColour() throws InterruptedException {
        CircleMarkerDrawer drawer = new CircleMarkerDrawer(new PollutionPaint(context, levels),
                new SquareMarkerPaint(context, levels), new LabelTextPaint(), formatter);
        // 12 is at most 35, so the level is good. The border is 8 pixels wide.
        Bitmap icon = draw(drawer, new PolluterValue("pm25", 12f), 8f);

        // The inner circle, above the value text.
        assertEquals(Color.parseColor(TestMaps.GOOD), icon.getPixel(50, 15));
        // The ring (the outer 8 pixels) is the background paint, set to the level colour at alpha 100.
        int ring = icon.getPixel(50, 4);
        // (50, 4) is 4 pixels below the top edge, inside the 8-pixel ring.
        assertEquals(100, Color.alpha(ring));
        // Stored premultiplied, so the colour may come back one step off.
        int good = Color.parseColor(TestMaps.GOOD);
        // A delta of 2 allows for rounding both ways when alpha 100 is undone.
        assertEquals(Color.red(good), Color.red(ring), 2);
        assertEquals(Color.green(good), Color.green(ring), 2);
        assertEquals(Color.blue(good), Color.blue(ring), 2);
    }
}
