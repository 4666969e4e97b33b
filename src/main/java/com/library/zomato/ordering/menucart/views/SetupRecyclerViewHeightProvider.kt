/*
 * Scrolls the fragment to the tab after the selected one, then returns a height offset for the
 * list. The offset is a fixed size when the search is empty, or otherwise comes from the visible
 * sticky header.
 */
package com.library.zomato.ordering.menucart.views

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils

internal class SetupRecyclerViewHeightProvider(private val fragment: MenuTabFragment) :
    () -> Int? {
    override fun invoke(): Int? {
        // A null selectedTabIndex counts as 0, so the scroll then targets item 1.
        fragment.scrollToTabItem(fragment.stickyTabSnippetType5, (fragment.selectedTabIndex ?: 0) + 1, true)

        return if (fragment.viewModel?.isSearchEmpty() == true) {
            ResourceUtils.getDimensionPixelSize(R.dimen.size_54)
        } else {
            val heightDiff = if (fragment.isStickyHeaderVisible) {
                fragment.stickyHeaderCompact?.let { stickyHeaderCompact ->
                    stickyHeaderCompact.measuredHeight - ResourceUtils.getDimensionPixelSize(R.dimen.size14)
                } ?: 0
            } else
                fragment.stickyHeader.measuredHeight
            // A missing compact header or an unmeasured header gives 0, which is returned as null.
            if (heightDiff == 0) null else heightDiff
        }
    }
}
