/*
 * Reacts to scrolling of the menu list by pushing state back into the owning MenuTabFragment and
 * its view model. When a scroll settles, it resets the fling speed, counts the scroll, turns
 * offline mode off, and re-syncs shimmer, sticky header and tab highlight from the top fully
 * visible row. On every scroll step it rebinds the sticky header and reports changes in reaching
 * the top or bottom to the fragment listener. It also toggles refreshing by whether the membership
 * row is on screen, updates the highlight id and decides search bar visibility. The fragment's
 * wasLastItemVisible, wasScrolledFromTop, isSearchFilterShown, isSearchLocked and scrollCount
 * fields are state this listener both reads and writes.
 */
package com.library.zomato.ordering.menucart.views

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemAnimationPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.interfaces.SecondaryItemInterface
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import kotlin.math.abs

class MenuTabScrollListener(
    val fragment: MenuTabFragment,
    val touchRecyclerView: ZTouchInterceptRecyclerView
) : RecyclerView.OnScrollListener() {
    
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only the idle state matters; dragging and settling states return here, so the updates
        // below run once per finished scroll.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return

        // Restores normal fling speed once scrolling stops, whatever multiplier was set before.
        touchRecyclerView.flingVelocityMultiplier = 1.0f
        // scrollCount only grows when the view model has a tabIndex; onScrolled compares it with
        // that value to decide fast-scroll offline mode.
        fragment.viewModel?.tabIndex?.let { index ->
            fragment.scrollCount++
        }

        fragment.viewModel?.setOfflineMode(false)

        val firstVisibleShimmerPosition =
            (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
        // This branch runs only when the top fully visible row is a MenuItemData; with no
        // position, -1 or another row type, the run block below runs instead.
        firstVisibleShimmerPosition?.takeIf { position ->
            fragment.adapter?.getItemOrNull(position) is MenuItemData
        }?.let { position ->
            fragment.adapter?.items?.forEachIndexed { index, data ->
                (data as? MenuItemData)?.let { item ->
                    item.toShowShimmer = index == position
                    fragment.adapter?.notifyItemChanged(position, MenuItemAnimationPayload())
                }
            }
            fragment.updateStickyHeader(position)
            fragment.updateTabHighlight(position)
        } ?: run {
            val currentTop =
                (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
            // Example: selectedTabIndex 3 with currentTop 4 or 2 gives a difference of 1, so the
            // highlight snaps back to tab 3; a gap of two or more leaves it unchanged.
            if (currentTop != null && abs(currentTop - (fragment.selectedTabIndex ?: 0)) == 1) {
                fragment.updateTabHighlight(fragment.selectedTabIndex ?: 0)
            }

            // Uses the row just below the top one, and does nothing when no position is available.
            currentTop?.plus(1)?.let { nextVisible ->
                fragment.updateStickyHeader(nextVisible)
            }
        }

        fragment.viewModel?.hasPendingRefresh = false
    }
    
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.adapter?.let { adapter ->
            fragment.bindStickyHeader(recyclerView, adapter, null)
        }

        fragment.onRvScrollAnimation()
        
        // Unlike the other casts here, this hard cast throws if the list uses a layout manager
        // that is not a LinearLayoutManager.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        
        val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        
        // True once row 0 has fully left the screen.
        val isScrolled = firstVisibleItemPosition > 0
        // Example: with lastItemThreshold 10, the flag turns true when row 11 is completely
        // visible; with no threshold, any row past 0 counts.
        val isLastItemVisible = lastVisibleItemPosition > (fragment.lastItemThreshold ?: 0)
        
        // The listener hears only about changes, and only while checkout is visible; otherwise the
        // stored flag is left as it was, so a later call can still report the change.
        if (fragment.wasLastItemVisible != isLastItemVisible && fragment.viewModel?.isCheckoutVisible() == true) {
            fragment.wasLastItemVisible = isLastItemVisible
            fragment.menuFragmentListener?.setLastItemVisible(isLastItemVisible)
        }
        
        if (fragment.wasScrolledFromTop != isScrolled) {
            fragment.wasScrolledFromTop = isScrolled
            fragment.menuFragmentListener?.setScrolledFromTop(isScrolled)
        }
        
        // -1 when there is no membership row, which skips the refreshing update below.
        val membershipPosition = fragment.adapter?.items?.indexOfFirst { item ->
            item is MenuItemData && item.itemType == "membership"
        } ?: -1
        
        val firstVisiblePosition = (fragment.recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: -1
        val lastVisiblePosition = (fragment.recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: -1
        
        if (firstVisiblePosition != -1 && lastVisiblePosition != -1 && membershipPosition != -1) {
            // The first position counts only fully visible rows, the last counts partly visible
            // ones. Example: membership at 5 with rows 2..7 gives true, rows 6..9 give false.
            val isMembershipVisible = membershipPosition in firstVisiblePosition..lastVisiblePosition
            fragment.viewModel?.setRefreshing(isMembershipVisible)
        }

        if (fragment.initModel?.disableStickyDecoration == true) {
            var topItem: MenuHeaderData? = null
            // -1 when the layout manager is not this grid type, which skips the loop.
            var position =
                (fragment.recyclerView.layoutManager as? SpanLayoutConfigGridLayoutManager)?.findFirstVisibleItemPosition() ?: -1
            // Walk up from the top item to the nearest header
            while (position > -1) {
                topItem = fragment.adapter?.getItemOrNull(position) as? MenuHeaderData
                if (topItem != null) break
                position--
            }
            // Nothing is set when no header lies at or above the top row, or when it has no
            // highlightId.
            topItem?.highlightId?.let { id ->
                fragment.viewModel?.setHighlightId(id)
            }
        }
        
        // Once locked, this block and the show/hide toggle below are skipped, so search stays
        // shown.
        if (!fragment.isSearchLocked) {
            fragment.viewModel?.let { vm ->
                val hasNoAppliedFilters =
                    vm.getMenuRepository().menuFilter?.filterDtos?.none { filter ->
                        filter.codeAndRecommendedFiltersMap.size > 0
                    } == true
                val bottomStickyConfig =
                    if (hasNoAppliedFilters) {
                        vm.getMenuRepository().menuInfo
                            ?.bottomStickyText
                            ?.config
                    } else {
                        null
                    }
                
                bottomStickyConfig?.let {
                    var totalItems = 0
                    var visibleItems = 0
                    
                    // Counts item rows, including horizontal lists whose first element is an item;
                    // visibleItems counts those at or above the first visible position.
                    fragment.adapter?.items?.forEachIndexed { index, item ->
                        if (item is MenuItemData || item is SecondaryItemInterface || 
                            (item is HorizontalListContainer && ListUtils2.getItemAt(0, item.horizontalListItems) is MenuItemData) || 
                            (item is HorizontalListContainer && ListUtils2.getItemAt(0, item.horizontalListItems) is SecondaryItemInterface)) {
                            if (index <= firstVisibleItemPosition) {
                                visibleItems++
                            }
                            totalItems++
                        }
                    }
                    
                    // Example: 40 counted rows with 10 at or above the top gives 0.25; with
                    // percentageMenuScroll 0.2, search is shown and locked.
                    if (totalItems > 0 && visibleItems.toFloat() / totalItems.toFloat() > (it.percentageMenuScroll ?: 2.0f)) {
                        fragment.viewModel?.setSearchVisibility(true, true)
                        fragment.isSearchLocked = true
                    }
                }
            }
        }
        
        // Shows search while scrolling down once row 0 is not fully visible, only once until
        // hidden; scrolling up with row 0 fully visible hides it again.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0 && dy > 0 && !fragment.isSearchFilterShown && !fragment.isSearchLocked) {
            fragment.viewModel?.setSearchVisibility(true)
            fragment.isSearchFilterShown = true
        } else if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0 && dy < 0 && !fragment.isSearchLocked) {
            fragment.viewModel?.setSearchVisibility(false)
            fragment.isSearchFilterShown = false
        }
        
        fragment.animateFilterBar(dy, firstVisibleItemPosition, false)
        
        // Fast scroll: only while the scroll count is below the view model's value, or when it has none
        if (abs(dy) > 500) {
            fragment.viewModel?.tabIndex?.let { index ->
                if (fragment.scrollCount < index) {
                    // Example: with tabIndex 3 and scrollCount 1, offline mode turns on; after
                    // three settled scrolls it no longer does. The idle handler turns it off
                    // again.
                    fragment.viewModel?.setOfflineMode(true)
                }
            } ?: fragment.viewModel?.setOfflineMode(true)
        }
    }
}
