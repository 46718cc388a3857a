/*
 * ViewPager whose pages change only from code: it refuses every touch, so neither it nor its
 * intercept step consumes swipes. At construction it uses reflection to swap the pager's internal
 * scroller for SlowScroller, whose animations always last 350 ms.
 */
package com.ixvinix.myair.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public final class NonSwipeableViewPager extends ViewPager {

    public NonSwipeableViewPager(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);

        initScroller();
    }

    // Swaps ViewPager's private scroller for one with a fixed scroll duration
    private void initScroller() {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new SlowScroller(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent ev) {
        return false;
    }

    public final class SlowScroller extends Scroller {

        public SlowScroller(@NonNull Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The requested duration is ignored, so a one-page jump and a multi-page jump both
            // animate over 350 ms.
            super.startScroll(startX, startY, dx, dy, 350);
        }

    }

}
