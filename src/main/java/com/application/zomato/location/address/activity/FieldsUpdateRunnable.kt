package com.application.zomato.location.address.activity

import com.application.zomato.location.address.viewmodel.AddressFormState

class FieldsUpdateRunnable(
    val activity: AddressFormActivity,
    val addressInput: AddressFormState,
) : Runnable {
    override fun run() {
        // Passes every key of the model's fields, so all fields are updated, not just changed
        // ones.
        activity.viewModel.applyModelUpdates(addressInput.addressFormState, addressInput.addressFormState.model.fields.keys)
    }
}
