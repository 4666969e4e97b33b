/*
 * Routes values from several ConfirmLocationFragment LiveData streams through one Observer class.
 * The type field chosen at construction selects the branch, and each branch casts the untyped
 * value to the type it expects. Some branches forward to the fragment's view model, one writes to
 * the binding, and others reach the host's locationSearchViewModel through hostRef.
 */
package com.library.zomato.ordering.order.address.v2.views

import androidx.lifecycle.Observer
import com.library.zomato.ordering.order.address.v2.models.AddressResult
import com.zomato.commons.ZLatLng
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData

class ConfirmLocationActionObserver(
    @JvmField val fragment: ConfirmLocationFragment,
    // Selects which of the fragment's streams this observer handles
    @JvmField val type: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val actionItemData = value as ActionItemData?
                if (actionItemData != null) {
                    // Null values are dropped, so only a real action reaches the view model.
                    fragment.viewmodel.performAction(actionItemData)
                }
            }
            1 -> {
                val buttonData = value as ButtonData?
                fragment.binding.buttonSecondary.setButtonData(buttonData)
            }
            2 -> {
                val zLatLng = value as ZLatLng?
                if (zLatLng != null) {
                    fragment.viewmodel.setMapCenter(zLatLng)
                }
            }
            3 -> {
                val bool = value as Boolean?
                if (bool != null) {
                    // Each step of the hostRef chain is null-safe, so the call is skipped when the
                    // host is gone or has no location search view model.
                    fragment.hostRef?.get()?.locationSearchViewModel?.setMapVisible(bool)
                }
            }
            else -> {
                // Any type other than 0 to 3 lands here. A null value, or an AddressResult of
                // another subtype, matches neither check and does nothing.
                val addressResult = value as AddressResult?
                if (addressResult is AddressResult.ZomatoLocationResult) {
                    val zomatoLocation = addressResult.zomatoLocation
                    if (zomatoLocation != null) {
                        fragment.hostRef?.get()?.locationSearchViewModel?.updateLocation(zomatoLocation)
                    }
                } else if (addressResult is AddressResult.AddAddressResult) {
                    fragment.hostRef?.get()?.locationSearchViewModel?.onAddAddressResult(addressResult)
                }
            }
        }
    }
}
