/*
 * Serves two SaveAddressFragment streams, chosen by type. Type 0 hides the keyboard and asks the
 * fragment's communicator to open location search for a result with the given config. Any other
 * type hides the keyboard and asks the communicator to dismiss the screen.
 */
package com.library.zomato.ordering.order.address.v2.views

import androidx.lifecycle.Observer
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.commons.helpers.KeyboardUtils

class SaveAddressResultObserver(
    @JvmField val fragment: SaveAddressFragment,
    // Selects which of the fragment's streams this observer handles
    @JvmField val type: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // The cast is to a non-null config, so a null emission throws before the keyboard
                // is hidden.
                val config = value as LocationSearchActivityStarterConfig
                KeyboardUtils.hideKeyboard(fragment.activity)
                fragment.communicator.startLocationSearchForResult(config)
            }
            else -> {
                // The emitted value is never read. The isAdded check keeps a detached fragment
                // from hiding the keyboard or requesting a dismiss.
                if (fragment.isAdded) {
                    KeyboardUtils.hideKeyboard(fragment.activity)
                    fragment.communicator.onDismissRequested()
                }
            }
        }
    }
}
