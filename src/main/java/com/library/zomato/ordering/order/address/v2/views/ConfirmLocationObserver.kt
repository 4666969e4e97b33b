/*
 * Routes confirm-location results to a toast, to the host's search screen, to location requests or
 * to the search view model's coordinate state, selected by the type fixed at construction.
 */
package com.library.zomato.ordering.order.address.v2.views

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zomato.android.locationkit.data.LocationMapFooter
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.KeyboardUtils

class ConfirmLocationObserver(val fragment: ConfirmLocationFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val message = t as String?
                if (message != null && fragment.isAdded) {
                    KeyboardUtils.hideKeyboard(fragment.activity)
                    Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                val config = t as LocationSearchActivityStarterConfig?
                if (config != null) {
                    fragment.hostRef?.get()?.openLocationSearch(config)
                }
            }
            // Only an explicit true requests location; false and null are ignored.
            2 -> if (t as Boolean? == true) fragment.viewmodel.requestLocation()
            3 -> fragment.hostRef?.get()?.showMapFooter(t as LocationMapFooter?)
            // Sets the pin coordinates as state, and null is passed through.
            4 -> fragment.hostRef?.get()?.locationSearchViewModel?.setPinLatLng(t as ZLatLng?)
            else -> fragment.hostRef?.get()?.locationSearchViewModel?.postLatLngEvent(t as ZLatLng? ?: return)
        }
    }
}
