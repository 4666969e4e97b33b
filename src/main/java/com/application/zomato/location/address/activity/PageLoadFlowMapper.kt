package com.application.zomato.location.address.activity

import com.application.zomato.location.address.viewmodel.AddressFormState
import com.application.zomato.location.address.viewmodel.AddressFormUiState.PageLoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each form state to its page load state, one emission per upstream state, without dropping
 * repeats.
 */
class PageLoadFlowMapper(private val upstream: Flow<AddressFormState>) :
    Flow<PageLoadState?> {
    class Collector(private val downstream: FlowCollector<PageLoadState?>) :
        FlowCollector<AddressFormState> {

        override suspend fun emit(value: AddressFormState) {
            // A null page load state is passed through unchanged, and the overlay renders it with
            // none of the branches applied.
            downstream.emit(value.pageLoadState)
        }
    }

    override suspend fun collect(collector: FlowCollector<PageLoadState?>) {
        upstream.collect(Collector(collector))
    }
}
