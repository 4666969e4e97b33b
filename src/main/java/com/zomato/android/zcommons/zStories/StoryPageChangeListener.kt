package com.zomato.android.zcommons.zStories

import androidx.viewpager.widget.ViewPager

class StoryPageChangeListener(private val activity: ZStoriesActivity) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Picks the tracking event by direction: a lower position than before sends "tap", otherwise
     * "tap1".
     */
    override fun onPageSelected(position: Int) {
        if (!activity.isPageChangeSkipped) {
            if (activity.previousPosition > position) {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
                    activity.piggybackData?.trackingDataProvider,
                    "tap",
                    null
                )
            } else {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
                    activity.piggybackData?.trackingDataProvider,
                    "tap1",
                    null
                )
            }
        }
        // Both fields are updated even when tracking was skipped, so a skip covers only one page
        // change and the next direction test compares against this page.
        activity.isPageChangeSkipped = false
        activity.previousPosition = position
    }

    override fun onPageScrollStateChanged(state: Int) {}

}
