/*
 * Declares the calls the EDV page makes to report its events. MenuTrackingImpl turns each call
 * into one logged event. Parameters typed Any? are read there only when they are a ZMenuItem, and
 * then only its id is sent; any other value leaves that slot empty.
 */
package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.ordering.menucart.models.OrderType

/**
 * Tracking of the everyday value (EDV) page: opening it, picking and removing items and checking
 * out. Implemented by [MenuTrackingImpl].
 */
interface MenuTrackingHelper {
    fun trackCartOpened(resId: Int, item: Any?, source: String, isPickupFlow: Boolean)

    fun trackItemSelected(resId: Int, itemId: String?, item: Any?, tabTitle: String?, edvIndex: Int, isPickupFlow: Boolean)

    fun trackItemRemoved(resId: Int, itemId: String?, item: Any?, position: Int, isPickupFlow: Boolean)

    /**
     * In MenuTrackingImpl, a null or non-delivery orderType names the event with PU instead of O2.
     * For example, a pickup call sends PUEDVItemAdded.
     */
    fun trackItemAdded(resId: Int, orderType: OrderType?, itemId: String?, menuName: String?, rank: Int?)

    fun trackItemCounterChanged(resId: Int, orderType: OrderType?, itemId: String?, menuName: String?, rank: Int?)

    fun trackTabClicked(position: Int, tabTitle: String, isPickupFlow: Boolean?)

    fun trackEdvButtonClicked(position: Int, buttonText: String, isPickupFlow: Boolean)

    fun trackCheckout(
        resId: Int,
        resName: String?,
        item: Any?,
        source: String,
        isFirstItem: Boolean,
        orderType: OrderType?,
        customisationData: Any?,
        currencyCode: String?,
        costForTwo: Any?,
        hasGoldOffers: Boolean,
        selectedFilters: Any?,
        flowType: String?
    )
}
