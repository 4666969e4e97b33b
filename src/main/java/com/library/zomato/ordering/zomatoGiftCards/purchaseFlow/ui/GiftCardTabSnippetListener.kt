/*
 * Handles tab clicks on the customisation page. It replaces the adapter's horizontal snap row with
 * data the view model builds for the chosen tab, then tracks the tap. The tooltip, scroll and
 * unselect callbacks do nothing.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import android.view.View
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData

class GiftCardTabSnippetListener(val fragment: GiftCardCustomisationFragment) : TabSnippetListener {
    override fun showTooltip(tooltipData: TooltipActionData, position: Int, view: View?) {
    }

    override fun onTabLayoutScrolled(position: Int) {
    }

    override fun onTabSnippetItemUnSelected(baseTabSnippetData: BaseTabSnippet, item: BaseTabSnippetItem?) {
    }

    override fun onTabSnippetItemClicked(
        baseTabSnippetData: BaseTabSnippet,
        item: BaseTabSnippetItem?,
        integer: Int?,
    ) {
        val rvItems = fragment.adapter?.items
        // Only the first HorizontalSnapRvData in the list is targeted.
        val index = rvItems?.indexOfFirst {
            it is HorizontalSnapRvData
        }
        if (index != null && item != null) {
            // A null result from the view model leaves the existing row in place.
            fragment.viewModel?.getTabSnippetData(index, item)?.let {
                fragment.adapter?.setItemAt(index, it)
            }
        }
        // The tap is tracked whenever an item is given, whether or not the row was replaced.
        item?.let {
            UIKitTrackingDispatcher.tracker.trackEvent(it, "tap")
        }
    }
}
