/*
 * Dispatches observed values either to the home activity or to a plain function, choosing the
 * branch by the type given at construction. Types 0 to 2 treat the receiver as HomeActivity and
 * drive snapping views, tab selection and tab highlights. Any type outside 0 to 3 hands the value
 * to the receiver as a function.
 */
package com.application.zomato.tabbed.home

import androidx.lifecycle.Observer
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.BottomNavigationBar
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.TabHighlightData
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.TabMarker

class HomeActivityEventObserver(val receiver : Any, val type : Int): Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val activity = receiver as HomeActivity
                // The emitted value is ignored; each emission calls updateRedSnappingViews with
                // both flags false.
                activity.updateRedSnappingViews(false, false)
            }
            1 -> {
                val activity = receiver as HomeActivity
                // value must be a non-null Int; the activity's selection is updated before the
                // bottom bar's.
                val tabId = value as Int
                activity.setSelectedTab(tabId)
                activity.binding.bottomBar.selectTab(tabId)
            }
            2 -> {
                val activity = receiver as HomeActivity
                // Each highlight is applied with its array index as the tab position; a null array
                // does nothing.
                val data = value as Array<TabHighlightData>?
                data?.forEachIndexed { position, highlight ->
                    // Only bars that support highlighting receive the data
                    val bottomBar: BottomNavigationBar? =
                        activity.binding.bottomBar.takeIf { it is TabMarker }
                    bottomBar?.setTabHighlight(position, highlight)
                }
            }
            3 -> {
                val activity = receiver as HomeActivity
                activity.pagerAdapter
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val callback = receiver as (Any?) -> Unit
                callback(value)
            }
        }
    }
}
