/*
 * Extends the cart order item row with a stepper limit and a default description text. Only eleven
 * of its arguments are passed on to CartOrderItemData. The other parameters of the parent, such as
 * tags, bgColor and showSeparator, keep their defaults there.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.OrderItem
import com.zomato.ui.atomiclib.data.TagData

/**
 * A cart item row in the repeat-customisation sheet, with a quantity stepper capped at
 * quantityStepperMax; a customisation without a description shows defaultDescText.
 */
class CartOrderItemV2Data(
    orderItem: OrderItem,
    currency: String? = null,
    currencySuffix: Boolean = false,
    isGoldApplied: Boolean = false,
    variableCost: String? = null,
    hasEnoughQuantity: Boolean = true,
    tagDataList: List<TagData>? = null,
    showThumbs: Boolean = false,
    isCartEnabled: Boolean = true,
    reloadQuantityStepper: Boolean = false,
    showDietaryTag: Boolean = false,
    val quantityStepperMax: Int = Int.MAX_VALUE,
    defaultCustomisationTitle: String? = null
) : CartOrderItemData(
    orderItem = orderItem,
    currency = currency,
    currencySuffix = currencySuffix,
    isGoldApplied = isGoldApplied,
    variableCost = variableCost,
    hasEnoughQuantity = hasEnoughQuantity,
    tagDataList = tagDataList,
    showThumbs = showThumbs,
    isCartEnabled = isCartEnabled,
    reloadQuantityStepper = reloadQuantityStepper,
    showDietaryTag = showDietaryTag
) {
    /**
     * Stays null unless defaultCustomisationTitle is given; quantityStepperMax, without an
     * argument, is the largest Int.
     */
    val defaultDescText: String? = defaultCustomisationTitle
}
