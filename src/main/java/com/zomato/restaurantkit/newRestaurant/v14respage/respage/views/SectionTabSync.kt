/*
 * Moves the fragment's tab snippet to the section that covers the top of the list shown in a
 * SpanLayoutConfigGridLayoutManager. It exits quietly when the layout manager is of another type.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import androidx.recyclerview.widget.RecyclerView
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionHeaderRendererData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

// Selects the tab of the nearest section header at or above the first visible item.
internal fun syncTabSelectionWithSection(recyclerView: RecyclerView, fragment: RestaurantFragment) {
    val layoutManager = recyclerView.layoutManager as? SpanLayoutConfigGridLayoutManager ?: return
    val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
    // -1 means no item is visible, for example when the list is empty, so no tab changes.
    if (firstVisiblePosition == -1) return
    // Scans upward from the first visible item. If no header exists at or above it, no tab is
    // selected.
    for (position in firstVisiblePosition downTo 0) {
        val currentData = fragment.adapter?.getItemOrNull(position)
        if (currentData is RestaurantSectionHeaderRendererData) {
            // isTabSelectable is false only while the tab is selected from here. It is set back to
            // true afterwards, even when no tab matches.
            fragment.isTabSelectable = false
            fragment.binding?.tabSnippet?.let { tabSnippet ->
                val sectionType = currentData.sectionType
                val items = tabSnippet.snippetData?.items
                if (items != null) {
                    val selectedPosition = items.indexOfFirst { it.id == sectionType }
                    // indexOfFirst gives -1 when no tab id equals the sectionType, and that case
                    // is skipped. If the match is index 2 and tab 0 is selected, selectTab(2)
                    // runs; if tab 2 is already selected, nothing is called.
                    if (selectedPosition != tabSnippet.currentlySelectedTabPosition && selectedPosition >= 0) {
                        tabSnippet.selectTab(selectedPosition)
                    }
                }
            }
            fragment.isTabSelectable = true
            // Stops at the nearest header, so headers further up are never looked at.
            break
        }
    }
}
