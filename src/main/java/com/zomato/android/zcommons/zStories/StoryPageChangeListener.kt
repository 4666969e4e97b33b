/*
 * Logs swipes between pages of the older ViewPager in ZStoriesActivity and keeps the activity's
 * currentIndex matched to the selected page.
 */
package com.zomato.android.zcommons.zStories

import androidx.viewpager.widget.ViewPager

class StoryPageChangeListener(private val activity: ZStoriesActivity) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        if (!activity.manualNavigation) {
            // Going back to a lower position logs "tap" and going forward logs "tap1", which are
            // the reverse labels of StoryActivityPageCallback.
            if (activity.currentIndex > position) {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
                    activity.typePiggybackData?.trackingDataProvider,
                    "tap",
                    null
                )
            } else {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
                    activity.typePiggybackData?.trackingDataProvider,
                    "tap1",
                    null
                )
            }
        }
        // Clearing the flag on every selection means manualNavigation suppresses tracking for one
        // page change only.
        activity.manualNavigation = false
        activity.currentIndex = position
    }

    override fun onPageScrollStateChanged(state: Int) {}

}
