/*
 * Routes live data values to the top fragment by kind. Kind 1 sets pickup mode on the map view,
 * and every other kind, 0 included, updates the delivery background from a triple.
 */
package com.zomato.crystal.view

import androidx.lifecycle.Observer
import kotlin.Triple
import com.zomato.crystal.data.DeliveryBgData

class TopFragmentObserver(private val fragment: CrystalTopFragmentV2, private val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        with(fragment) {
            when (kind) {
                0 -> this.updateDeliveryBg(t as Triple<Int?, DeliveryBgData?, Int?>)
                1 -> mapView?.isPickupMode = t as Boolean
                else -> this.updateDeliveryBg(t as Triple<Int?, DeliveryBgData?, Int?>)
            }
        }
    }
}
