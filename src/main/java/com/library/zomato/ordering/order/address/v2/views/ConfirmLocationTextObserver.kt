/*
 * Routes values from ConfirmLocationFragment streams through one Observer class, casting each
 * value by type. Types 0 and 1 both set the host's title text. Type 2 passes a string pair to the
 * view model, type 3 refreshes the location, and any other type passes a snapping config to the
 * host.
 */
package com.library.zomato.ordering.order.address.v2.views

import androidx.lifecycle.Observer
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.ui.atomiclib.data.text.TextData

class ConfirmLocationTextObserver(
    @JvmField val fragment: ConfirmLocationFragment,
    // Selects which of the fragment's streams this observer handles
    @JvmField val type: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // The cast is to non-null TextData, so a null value throws here.
                val data = value as TextData
                fragment.hostRef?.get()?.setTitleText(data)
            }
            1 -> {
                val data = value as TextData
                fragment.hostRef?.get()?.setTitleText(data)
            }
            2 -> {
                val pair = value as Pair<String, String?>
                fragment.viewmodel.setSelectedPair(pair)
            }
            // The emitted value is not read. Each emission just asks for a refresh.
            3 -> fragment.viewmodel.refreshLocation()
            else -> {
                val config = value as ZomatoLocation.SnappingConfig?
                fragment.hostRef?.get()?.locationSearchViewModel?.setSnappingConfig(config!!)
            }
        }
    }
}
