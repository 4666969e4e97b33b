package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.ordering.menucart.rv.data.MenuItemDepthData

/**
 * Callbacks through which cart and menu views report user actions for tracking. Every member has
 * an empty default, so a listener overrides only what it reports.
 */
interface MenuTracker {
    fun onTrackingEvent(place: String?) {}

    fun trackCancelTap(tapType: String?) {}

    fun trackCancelClick() {}

    fun orderCancelDialogHidden() {}

    /**
     * A rail of frequently-ordered-with items was added under an item: the restaurant, the rail's
     * items as JSON, the item and menu it hangs under, how many items it holds, where it came
     * from, its card type and the item's depth in the menu as JSON.
     */
    fun trackFowRailInit(
        restId: String,
        fowRailJson: String,
        itemId: String,
        menuName: String,
        totalCount: String,
        source: String?,
        cardType: Any?,
        itemDepthJson: String
    ) {}

    /** The frequently-ordered-with rail of an item was shown, with the number of items it holds. */
    fun trackFowRailShown(
        restId: String,
        itemId: String,
        itemDepthData: MenuItemDepthData?,
        recommendationItemsCount: Int?,
        source: String?
    ) {}
}
