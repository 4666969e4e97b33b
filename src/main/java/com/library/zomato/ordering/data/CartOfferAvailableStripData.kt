package com.library.zomato.ordering.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * The older cart strip of an available freebie offer: a tappable row for several eligible items
 * (multi flow), or the single item with its dietary tag, name and prices.
 */
class CartOfferAvailableStripData(
    val isMultiFlow: Boolean? = null,
    override val title: TextData? = null,
    val image: ImageData? = null,
    val rightIcon: IconData? = null,
    val actionData: ActionItemData? = null,
    val resultantDietaryTagImageUrl: String? = null,
    val dishName: String? = null,
    val dishOriginalPrice: Double? = null,
    val dishFinalPrice: String? = null,
    val currency: String? = null,
    val containerBgColor: ColorData? = null,
    val borderColor: ColorData? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    val textColor: ColorData? = null
) : BaseCartOfferAvailableStripData {
    override var bgColor: ColorData? = null
}
