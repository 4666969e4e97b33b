/*
 * Keeps the restaurant page's content in step with its top tabs. Selecting a tab shows the review
 * or menu container, updates the matching restaurant card, loads the menu on first use and logs a
 * tab event. Unselecting a tab records its index and id and restores its idle look. TabLayout
 * reports the old tab's unselect before the new tab's select, so selectedTabIndex and resId still
 * hold the previous tab when onTabSelected reads them.
 */
package com.application.zomato.newRestaurant.view

import android.view.View
import com.application.zomato.R
import com.google.android.material.tabs.TabLayout
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.menucart.views.MenuFragment
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4

class ResMenuTabSelectionListener(private val activity: ResMenuCartActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The title turns white before any early return, so even a tab without data shows as
        // selected.
        tab?.customView?.findViewById<ZTextView>(R.id.title)?.setTextColor(activity.whiteColor)
        val position = tab?.position ?: return
        val data =
            ListUtils2.getOrNull(
                position,
                activity.tabsAdapter?.tabs ?: return
            ) ?: return
        val id = data.id ?: return
        // Matching is case-insensitive. A review tab whose container is already visible takes the
        // else branch and only updates the matching card.
        if (id.contains("review", true) &&
            activity.binding?.reviewContainer?.visibility != View.VISIBLE
        ) {
            activity.binding?.reviewContainer?.visibility = View.VISIBLE
            activity.binding?.menuContainer?.visibility = View.GONE

            activity.slideContent(true)
            // A RATING_ICON source is kept so that the event below records how the review tab was
            // reached.
            if (activity.reviewInteractionSource != ReviewInteractionSource.RATING_ICON) {
                activity.reviewInteractionSource = ReviewInteractionSource.TAB_ICON
            }
        } else {
            val sectionBlocks =
                activity.adapter?.items?.let {
                    ZUtilKT.findPositionById(
                        id,
                        it
                    )
                }
            if (sectionBlocks != null) {
                activity.adapter?.run {
                    val restaurantCardData = getItemOrNull(sectionBlocks) as? V2RestaurantCardDataType4
                    // slideOutBlocks is true when moving right and false when moving left; for
                    // example, going from tab 1 to tab 3 gives true because 3 > 1. The item itself
                    // is sent as the change payload.
                    restaurantCardData?.slideOutBlocks = position > activity.selectedTabIndex
                    notifyItemChanged(
                        sectionBlocks,
                        restaurantCardData
                    )
                }
            }
        }

        if (id.contains("menu", true)) {
            // The menu is asked of the page's API for this tab the first time it shows (the MENU flow asks it at start).
            if (activity.menuRepo.getMenuInfoLiveData().value == null) activity.menuRepo.refreshMenu()
            activity.binding?.menuContainer?.visibility = View.VISIBLE
            activity.getTopSnippetsRecyclerView()?.visibility = View.VISIBLE

            val menuFragment = activity.getMenuFragment2()
            val shouldShowTabs =
                menuFragment != null &&
                    MenuFragment.shouldShowTabs(menuFragment.viewModel?.getTabsLayoutEvent()?.value?.content)
            if (shouldShowTabs) {
                activity.getMenuFragment2()?.getTabsLayout()?.visibility = View.GONE
            } else {
                activity.getMenuFragment2()?.getTabsLayout()?.visibility = View.VISIBLE
            }
        } else {
            activity.binding?.menuContainer?.visibility = View.GONE
        }

        activity.resMenuViewModel?.setSelectedTabId(id)

        // value3 carries the previous tab's id, which onTabUnselected stored in resId; sectionId
        // is empty when no init model is set.
        val sectionId = activity.resMenuInitModel?.resId?.toString() ?: ""
        val sourceId = activity.sourceId
        val resId = activity.resId
        val reviewSource = activity.reviewInteractionSource.source
        val builder = EventRecord.Builder()
        builder.eventName = "ResPageTabSelected"
        builder.value1 = sectionId
        builder.value2 = sourceId
        builder.value3 = resId
        builder.value4 = id
        builder.value5 = reviewSource
        Jumbo.trackEvent(builder.build())
        // The source is reset after logging, so a RATING_ICON source counts for one selection
        // event only.
        activity.reviewInteractionSource = ReviewInteractionSource.TAB_ICON
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // Stored here for the next onTabSelected, which compares the new position against it.
        activity.selectedTabIndex = tab.position
        activity.tabsAdapter?.tabs?.let { ListUtils2.getOrNull(tab.position, it) }?.let { data ->
            data.id?.let { id ->
                activity.resId = id
                if (id.contains("review", ignoreCase = true)) {
                    activity.slideContent(false)
                }
                if (id.contains("menu", ignoreCase = true)) {
                    activity.getTopSnippetsRecyclerView()?.visibility = View.GONE
                    activity.getMenuFragment2()?.getTabsLayout()?.visibility = View.GONE
                }
            }
        }

        tab.customView?.let { customView ->
            customView.findViewById<ZTextView>(R.id.title)?.setTextColor(
                ResourceUtils.getColor(
                    R.color.sushi_grey_500
                )
            )
            customView.background = null
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
