/*
 * Answers read-only questions about an Order handed in at construction, which LocalOrderMaintainer
 * passes as its own live instance: bill items as JSON, the payable total, the first subtotal2 line
 * and the state of the zomato_credits line. Each getter reads the Order afresh, so results follow
 * edits made through the maintainer.
 */
package com.library.zomato.ordering.menucart.datafetcher

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.data.Order
import com.library.zomato.ordering.data.OrderItem
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ListUtils2

class LocalOrderUtility(private val order: Order) {

    fun getDishes(): ArrayList<OrderItem>? {
        return order.dishes
    }

    fun getBillSummaryJson() : String? {
        return CommonsKitHelper.toJson(order?.allOrderItem)
    }

    /**
     * alternate_total wins over total when its first entry exists. With alternate_total empty and
     * total holding one item of 250.0, the result is 250.0; with both empty it is 0.0.
     */
    fun getTotalAmount(): Double {
        return when {
            !ListUtils.isNullOrEmpty(order?.alternate_total) && order?.alternate_total?.get(0) != null -> {
                order.alternate_total[0].total_cost
            }
            !ListUtils.isNullOrEmpty(order?.total) && order?.total?.get(0) != null -> {
                order.total[0].total_cost
            }
            else -> 0.0
        }
    }

    /**
     * Yields the first subtotal2 entry, or null when the list is null or empty or its first
     * element is not an OrderItem.
     */
    val subTotal2: OrderItem?
        get() {
            var subtotal2: ArrayList<OrderItem>? = order?.subtotal2
            if (subtotal2 != null) {
                if (subtotal2.isEmpty()) {
                    subtotal2 = null
                }
                if (subtotal2 != null) {
                    return ListUtils2.getOrNull(0, subtotal2) as? OrderItem ?: return null
                }
            }
            return null
        }

    val isZomatoCreditAvailable: Boolean
        get() {
            // True when any entry in allOrderItem has type zomato_credits.
            val orderItemFull = order?.allOrderItem?.filter { ("zomato_credits" == it.type) }

            if (orderItemFull != null)
                return orderItemFull.isNotEmpty()
            return false
        }

    val isZomatoCreditApplied: Boolean
        get() {
            val orderItemFull = order?.allOrderItem?.filter { ("zomato_credits" == it.type) }
            val item = orderItemFull?.getOrElse(0) { null }
            // Applied means the first zomato_credits entry has quantity exactly 1; 0 or any other
            // value counts as not applied.
            return item != null && item.quantity == 1
        }

    val zomatoCreditDisplayCost: String
        get() {
            val orderItemFull = order?.allOrderItem?.filter { ("zomato_credits" == it.type) }
            val item = orderItemFull?.getOrElse(0) { null }
            // Empty string when there is no credits entry or its display_cost is null.
            return item?.display_cost ?: ""
        }

}
