/*
 * Holds one order item shown in a cart recommendation rail, adding price strings, display flags
 * and a rail position to CartOrderItemData, plus two marker objects.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.OrderItem
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData

/**
 * Only orderItem, currency and tags reach the superclass constructor, and positionInRail stays -1
 * until a caller assigns it.
 */
class CartRecommendedRailOrderItemData(
    orderItem: OrderItem,
    currency: String,
    isAddEnabled: Boolean,
    isRepeatable: Boolean,
    subtitle: String? = null,
    isHighlighted: Boolean = false,
    isVisible: Boolean = true,
    colorData: ColorData? = null,
    isNew: Boolean = false,
    tags: List<TagData>? = null,
    isSelected: Boolean = false,
    badgeText: String? = null,
    isExpanded: Boolean? = false,
    val originalPrice: String? = null,
    val finalUnitPrice: String? = null,
    var titleMinLines: Int = 1,
    var isSubResNameToBeShown: Boolean = false,
    var positionInRail: Int = -1,
    var shouldRemoveImageMargin: Boolean = false
) : CartOrderItemData(
    orderItem,
    currency,
    tags = tags
) {
    /**
     * Member-less singletons, so each one works only as a marker compared by identity.
     */
    object EnableStepperTapPayload
    object DisableStepperTapPayload
}
