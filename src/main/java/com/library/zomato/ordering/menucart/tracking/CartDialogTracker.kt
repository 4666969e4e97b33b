/*
 * Builds freebie offer analytics from the menu and cart repository. Every getter reads sharedModel
 * when it is called, so values reflect the state at the moment of the event. Each track method
 * funnels into send, which drops the event when there is no freebie offer. Otherwise send fills
 * fixed slots (offer id, item, action, source, extra, cart value) and logs the event through
 * Jumbo.
 */
package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2

/**
 * Tracks the freebie (free dish) offer dialogs, strips and sheets of the menu and cart. Every
 * event carries the restaurant id as var1; the values below are read from the shared model at the
 * time they are asked for.
 */
class CartDialogTracker(val sharedModel: MenuCartRepository2) {

    val menuRepository: MenuCartRepository2
        get() = sharedModel

    /**
     * The first dish offer whose offerData is a FreebieOffer. It is null when dishOffers is null
     * or no offer matches. It is recomputed on every access, several times within one send.
     */
    private val freebieOffer: FreebieOffer?
        get() = sharedModel.dishOffers?.firstOrNull { it.offerData is FreebieOffer }?.offerData as? FreebieOffer

    val resId: String
        get() = sharedModel.resId.toString()
    val resName: String?
        get() = sharedModel.restaurant?.name
    val cartId: String?
        get() = sharedModel.initModel.cartId
    val serviceType: String?
        get() = sharedModel.serviceType
    val source: String?
        get() = sharedModel.initModel.source

    /** Only a cart with a freebie offer is tracked. */
    val shouldTrack: Boolean
        get() = freebieOffer != null
    val isTrackingEnabled: Boolean
        get() = shouldTrack
    /**
     * Needs both a freebie offer and an explicit true from the minimum-order check. A false or
     * null result counts as not eligible.
     */
    val isFreebieEligible: Boolean
        get() = shouldTrack && sharedModel.checkHasMovReachedFreebie() == true

    val pageSource: String
        get() = if (sharedModel.isPickupFlow) "pickup_menu" else "menu"
    val pageType: String
        get() = "freebie"
    val dialogType: String
        get() = "offer_item_selection_sheet"
    val displayName: String?
        get() = freebieOffer?.offerTitle?.text
    val selectedFreebieId: String?
        get() = sharedModel.freebieAvailedByUser?.id
    val offerId: String?
        get() = freebieOffer?.id
    val cartValue: String
        get() = sharedModel.subTotalForFreebieOffer.toString()
    val minOrderValue: String?
        get() = freebieOffer?.offerSteps?.firstOrNull()?.minOrder?.toString()
    /**
     * Missing ids become empty entries, so items with ids a, null and b give "a,,b". An empty list
     * gives an empty string.
     */
    val itemIds: String
        get() = sharedModel.freebieItems.joinToString(",") { it.id.orEmpty() }

    val shouldTrackCartDialog: Boolean
        get() = shouldTrack
    val tabId: String?
        get() = sharedModel.initModel.currentMenuId
    /**
     * "default" before any freebie is chosen, and "item_added" once freebieAvailedByUser is set.
     */
    val dialogSubType: String
        get() = if (sharedModel.freebieAvailedByUser == null) "default" else "item_added"
    /**
     * The cart type the menu was opened with (extraParams "cart_type", as the cart repo reads it).
     */
    val cartType: String?
        get() = sharedModel.initModel.extraParams?.get("cart_type")
    val dialogTitle: String?
        get() = displayName
    /**
     * A first step with minOrder 149 gives "min_order_149". It is null when there is no step or
     * the step's minOrder is null.
     */
    val dialogSubtitle: String?
        get() = freebieOffer?.offerSteps?.firstOrNull()?.minOrder?.let { "min_order_$it" }

    fun getTrackingExtras(): String = buildTrackingExtras()

    /**
     * The items chosen in the free dish sheet changed; itemsJson lists them.
     */
    fun trackItemsUpdated(itemsJson: String?, source: String?) {
        // itemsJson travels in the item slot (var3), with the action "update" in var4 and the
        // source in var5.
        send("O2FreebieItemsUpdated", itemsJson, "update", source)
    }

    /** The freebie offer, its value and the chosen dish, joined as one extra value. */
    fun buildTrackingExtras(): String =
        listOf(offerId.orEmpty(), cartValue, minOrderValue.orEmpty(), selectedFreebieId.orEmpty()).joinToString("|")

    fun trackEvent(itemId: String?, action: String, source: String?) {
        send("O2FreebieOfferAction", itemId, action, source)
    }

    fun trackAction(itemId: String?, action: String, source: String?) = trackEvent(itemId, action, source)

    fun trackOfferStripAction(itemId: String?, action: String, source: String?) = trackEvent(itemId, action, source)

    /**
     * openPage lands in the source slot (var5) and prevAction in the extra slot (var6).
     */
    fun trackFreebieAction(openPage: String?, action: String, prevAction: String?) {
        send("O2FreebieItemAction", selectedFreebieId, action, openPage, prevAction)
    }

    fun trackCartItemAddEvent(existingItemId: String?) {
        // A null existing id means a first pick and is logged as "add"; any existing id is logged
        // as "change".
        send("O2FreebieItemAdded", existingItemId, if (existingItemId == null) "add" else "change")
    }

    fun trackRemoveItemOnFreebieOffer(itemId: String?) {
        send("O2FreebieItemRemoved", itemId, "remove")
    }

    fun trackClick() {
        send("O2FreebieOfferStripTapped", null, "tap")
    }

    fun trackOfferSheetOpened() {
        send("O2FreebieOfferSheetOpened", null, "open")
    }

    fun trackChangeFreeDishTap() {
        send("O2FreebieChangeDishTapped", selectedFreebieId, "change")
    }

    /**
     * Example: trackClick logs O2FreebieOfferStripTapped with var1 the restaurant id, var2 the
     * offer id, var3 empty, var4 "tap", var5 and var6 empty, and var7 the subtotal's text. Null
     * inputs become empty strings, never null fields.
     */
    private fun send(eventName: String, itemId: String?, action: String?, source: String? = null, extra: String? = null) {
        // Without a freebie offer nothing is built or logged, so every track method does nothing
        // for such carts.
        if (!shouldTrack) return
        val builder = EventRecord.EventRecordBuilder()
        builder.eventName = eventName
        builder.var1 = resId
        builder.var2 = offerId.orEmpty()
        builder.var3 = itemId.orEmpty()
        builder.var4 = action.orEmpty()
        builder.var5 = source.orEmpty()
        builder.var6 = extra.orEmpty()
        builder.setVar(7, cartValue)
        Jumbo.logEvent(builder.build())
    }
}
