/*
 * Stores a newly received theme map on the pager adapter, then repaints the tab background for the
 * page currently shown.
 */
package com.application.zomato.tabbed.home

import com.zomato.android.zcommons.tabbed.data.TabThemeData

internal class TabThemeHandler(
    private val activity: HomeActivity
) : (Map<String, TabThemeData>?) -> Unit {
    override fun invoke(themeData: Map<String, TabThemeData>?) {
        val adapter = activity.pagerAdapter
        // A null map or a missing adapter keeps the old theme, but the background is still
        // refreshed.
        if (adapter != null && themeData != null) {
            adapter.tabThemeData = themeData
        }
        activity.updateTabBackground(activity.binding.viewPager.currentItem)
    }
}
