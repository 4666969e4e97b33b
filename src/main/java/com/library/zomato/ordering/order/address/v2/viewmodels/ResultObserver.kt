/*
 * Observes values of any type and handles them by kind. Kinds 0 and 1 only cast the value to Int?;
 * any other kind casts to CrystalResponseV2? and logs through the order tracking client handler.
 */
package com.library.zomato.ordering.order.address.v2.viewmodels

import androidx.lifecycle.Observer
import com.application.zomato.ordertracking.OrderTrackingClientHandler
import com.zomato.crystal.data.CrystalResponseV2
import com.zomato.crystal.init.OrderTrackingSDK

// kind selects which observed value type is handled
class ResultObserver(
    val kind: Int
): Observer<Any?> {
    override fun onChanged(it: Any?) {
        when(kind) {
            0 -> {
                // A non-null value that is not an Int throws ClassCastException here.
                it as Int?
            }
            1 -> {
                it as Int?
            }
            else -> {
                it as CrystalResponseV2?
                val handler: OrderTrackingClientHandler = OrderTrackingSDK.getClientHandler()
                handler.logMessage("Testing crash fix")
            }
        }
    }
}
