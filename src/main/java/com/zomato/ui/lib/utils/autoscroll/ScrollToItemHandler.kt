package com.zomato.ui.lib.utils.autoscroll

import com.zomato.ui.lib.data.action.ScrollToItemActionData

/**
 * A page inside a screen that brings the item of a scroll-to-item action into view when the
 * screen passes the action on.
 */
interface ScrollToItemHandler {
    fun onScrollToItem(data: ScrollToItemActionData)
}
