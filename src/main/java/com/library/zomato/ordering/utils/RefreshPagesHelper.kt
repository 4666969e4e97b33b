package com.library.zomato.ordering.utils

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.RefreshPagesData

/**
 * Handles a "refresh_pages" action on a page that refreshes itself: the page's own entry
 * ("generic_cart") runs [onRefresh]; the other pages are refreshed through the event bus.
 */
object RefreshPagesHelper {

    @JvmStatic
    fun handleRefreshPages(actionItemData: ActionItemData, onRefresh: () -> Unit) {
        val pages = (actionItemData.actionData as? List<*>)?.filterIsInstance<RefreshPagesData>() ?: return
        val (own, others) = pages.partition { it.refreshPageType == "generic_cart" }
        if (others.isNotEmpty()) {
            RefreshActionHandler.dispatchRefresh(ActionItemData(actionItemData.actionType, others), null)
        }
        if (own.isNotEmpty()) {
            onRefresh()
        }
    }
}
