package com.zomato.ui.lib.utils.autoscroll

import com.zomato.ui.lib.data.action.ScrollToItemActionData

/**
 * A screen that can bring the item named by a scroll-to-item action into view.
 */
interface ScrollToItemListener {
    fun onScrollToItem(actionData: ScrollToItemActionData)
}
