package com.library.zomato.ordering.order.ordersummary

/**
 * Told when a clickable bill row of the order summary is tapped, with the row's bill item type.
 */
interface OrderSummaryBillItemClickListener {
    fun onBillItemClicked(billItemType: String?)
}
