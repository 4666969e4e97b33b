package com.library.zomato.ordering.order.history.recyclerview.data

import com.library.zomato.ordering.data.ZTab
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.lib.snippets.RateNowSnippetData

/**
 * One order card of the order history list (view type 0), read from the order's tab. orderType 2
 * is an active order that can be tracked, 1 a past order.
 */
class OrderItemCardData(val ztab: ZTab) : CustomRecyclerViewData(0) {
    val tabId: String? = ztab.id
    val resId: Int = ztab.restaurant?.id ?: 0
    val restaurantName: String? = ztab.restaurant?.name
    val imageUrl: String? = ztab.restaurant?.thumbimage
    val address: String? = ztab.deliveryAddressString
    val orderType: Int = if (ztab.isActiveOrder) 2 else 1
    val orderStatusText: String? = ztab.statusText
    val items: String? = ztab.dishString
    val totalCostText: String = ZUtil.getPriceString(ztab.currency, ztab.getTotalCost(), ztab.isCurrencySuffix)
    val orderedOnDetails: String? = ztab.createdTimestampStr
    val orderRating: Float = ztab.yourDeliveryRating
    val deliveryTimeText: String? = ztab.deliveryTimeText
    val scheduleOrderKey: TextData? = ztab.scheduledOrder?.titleData
    val scheduledOrderValue: TextData? = ztab.scheduledOrder?.subtitleData
    val ratingNowSnippetData: RateNowSnippetData? = ztab.ratingNowSnippetData
    val ratingSnippetItemDataList: List<RatingSnippetItemData>? = ztab.ratingSnippetItemDataList
    val isShowReorderButton: Boolean = ztab.isShowReorderButton
    val isRestaurantDeliveringNow: Boolean = ztab.restaurant?.isDeliveringRightNow == true

    /** Set once the card's impression is logged, so a rebind logs no second one. */
    var impressionSent: Boolean = false

    /** Shows a progress bar in place of the reorder button while a reorder loads. */
    @JvmField
    var showFooterProgress: Boolean = false
}
