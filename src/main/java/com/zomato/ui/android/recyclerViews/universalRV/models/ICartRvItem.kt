/*
 * Contract for a cart row in a universal list. It covers texts, prices, stock and subscription
 * flags, tag images, paddings and background, and footer and pop-up texts. Quantity is the only
 * mutable property it declares, next to addOne and reduceOne. The expanded state of the
 * description is set through setDescriptionExpand rather than through a property.
 */
package com.zomato.ui.android.recyclerViews.universalRV.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface ICartRvItem : UniversalRvData {

    val title: String

    var quantity: Int

    val maxQuantity: Int

    val description: String

    val subtitle: String

    val isSubscriptionItem: Boolean

    val isBuySubscriptionItem: Boolean

    val currentPrice: String

    val previousPrice: String

    val costVerbose: String

    val itemStartPadding: Int

    val itemTopPadding: Int

    val itemEndPadding: Int

    val itemBottomPadding: Int

    val itemBackgroundColor: Int

    val isOutOfStock: Boolean

    val outOfStockText: String

    /**
     * The drawable url name of the tag image.
     */
    val tagImageUrl: String

    /**
     * There can be more than 1 image inside this list.
     */
    val tagImagesList: List<String>

    /**
     * Whether the item can be customized.
     */

    val isCustomizationAvailable: Boolean

    fun addOne()

    fun reduceOne()

    /**
     * This has no default body, so each implementer decides when an item may be added.
     */
    fun canAddToCart(): Boolean

    val isDescriptionExpandable: Boolean

    fun setDescriptionExpand(isExpand: Boolean)

    val footerText: String

    val footerTextColor: String

    val isBogoActive: Boolean

    val subDescription: String

    val popUpTitle: String

    val popUpSubtitle: String
}
