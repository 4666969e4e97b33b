package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.OrderItem
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData

/**
 * A recommended add-on shown in the cart as an order item row, with its gold price text.
 * emulatingRailItem draws it like an item of the recommendation rail.
 */
class CartRecommendedOrderItemData(
    orderItem: OrderItem,
    currency: String?,
    currencySuffix: Boolean,
    isGoldApplied: Boolean,
    val goldPriceText: String?,
    val hasImage: Boolean,
    val isSelected: Boolean,
    bgColor: ColorData?,
    showNotOnGoldTag: Boolean,
    tags: List<TagData>?,
    showOfferText: Boolean,
    goldBrandingText: String?,
    val isRecommended: Boolean
) : CartOrderItemData(
    orderItem = orderItem,
    currency = currency,
    currencySuffix = currencySuffix,
    isGoldApplied = isGoldApplied,
    tags = tags,
    bgColor = bgColor
) {
    init {
        this.showNotOnGoldTag = showNotOnGoldTag
        this.showOfferText = showOfferText
        this.goldBrandingText = goldBrandingText
    }

    var emulatingRailItem: Boolean = false
    override var bottomRadius: Float? = null
}
