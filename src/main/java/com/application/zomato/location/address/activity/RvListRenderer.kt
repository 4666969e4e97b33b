package com.application.zomato.location.address.activity

import com.application.zomato.location.address.viewmodel.AddressFormUiState

internal class RvListRenderer(private val activity: AddressFormActivity) : (AddressFormUiState) ->
Unit {
    /**
     * States carrying payloads are left to the payload path, so they never trigger a full list
     * replacement here.
     */
    override fun invoke(vmState: AddressFormUiState) {
        // Full list replacement only when there are no pending item payloads
        if (vmState.lastRvPayloads.isEmpty()) {
            activity.adapter?.replaceItems(vmState.rvItemsList)
            // The follow-up runs after queued UI work and still runs when the adapter is null.
            activity.binding.toolbar.post(FieldsUpdateRunnable(activity, vmState))
        }
    }
}
