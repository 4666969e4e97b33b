package com.library.zomato.ordering.dine.paymentStatus.domain

import com.library.zomato.ordering.dine.paymentStatus.data.DinePaymentStatusActiveOrders
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The user's running orders and which one the page shows; displayOrders are the rows of the
 * active orders list that the header toggles open.
 */
data class ActiveOrdersState(
    var selectedIndex: Int = 0,
    val orders: List<ZDinePaymentStatusActiveOrder>? = null,
    var displayOrders: List<UniversalRvData>? = null,
) {
    companion object {
        /**
         * One row per non-null order, in list order, keeping each order's raw index.
         * selectedIndex is the order on show; the list offers all of them.
         */
        fun fromActiveOrders(activeOrders: DinePaymentStatusActiveOrders?, selectedIndex: Int): List<UniversalRvData> {
            val rows = ArrayList<UniversalRvData>()
            activeOrders?.orders?.forEachIndexed { index, order ->
                if (order != null) rows.add(ZDinePaymentStatusActiveOrder.fromOrder(order, index))
            }
            return rows
        }
    }
}
