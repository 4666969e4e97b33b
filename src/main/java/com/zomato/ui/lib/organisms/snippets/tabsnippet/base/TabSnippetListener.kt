package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

import android.view.View
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData

/**
 * Callbacks from a tab snippet: a tab picked or left, a tooltip to show over a view, and the
 * tab strip scrolled.
 */
interface TabSnippetListener {
    fun onTabSnippetItemClicked(tabSnippetData: BaseTabSnippet, item: BaseTabSnippetItem?, position: Int?)

    fun onTabSnippetItemUnSelected(tabSnippetData: BaseTabSnippet, item: BaseTabSnippetItem?)

    fun showTooltip(tooltipData: TooltipActionData, position: Int, view: View?)

    fun onTabLayoutScrolled(position: Int)
}
