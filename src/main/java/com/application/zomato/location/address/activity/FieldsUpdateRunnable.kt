/*
 * Deferred step that applies a captured form state to the view model, passing all of its model's
 * field keys.
 */
package com.application.zomato.location.address.activity

import com.application.zomato.location.address.viewmodel.AddressFormUiState

class FieldsUpdateRunnable(
    val activity: AddressFormActivity,
    val addressInput: AddressFormUiState,
) : Runnable {
    override fun run() {
        activity.viewModel.applyModelUpdates(addressInput.addressFormState, addressInput.addressFormState.model.fields.keys)
    }
}
