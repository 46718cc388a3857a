/*
 * Runs a four-page onboarding pager whose dot indicators spring-animate to mark the current page.
 * onCreate inflates the binding and calls setupViewPager. That method first builds the dot views,
 * each with a pair of enlarge springs and a pair of reset springs, then creates the fragments and
 * attaches the page-change listener. Each page change resets every dot and enlarges the selected
 * one, and the dot row is hidden on the last page. Only the last fragment gets this activity as
 * its finish listener, and every call to finish records the FIRST_OPEN value as true.
 */
package com.ixvinix.myair.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixvinix.myair.R;
import com.ixvinix.myair.adapter.FragmentListPagerAdapter;
import com.ixvinix.myair.binding.ActivityTutorialBinding;
import com.ixvinix.myair.fragment.TutorialFragment;
import com.ixvinix.myair.AppInitializer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public final class TutorialActivity extends AppCompatActivity implements TutorialFragment.OnFinishListener {

    private ActivityTutorialBinding binding;

    /** Spring pairs (x, y) that enlarge an indicator. */
    private final List<Pair<SpringAnimation, SpringAnimation>> scaleSprings = new ArrayList<>();

    /** Spring pairs (x, y) that bring an indicator back to its normal size. */
    private final List<Pair<SpringAnimation, SpringAnimation>> resetSprings = new ArrayList<>();

    /**
     * Creates tutorial fragments.
     */
    private List<Fragment> createFragments(int count) {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Bundle bundle = new Bundle();
            // Only positions 0 to 3 have content; a higher position falls to default and gets an
            // empty bundle, so a count above 4 would produce fragments with no resource ids.
            switch (i) {
                case 0:
                    bundle.putInt("imageResId", R.drawable.tutorial_phone1);
                    bundle.putInt("iconResId", R.drawable.tutorial_icon2);
                    bundle.putInt("titleResId", R.string.tutorial_smart_detect);
                    bundle.putInt("descResId", R.string.tutorial_smart_detect_desc);
                    bundle.putBoolean("isLast", false);
                    break;

                case 1:
                    bundle.putInt("imageResId", R.drawable.tutorial_phone2);
                    bundle.putInt("iconResId", R.drawable.tutorial_icon1);
                    bundle.putInt("titleResId", R.string.tutorial_cloud_service);
                    bundle.putInt("descResId", R.string.tutorial_cloud_service_desc);
                    bundle.putBoolean("isLast", false);
                    break;

                case 2:
                    bundle.putInt("imageResId", R.drawable.tutorial_phone3);
                    bundle.putInt("iconResId", R.drawable.tutorial_icon3);
                    bundle.putInt("titleResId", R.string.tutorial_danger_alert);
                    bundle.putInt("descResId", R.string.tutorial_danger_alert_desc);
                    bundle.putBoolean("isLast", false);
                    break;

                case 3:
                    bundle.putInt("imageResId", R.drawable.tutorial_phone4);
                    bundle.putInt("iconResId", R.drawable.tutorial_icon4);
                    bundle.putInt("titleResId", R.string.tutorial_share_with_friend);
                    bundle.putInt("descResId", R.string.tutorial_share_with_friend_desc);
                    // Only the fourth page is flagged isLast, which matches the count of 4 that
                    // setupViewPager passes.
                    bundle.putBoolean("isLast", true);
                    break;

                default:
                    break;
            }
            TutorialFragment tutorialFragment = new TutorialFragment();
            tutorialFragment.setArguments(bundle);
            // The finish listener goes only to the final fragment; with count 4 that is position
            // 3, the same page flagged isLast.
            if (i == (count - 1)) {
                tutorialFragment.setListener(this);
            }

            fragments.add(tutorialFragment);
        }

        return fragments;
    }

    /**
     * Selects a ViewPager indicator at the given position.
     *
     * @param position the position of indicator to select
     */
    private void animateIndicatorAt(int position) {
        // Position must be a valid child index; the child views and both spring lists share
        // indices because buildIndicators adds one of each per dot in the same loop.
        View indicator = binding.llActivityTutorialIndicator.getChildAt(position);
        indicator.setSelected(true);

        // Cancelling the reset springs first stops the shrink that clearIndicators just started on
        // this dot, so they do not pull against the enlarge springs.
        resetSprings.get(position).getFirst().cancel();
        resetSprings.get(position).getSecond().cancel();

        scaleSprings.get(position).getFirst().start();
        scaleSprings.get(position).getSecond().start();
    }

    /**
     * Builds ViewPager indicators at given amount. The indicators are used to
     * indicate which page is being shown.
     *
     * <br/>
     * <br/>
     *
     * <b>Note: This method must be called prior to
     * {@link #animateIndicatorAt(int)}</b>
     *
     * @param count the amount of indicators to build
     */
    private void buildIndicators(int count) {
        // Old views are removed but the spring lists are only appended to, so index i matches
        // child i only as long as this runs once, as it does from setupViewPager.
        binding.llActivityTutorialIndicator.removeAllViews();
        for (int i = 0; i < count; i++) {
            View indicator = getLayoutInflater().inflate(
                    R.layout.viewpager_indicator, binding.tutorialLayout, false);
            // Only the first dot starts selected, matching the pager's initial page 0.
            indicator.setSelected(i == 0);
            binding.llActivityTutorialIndicator.addView(indicator);

            // Enlarge springs target scale 2 with damping 0.2 and stiffness 200, so the dot
            // overshoots and bounces before settling at twice its size.
            scaleSprings.add(new Pair<>(new SpringAnimation(indicator, DynamicAnimation.SCALE_X, 2f), new SpringAnimation(indicator, DynamicAnimation.SCALE_Y, 2f)));
            scaleSprings.get(i).getFirst().getSpring().setDampingRatio(0.2f);
            scaleSprings.get(i).getFirst().getSpring().setStiffness(200f);
            scaleSprings.get(i).getSecond().getSpring().setDampingRatio(0.2f);
            scaleSprings.get(i).getSecond().getSpring().setStiffness(200f);

            // Reset springs target scale 1 with damping 0.75 and stiffness 1500, so the dot
            // returns to normal size quickly with little overshoot.
            resetSprings.add(new Pair<>(new SpringAnimation(indicator, DynamicAnimation.SCALE_X, 1f), new SpringAnimation(indicator, DynamicAnimation.SCALE_Y, 1f)));
            resetSprings.get(i).getFirst().getSpring().setDampingRatio(0.75f);
            resetSprings.get(i).getFirst().getSpring().setStiffness(1500f);
            resetSprings.get(i).getSecond().getSpring().setDampingRatio(0.75f);
            resetSprings.get(i).getSecond().getSpring().setStiffness(1500f);
        }

        binding.llActivityTutorialIndicator.invalidate();
    }

    /**
     * Sets up the ViewPager associated with fragments.
     */
    private void setupViewPager() {
        // Indicators must exist before the listener and the spring starts below read scaleSprings;
        // both calls use 4, so dots, springs and pages share indices.
        buildIndicators(4);
        List<Fragment> fragments = createFragments(4);
        ViewPager pager = binding.tutorialPager;
        pager.setAdapter(new FragmentListPagerAdapter(
                getSupportFragmentManager(), fragments));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                //no-op
            }

            @Override
            public void onPageSelected(int position) {
                // Order matters: clearIndicators starts every reset spring, then
                // animateIndicatorAt cancels the one for the selected dot and enlarges it instead.
                clearIndicators();
                animateIndicatorAt(position);
                // On the last page, position 3 of 4, the dot row is removed from the layout; on
                // any other page it is shown.
                binding.llActivityTutorialIndicator.setVisibility(position == fragments.size() - 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //no-op
            }
        });
        pager.setCurrentItem(0);

        // The first dot's enlarge springs are started directly so that page 0 shows an enlarged
        // dot at launch.
        scaleSprings.get(pager.getCurrentItem()).getFirst().start();
        scaleSprings.get(pager.getCurrentItem()).getSecond().start();
    }

    /**
     * Clears all ViewPager indicators.
     */
    private void clearIndicators() {
        int childCount = binding.llActivityTutorialIndicator.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View indicator = binding.llActivityTutorialIndicator.getChildAt(i);
            indicator.setSelected(false);

            // Cancelling the enlarge springs before starting the reset springs keeps the two pairs
            // from driving the same scale at once.
            scaleSprings.get(i).getFirst().cancel();
            scaleSprings.get(i).getSecond().cancel();

            resetSprings.get(i).getFirst().start();
            resetSprings.get(i).getSecond().start();
        }
    }

    /**
     * Only the last fragment reports here, and only a click on the view with the finish button id
     * closes the tutorial.
     */
    @Override
    public void onFinishClick(Button button) {
        // Close the tutorial
        if (button.getId() == R.id.btnFragmentTutorialFinish) finish();
    }

    @Override
    public void finish() {
        // Because this runs inside finish, the FIRST_OPEN value is stored as true whichever path
        // ends the activity through finish.
        AppInitializer.INSTANCE.putValue("FIRST_OPEN", Boolean.TRUE);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityTutorialBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // setupViewPager reads binding, so it must run after the binding is inflated and set as
        // the content view.
        setupViewPager();
    }
}
