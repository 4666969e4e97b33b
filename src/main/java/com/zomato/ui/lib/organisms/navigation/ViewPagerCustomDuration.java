/*
 * Makes the pager's page-change animation length adjustable. It swaps the scroller that ViewPager
 * uses for one that multiplies every requested duration by a factor, which setScrollDurationFactor
 * sets. Both constructors install this scroller right after the superclass is built.
 */
package com.zomato.ui.lib.organisms.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class ViewPagerCustomDuration extends WrapContentViewPager {

    /**
     * Stays null when the reflective swap fails, and setScrollDurationFactor then does nothing.
     */
    public DurationScroller durationScroller = null;

    public ViewPagerCustomDuration(Context context) {
        super(context);
        initScroller();
    }

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    public final class DurationScroller extends Scroller {
        /**
         * A value of 1.0 leaves durations unchanged; values below 1 shorten the scroll and values
         * above 1 lengthen it.
         */
        public double durationFactor = 1.0;

        public DurationScroller(Context context) {
            super(context);
        }

        public DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public DurationScroller(Context context, Interpolator interpolator, boolean flywheel) {
            super(context, interpolator, flywheel);
        }

        @Override
        public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The scaled duration is truncated to an int: 250 ms with a factor of 2.0 gives 500,
            // and with 0.333 gives 83 (from 83.25).
            super.startScroll(startX, startY, dx, dy, (int) (duration * durationFactor));
        }
    }

    // Replaces the pager's scroller (looked up by its field names) with one whose duration can be scaled
    public final void initScroller() {
        try {
            Field mScrollerField = ViewPager.class.getDeclaredField("mScroller");
            mScrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);

            // sInterpolator is a static field, hence get(null); reusing it keeps the pager's
            // easing curve while only the timing changes.
            durationScroller = new DurationScroller(getContext(), (Interpolator) interpolatorField.get(null));
            mScrollerField.set(this, durationScroller);
        } catch (Exception ignored) {
        }
    }

    /**
     * Set the factor by which the duration will change
     */
    public void setScrollDurationFactor(double scrollFactor) {
        if (durationScroller != null)
            durationScroller.durationFactor = scrollFactor;
    }
}
