/*
 * Robolectric tests that pin facts about the app's resources which the compiler does not check.
 * They cover label strings that must lead back to their navigation enums, a feature flag that must
 * stay off despite its resource, numeric ids that must resolve to the right resource type,
 * styleable indices that must match the order views read them, and composite strings that must
 * contain the sub-strings code searches for. Each test reads the merged app resources through the
 * application context, so a renamed, reordered or reworded resource fails here.
 */
package com.ixvinix.myair;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;

import com.ixvinix.myair.config.FeatureFlags;
import com.ixvinix.myair.pollutant.BottomNavItem;
import com.ixvinix.myair.pollutant.MainTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * The application Robolectric builds for the test, so getString and getBoolean here read the
     * same resource values the running app reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Navigation items and tabs are found again by their label text (remote config names them so). */
    @Test
    public void labelsLeadBackToTheirItems() {
        // Each constant's own label resource is turned into text and passed back through the
        // finder, and the round trip must return that constant. Two items sharing one label text
        // would therefore fail here.
        for (BottomNavItem item : BottomNavItem.values()) {
            assertEquals(item, BottomNavItem.finder.fromLabel(context, context.getString(item.getLabelRes())));
        }
        for (MainTab tab : MainTab.values()) {
            assertEquals(tab, MainTab.finder.fromLabel(context, context.getString(tab.getLabelRes())));
        }
        // A fixed literal, not read from resources, must also find the overview item, so rewording
        // that label's text can break lookups made with it.
        assertEquals(BottomNavItem.OVERVIEW, BottomNavItem.finder.fromLabel(context, "Overview"));
    }

    /** The global switch (BooleanDefaults.DEFAULT_FLAG, false) wins over a flag resource that is on. */
    @Test
    public void flagsStayOffWhileTheGlobalSwitchIsOff() {
        // Precondition for the next assertion: the resource value is on, so a false isEnabled can
        // only come from the global switch.
        assertTrue(context.getResources().getBoolean(R.bool.feature_realtime_map_heat_map_circle_visual));
        assertFalse(FeatureFlags.INSTANCE.getHeatMapCircleFlag().isEnabled(context));
    }

    /** Ids the holder classes write as numbers reach resources of the type their callers read. */
    @Test
    public void numericIdsKeepTheirValues() {
        Resources res = context.getResources();
        // The literals are checked against names and resource types rather than against R fields.
        // If resources are added or removed and the ids shift, these assertions show which literal
        // no longer points where its reader expects.
        assertEquals("com.ixvinix.myair:color/colorPrimary", res.getResourceName(0x7f06008a));
        assertEquals("com.ixvinix.myair:color/colorAccent", res.getResourceName(0x7f06008c));
        // Ties one literal directly to the generated R constant, so the two must stay equal.
        assertEquals(R.color.colorAccent, 0x7f06008c);
        // Only a positive pixel size is required here; an id with no resource behind it makes the
        // lookup throw, which fails the test.
        assertTrue(res.getDimensionPixelSize(0x7f07009d) > 0);
        assertEquals("drawable", res.getResourceTypeName(0x7f08008b));
        assertEquals("drawable", res.getResourceTypeName(0x7f080145));
        // The integer resource must hold exactly 3, not merely exist.
        assertEquals(3, res.getInteger(0x7f0a000c));
        assertEquals("menu", res.getResourceTypeName(0x7f0d0004));
        // The whole text is compared, including the single ellipsis character, so rewording the
        // string also fails here.
        assertEquals("Saving image…", res.getString(0x7f1102c6));
    }

    /** The views read their attributes by position; the styleables keep those positions. */
    @Test
    public void styleablesKeepThePositionsTheViewsRead() {
        // Each array pairs an expected index with its generated constant. Adding, removing or
        // reordering an attribute in one of these styleables shows up as a mismatch here.
        assertArrayEquals(new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8}, new int[] {
                R.styleable.DashboardView_breathStyle, R.styleable.DashboardView_commentColor,
                R.styleable.DashboardView_maxValue, R.styleable.DashboardView_showIndicatorTrack,
                R.styleable.DashboardView_showStartAnim, R.styleable.DashboardView_sparkleIndicator,
                R.styleable.DashboardView_sparkleStyle, R.styleable.DashboardView_timeColor,
                R.styleable.DashboardView_titleColor});
        // Indices restart at 0 in each styleable: two attributes in OneButtonSettingView, three in
        // TwoButtonSettingView and one in SwitchSettingView, so buttonText is 0 in both button
        // views.
        assertArrayEquals(new int[] {0, 1, 0, 1, 2, 0}, new int[] {
                R.styleable.OneButtonSettingView_buttonText, R.styleable.OneButtonSettingView_settingTitle,
                R.styleable.TwoButtonSettingView_buttonText, R.styleable.TwoButtonSettingView_buttonText2,
                R.styleable.TwoButtonSettingView_settingTitle, R.styleable.SwitchSettingView_settingTitle});
        assertArrayEquals(new int[] {0, 1, 2, 3}, new int[] {
                R.styleable.PmRowItemView_mainDescTextSize, R.styleable.PmRowItemView_showExtraNote,
                R.styleable.PmRowItemView_rowTitle, R.styleable.PmRowItemView_rowTitleTextSize});
        // The android_ attributes share one index space with the app's own textAlign, which must
        // come last at 3.
        assertArrayEquals(new int[] {0, 1, 0, 1, 2, 3}, new int[] {
                R.styleable.PollutionIngredientView_arrowDirection, R.styleable.PollutionIngredientView_ingredient,
                R.styleable.SimpleDrawTextView_android_textSize, R.styleable.SimpleDrawTextView_android_textColor,
                R.styleable.SimpleDrawTextView_android_text, R.styleable.SimpleDrawTextView_textAlign});
    }

    /**
     * Texts the code takes apart: LifeDetailFragment enlarges from index 8 up to the ratio sign, and
     * the help dialogs underline or colour parts found inside their text.
     */
    @Test
    public void textsHoldThePartsTheCodeLooksFor() {
        // Worked case: with the number "35", its digits occupy indices 8 and 9 and the ratio sign
        // must sit at 10. The format text before the placeholder must therefore be exactly eight
        // characters long in the tested language.
        String ratio = context.getString(R.string.ratio);
        String full = String.format(context.getString(R.string.you_are_healthier_than), "35" + ratio);
        assertEquals(10, full.indexOf(ratio));
        assertEquals("35", full.substring(8, full.indexOf(ratio)));

        String scan = context.getString(R.string.device_scan_mode_dialog_sub_section);
        // Each part must occur verbatim inside its full section. A part string reworded apart from
        // its section would no longer be found, and its underline or colour would not appear.
        assertTrue(scan.contains(context.getString(R.string.device_scan_mode_dialog_sub_section_action_part)));
        assertTrue(scan.contains(context.getString(R.string.device_scan_mode_dialog_sub_section_highlight_part)));
        String pairing = context.getString(R.string.pairing_device_fail_dialog_sub_section);
        assertTrue(pairing.contains(context.getString(
                R.string.pairing_device_fail_dialog_sub_section_action_part_how_to_be_in_scan_mode)));
        assertTrue(pairing.contains(context.getString(
                R.string.pairing_device_fail_dialog_sub_section_action_part_how_to_clean_pairing_record)));
        assertTrue(pairing.contains(context.getString(R.string.pairing_device_fail_dialog_sub_section_highlight_part)));
    }
}
