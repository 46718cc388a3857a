/*
 * Drives the first-run tutorial activity under Robolectric. It checks that the pager holds four
 * pages, that the first page's finish button is hidden and that FIRST_OPEN is still false. It then
 * jumps to the last page, takes the one visible finish button among the pager's child pages and
 * clicks it. After the click it expects the activity to be finishing and AppInitializer to report
 * FIRST_OPEN as true.
 */
package com.ixvinix.myair.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ixvinix.myair.AppInitializer;
import com.ixvinix.myair.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first-run tutorial: four pages; only the last one's finish button ends it and sets FIRST_OPEN. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    @Test
    public void lastPageFinishSetsFirstOpen() {
        // Initialises AppInitializer with the application so that both FIRST_OPEN reads in this
        // test go through it.
        AppInitializer.INSTANCE.init(RuntimeEnvironment.getApplication());
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.viewPagerActivityTutorial);
        assertEquals(4, pager.getAdapter().getCount());
        View firstFinish = pager.findViewById(R.id.btnFragmentTutorialFinish);
        assertEquals(View.GONE, firstFinish.getVisibility());
        assertFalse(AppInitializer.INSTANCE.getBoolean("FIRST_OPEN"));

        // Jumping without smooth scrolling and then idling the main looper lets the pager lay out
        // the last page before its views are looked up.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        View indicators = tutorial.findViewById(R.id.llActivityTutorialIndicator);
        assertEquals(View.GONE, indicators.getVisibility());
        View finish = null;
        // A ViewPager keeps neighbouring pages as children too, so the button is taken from
        // whichever child shows it as VISIBLE; if none does, finish stays null and the click below
        // throws.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.btnFragmentTutorialFinish);
            if (button.getVisibility() == View.VISIBLE) {
                finish = button;
            }
        }
        finish.performClick();
        assertTrue(tutorial.isFinishing());
        assertTrue(AppInitializer.INSTANCE.getBoolean("FIRST_OPEN"));
    }
}
