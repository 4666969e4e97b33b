/*
 * Reacts to sub-tab page changes in the ViewPager of a TabsFragment. On each selection it sends
 * tracking events for the chosen sub-tab, tells the fragment and its gold toggle listener about
 * the new page type, then refreshes the fragment's sub-tab state and tab UI. The shared
 * previousPosition ref holds the last handled position, so selecting the same page again skips the
 * tap tracking but still runs the updates. onPageScrolled forwards the first fully settled
 * position to onPageSelected once, guarded by firstSettle.
 */
package com.application.zomato.tabbed.fragment

import androidx.viewpager.widget.ViewPager
import com.application.zomato.tabbed.home.HomePageTracker
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.commonskit.commons.CleverTapHelper
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.TrackerHelper
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.lib.data.tab.PageTypeEnum
import kotlin.jvm.internal.Ref

class TabPageChangeListener(
    val previousPosition: Ref.IntRef,
    val fragment: TabsFragment
) : ViewPager.SimpleOnPageChangeListener() {
    /**
     * Stays true until the first settled scroll has been forwarded; only onPageScrolled clears it.
     */
    var firstSettle = true

    override fun onPageSelected(position: Int) {
        // Tracking runs only when the page differs from the last handled one; for example,
        // previous 2 and new 2 skips both events.
        if (previousPosition.element != position) {
            HomePageTracker.trackEvent(
                "SubTabSelected",
                fragment.tabId ?: "",
                (fragment.subTabProviders?.let {
                    // When there is no provider at this position or it has no page type, the
                    // tracked page type falls back to an empty string.
                    ListUtils.getSafely(position, it)
                })?.pageTypeEnum?.pageType ?: "",
                HomePageTracker.lastTabId,
                LocationHelper.getPlace()?.placeId ?: "",
                LocationHelper.getPlace()?.placeType ?: ""
            )
            (fragment.subTabProviders?.let {
                ListUtils.getSafely(position, it)
            })?.let {
                val pageType = it.pageTypeEnum.pageType
                val extras = HashMap<String, Any?>()
                // Read before lastTabId is overwritten below, so the tap event carries the sub-tab
                // the user came from.
                extras["previous_sub_tab_id"] = HomePageTracker.lastTabId
                UIKitTrackingDispatcher.trackingProvider.trackEvent(
                    it,
                    "tap",
                    hashMapOf("var1" to CommonsKitHelper.toJsonString(extras))
                )
                // Updated after both events so that the next selection reports this page as its
                // predecessor.
                HomePageTracker.lastTabId = pageType
            }
        }
        fragment.onTabInteraction("scrolling_tab_button_tapped")

        val subTabId = fragment.subTabProviders?.get(position)?.pageTypeEnum?.pageType ?: ""
        val eventName =
            when (subTabId) {
                // Only these three page types map to a property name; any other type gives an
                // empty name and no event is sent.
                PageTypeEnum.PAGE_EDITORIAL_VIDEOS.pageType -> "Sneakpeek"
                PageTypeEnum.PAGE_COLLECTIONS.pageType -> "Collections"
                PageTypeEnum.PAGE_EVENTS.pageType -> "Events"
                else -> ""
            }

        if (eventName.length > 0) {
            CleverTapHelper.sendEvent(
                TrackerHelper.getClevertapEventWithDefaults("O2_Top_Nav_Bar_Tapped")
                    .apply { putProperty(eventName, "Button_Clicked") }
            )
        }

        // Receives null when the position has no provider in the list, because getOrNull is used
        // here.
        fragment.goldToggleListener?.onPageTypeChanged(
            fragment.subTabProviders?.getOrNull(position)?.pageTypeEnum
        )
        // Stored after all tracking so that the next call compares against this page.
        previousPosition.element = position
        fragment.refreshSubTabState()
        fragment.updateTabsUi()
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // Reports the initial page once the pager first rests on it
        if (firstSettle && positionOffset == 0f && positionOffsetPixels == 0) {
            onPageSelected(position)
            firstSettle = false
        }
    }
}
