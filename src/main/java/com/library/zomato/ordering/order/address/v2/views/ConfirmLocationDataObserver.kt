/*
 * Routes values from the confirm-location screen's LiveData streams, with one class serving them
 * all and kind picking the branch. Kind 0 selects a non-null location in the fragment's viewmodel,
 * 1 clears the retry event, 2 sets loading, and any other kind passes bounds to the host's search
 * viewmodel.
 */
package com.library.zomato.ordering.order.address.v2.views

import androidx.lifecycle.Observer
import com.google.android.gms.maps.model.LatLngBounds
import com.zomato.android.locationkit.data.ZomatoLocation

class ConfirmLocationDataObserver(val fragment: ConfirmLocationFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val location = value as ZomatoLocation?
                if (location != null) {
                    fragment.viewmodel.selectLocation(location)
                }
                return
            }
            1 -> {
                // The emitted value is ignored, so each emission resets retryEvent to null.
                fragment.viewmodel.retryEvent.value = null
                return
            }
            2 -> {
                // A null value counts as not loading, because only true turns loading on.
                val isLoading = value as Boolean?
                fragment.viewmodel.setLoading(isLoading == true)
                return
            }
            else -> {
                val bounds = value as LatLngBounds?
                fragment.hostRef?.get()?.locationSearchViewModel?.setBounds(bounds)
                return
            }
        }
    }
}
