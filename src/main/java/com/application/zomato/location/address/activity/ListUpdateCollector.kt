/*
 * Collects UI state emissions and acts only when the state carries item payloads and the
 * activity's adapter exists and already holds items; it then posts applyRvPayloads through the
 * toolbar so the update runs on the main thread.
 */
package com.application.zomato.location.address.activity

import com.application.zomato.location.address.viewmodel.AddressFormUiState
import com.zomato.commons.helpers.ListUtils2
import kotlinx.coroutines.flow.FlowCollector

class ListUpdateCollector(private val activity: AddressFormActivity) :
    FlowCollector<AddressFormUiState> {
    override suspend fun emit(value: AddressFormUiState) {
        // Payload updates apply only once the adapter already holds items
        if (value.lastRvPayloads.isNotEmpty() && !ListUtils2.isEmpty(activity.adapter?.items)) {
            activity.binding.toolbar.post { activity.applyRvPayloads(value) }
        }
    }

}
