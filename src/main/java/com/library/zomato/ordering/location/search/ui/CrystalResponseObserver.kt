/*
 * Ignores the observed value; for any type except 0 it writes one fixed message to the
 * order-tracking SDK client logger.
 */
package com.library.zomato.ordering.location.search.ui

import androidx.lifecycle.Observer
import com.zomato.crystal.init.OrderTrackingSDK

class CrystalResponseObserver(val type: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                // No Op
            }

            else -> {
                OrderTrackingSDK.getClientHandler().logger.log("Testing crash fix")
            }
        }
    }
}
