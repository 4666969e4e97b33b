/*
 * Forwards values from the confirm-location screen's LiveData streams, with kind picking the
 * branch. Kind 0 clears the host's search, 1 hands a reverse-geocode response to the fragment's
 * viewmodel, 2 passes a non-null address result, 3 passes map data and any other kind passes
 * header info to the host's search viewmodel.
 */
package com.library.zomato.ordering.order.address.v2.views

import androidx.lifecycle.Observer
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.zomato.android.locationkit.data.HeaderInfo
import com.zomato.android.locationkit.data.LocationFromLatLngResponse
import com.zomato.ui.lib.data.map.MapData

class ConfirmLocationObserver2(val fragment: ConfirmLocationFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // The value is ignored, so any emission, null included, clears the search.
                fragment.hostRef?.get()?.locationSearchViewModel?.fireClearSearchEvent()
                return
            }
            1 -> {
                val response = value as LocationFromLatLngResponse?
                fragment.viewmodel.onReverseGeocoded(response)
                return
            }
            2 -> {
                val model = value as AddressResultModel?
                if (model != null) {
                    fragment.hostRef?.get()?.locationSearchViewModel?.onAddressResult(model)
                }
                return
            }
            3 -> {
                val mapData = value as MapData?
                fragment.hostRef?.get()?.locationSearchViewModel?.setMapData(mapData)
                return
            }
            else -> {
                val headerInfo = value as HeaderInfo?
                fragment.hostRef?.get()?.locationSearchViewModel?.setHeaderInfo(headerInfo)
                return
            }
        }
    }
}
