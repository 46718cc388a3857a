package com.ixvinix.myair.location;

import static org.junit.Assert.assertEquals;

import android.text.SpannableString;

import com.ixvinix.myair.data.airquality.DefaultTitleFormatter;
import com.ixvinix.myair.data.airquality.No2TitleFormatter;
import com.ixvinix.myair.data.airquality.O3TitleFormatter;
import com.ixvinix.myair.data.airquality.Pm10TitleFormatter;
import com.ixvinix.myair.data.airquality.Pm25TitleFormatter;
import com.ixvinix.myair.data.airquality.So2TitleFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Pollutant values and titles as the map info window and the ingredient list show them: the
 * rounding formatter over the per-type formatter, joined as those screens join them.
 */
@RunWith(RobolectricTestRunner.class)
public class ValueFormatTest {
    /**
     * The rounding formatter decides the digits; AqiValueFormatter picks each type's title
     * formatter, and DefaultTitleFormatter for any type it does not list.
     */
    private final AqiFormatter display = new RoundingValueFormatter(new AqiValueFormatter(
            new Pm25TitleFormatter(), new Pm10TitleFormatter(), new O3TitleFormatter(),
            new So2TitleFormatter(), new No2TitleFormatter(), new DefaultTitleFormatter()));

    @Test
    public void valuesKeepFewerDecimalsTheLargerTheyAre() {
        // 100 and up: whole numbers, a fraction of .49 or more rounds up
        assertEquals("101", display.formatValue("pm25", 100.5f));
        assertEquals("100", display.formatValue("pm25", 100.4f));
        // 10 to 100: one decimal
        assertEquals("35.5", display.formatValue("pm25", 35.46f));
        assertEquals("35.4", display.formatValue("pm25", 35.41f));
        // 0 to 10: two decimals
        assertEquals("2.35", display.formatValue("o3", 2.345f));
        // below 0: as the number prints
        assertEquals("-1.5", display.formatValue("pm25", -1.5f));
    }

    @Test
    public void pm25TitleHasItsNumberLowered() {
        // The span covers characters 2 to 5, the "2.5" of "PM2.5".
        SpannableString title = display.formatterFor("pm25").format("PM2.5");
        Object[] spans = title.getSpans(0, title.length(), BaselineShiftSpan.class);
        assertEquals(1, spans.length);
        assertEquals(2, title.getSpanStart(spans[0]));
        assertEquals(5, title.getSpanEnd(spans[0]));
        // any other type's title is left plain
        SpannableString co = display.formatterFor("co").format("CO");
        // Object.class matches every span type, so CO's title has no span of any kind.
        assertEquals(0, co.getSpans(0, co.length(), Object.class).length);
    }
}
