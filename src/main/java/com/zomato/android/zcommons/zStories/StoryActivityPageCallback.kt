package com.zomato.android.zcommons.zStories

import androidx.viewpager2.widget.ViewPager2

import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

class StoryActivityPageCallback(private val activity: ZStoriesActivity) : ViewPager2.OnPageChangeCallback() {

    /**
     * Tracking direction compares against currentPosition, while var3 reports previousPosition,
     * which this callback never updates.
     */
    override fun onPageSelected(position: Int) {
        if (!activity.isPageChangeSkipped) {
            // collectionList[position] throws if position is outside the list.
            if (activity.currentPosition > position) {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
                    BaseTrackingData.fromTrackingDataList(activity.collectionList[position].trackingDataList),
                    "tap1",
                    mapOf("var3" to activity.previousPosition)
                )
            } else {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
                    BaseTrackingData.fromTrackingDataList(activity.collectionList[position].trackingDataList),
                    "tap",
                    mapOf("var3" to activity.previousPosition)
                )
            }
        }
        activity.currentPosition = position
        activity.onCollectionChanged(position)
        activity.isPageChanged = true
        // Both animators are cancelled after the collection switch so the old page's progress
        // stops.
        activity.scrollAnimator.cancel()
        activity.progressAnimator.cancel()
    }
}
