package com.library.zomato.ordering.deprecated.menuItem

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZTab
import com.library.zomato.ordering.utils.ZUtil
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
    /** Currency the prices are written in, and whether its symbol follows the amount. */
    var currency: String? = null
    var isCurrencySuffix: Boolean = false

    /**
     * Fills the row from an ordered item: its name, quantity, unit price and total (the item's
     * display cost when it has one), prices in the currency set before.
     */
    fun setDataAndAttributes(item: OrderItem, tab: ZTab?) {
        title = item.item_name
        quantity = item.quantity
        unitPrice = ZUtil.formatPrice(currency, item.unit_cost, isCurrencySuffix)
        itemTotalCost = item.display_cost?.takeIf { it.isNotEmpty() }
            ?: ZUtil.formatPrice(currency, item.total_cost, isCurrencySuffix)
    }
}
