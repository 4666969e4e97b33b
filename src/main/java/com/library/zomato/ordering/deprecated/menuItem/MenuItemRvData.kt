package com.library.zomato.ordering.deprecated.menuItem

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData

/** A dish row of the order summary (OrderSummaryAdapter's TYPE_MENU_ITEM, 11). */
class MenuItemRvData : CustomRecyclerViewData(11) {
    var title: String? = null
    var titleColor: Int = 0
    var description: String? = null
    var unitPrice: String? = null
    var itemTotalCost: String? = null
    var itemTotalCostWithoutDiscount: String? = null
    var tagImageUrl: String? = null
    var itemBottomText: String? = null
    var bottomTextColor: String? = null
    var itemDiscountValue: String? = null
    var quantity: Int = 0
    var isHideSeparator: Boolean = false
    var isOrderSummaryItem: Boolean = false
    var isPlan: Boolean = false
    var isTreatsFreeDish: Boolean = false
}
