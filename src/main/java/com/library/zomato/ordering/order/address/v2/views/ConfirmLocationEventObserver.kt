/*
 * Maps one-off events from the confirm-location flow to host navigation, view model updates or the
 * search POI list, using the type fixed at construction. Most branches go through hostRef and do
 * nothing once the host is gone.
 */
package com.library.zomato.ordering.order.address.v2.views

import androidx.lifecycle.Observer
import com.library.zomato.ordering.menucart.views.UpdateLocationPromptFragment
import com.zomato.android.locationkit.data.POIData
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.ui.atomiclib.data.button.ButtonData

class ConfirmLocationEventObserver(val fragment: ConfirmLocationFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> fragment.hostRef?.get()?.openLocationSearch(t as LocationSearchActivityStarterConfig)
            1 -> fragment.viewmodel.setPrimaryButton(t as ButtonData?)
            // This is a non-null cast, so a null emission throws here.
            2 -> fragment.viewmodel.setMapInteractive(t as Boolean)
            // A null prompt model returns from onChanged before anything is shown.
            3 -> fragment.hostRef?.get()?.showLocationPrompt(t as UpdateLocationPromptFragment.LocationPromptInitModel? ?: return)
            // The payload is ignored; any emission hides the mapless save address sheet.
            4 -> fragment.hostRef?.get()?.setMaplessSaveAddressVisible(false)
            else -> fragment.hostRef?.get()?.locationSearchViewModel?.setPoiList(t as List<POIData>?)
        }
    }
}
