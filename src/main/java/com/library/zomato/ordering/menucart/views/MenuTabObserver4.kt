/*
 * Observer that branches on kind to do one of three things: render the menu item list, clear the
 * sticky header state, or refresh items with a separator payload. For an item list it starts the
 * render traces, replaces the adapter contents, and marks the first MenuItemData for shimmer and
 * onboarding animation. It then stores the scroll positions on the fragment.
 */
package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.Observer
import com.library.zomato.ordering.common.JumboPerfTrace
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemHideSeparatorPayload
import com.zomato.commons.perftrack.TraceManager
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class MenuTabObserver4 (
    private val tabFragment: MenuTabFragment,
    private val kind : Int
) : Observer<Any?> {

    // kind selects which observed stream this instance handles: 0 = menu items, 1 = sticky reset, else = separator payload
    override fun onChanged(it: Any?) {
    when (kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val rvItems: ArrayList<UniversalRvData>? = it as ArrayList<UniversalRvData>?
            TraceManager.startTrace2(
                "MENU_RENDERED"
            )
            JumboPerfTrace.markStart("MENU_RENDERED")
            tabFragment.menuFragmentListener?.onMenuRendered()
            rvItems?.let {
                tabFragment.adapter?.replaceItems(it)
                tabFragment.recyclerView.scheduleLayoutAnimation()
            }
            // Runs on the adapter's current items even when rvItems is null, so the existing list
            // is marked again.
            tabFragment.adapter?.items?.let { list ->
                val index = list.indexOfFirst { x -> x is MenuItemData }
                val listItemDataFind = tabFragment.adapter?.getItemOrNull(index)

                (listItemDataFind as? MenuItemData)?.toShowShimmer = true

                (listItemDataFind as? MenuItemData)?.socialOnBoardingAnimation =
                    tabFragment.viewModel?.getOnBoardingAnimation()
                // Stores -1 when the list has no MenuItemData.
                tabFragment.autoScrollPosition = index
            }
            // Null when the adapter is null, and -1 when the list has no header or item.
            tabFragment.headerOrItemPosition = tabFragment.adapter?.items?.indexOfFirst {
                it is MenuHeaderData || it is MenuItemData
            }
            // Grid layouts scroll to position 2, and other layouts to the top.
            tabFragment.recyclerView.smoothScrollToPosition(if (tabFragment.isGridLayout) 2 else 0)
        }
        1 -> {
            // The == false check also skips the reset when initModel is null.
            if (tabFragment.initModel?.disableStickyDecoration == false) {
                tabFragment.recyclerViewHelper?.let { helper ->
                    helper.currentHeaderView = null
                    helper.currentHeaderData = null
                }
            }
        }
        else -> {
            // A null value is ignored, and a non-null value of another type throws
            // ClassCastException.
            val payload = it as MenuItemHideSeparatorPayload?
            if (payload != null) {
                tabFragment.refreshItemsWithPayload(payload)
            }
        }
    }
}
}
