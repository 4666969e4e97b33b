package com.daldelia.quickdelivery.base.tracking

import com.calvizo.calvizoCommonsKit.models.product.Product
import com.calvizo.calvizoCommonsKit.ui.interaction.snippetInteractionEnums.ProductCardInteractionEnum

/**
 * The add and remove events of a product card, keyed by the card's interaction names; each
 * carries the product's properties and the quantity changed.
 */
fun Product.asInteractionMaps(quantity: Int): HashMap<String, Any?> {
    val properties = ProductTrackingHelper.buildProductProperties(this, quantity)
    return hashMapOf(
        ProductCardInteractionEnum.ADD_TO_CART.name to HashMap<String, Any?>(properties).apply {
            put("event_name", AnalyticsEvent.ProductAdded.event)
        },
        ProductCardInteractionEnum.REMOVE_FROM_CART.name to HashMap<String, Any?>(properties).apply {
            put("event_name", AnalyticsEvent.ProductRemoved.event)
        }
    )
}
