/*
 * An ActionData carrying one optional OrderDetails; equality and toString depend on that value
 * alone.
 */
package com.zomato.crystal.data

import com.zomato.ui.atomiclib.data.action.ActionData

data class OpenOrderSummaryAction(
    val orderDetails: OrderDetails? = null
) : ActionData {
    override fun toString(): String {
        return "OpenOrderSummaryAction(orderDetails=$orderDetails)"
    }
}
