/*
 * Handles ViewPager2 moves between story collections in ZStoriesActivity. Unless the move was
 * manual, it logs a swipe event. It then records the new collection index, may trigger loading
 * more, and cancels the pager and container animators.
 */
package com.zomato.android.zcommons.zStories

import androidx.viewpager2.widget.ViewPager2

import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

class StoryActivityPageCallback(private val activity: ZStoriesActivity) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        if (!activity.manualNavigation) {
            // Moving to a lower position logs "tap1", otherwise "tap". Both read tracking data
            // from the destination collection, so position must lie within collections.
            if (activity.currentIndexCollection > position) {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
                    BaseTrackingData.fromTrackingDataList(activity.collections[position].trackingDataList),
                    "tap1",
                    mapOf("var3" to activity.currentIndex)
                )
            } else {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
                    BaseTrackingData.fromTrackingDataList(activity.collections[position].trackingDataList),
                    "tap",
                    mapOf("var3" to activity.currentIndex)
                )
            }
        }
        activity.currentIndexCollection = position
        activity.loadMoreIfNeeded(position)
        // swipeCancelled is set before the animators are cancelled, so it is already true when
        // their cancel callbacks run.
        activity.swipeCancelled = true
        activity.pagerAnimator.cancel()
        activity.containerAnimator.cancel()
    }
}
