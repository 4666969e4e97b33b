/*
 * Works as a hand-written map operator over an AddressFormUiState flow that re-emits only each
 * state's pageLoadState, which may be null. Each collect call starts its own upstream collection,
 * and a fresh Collector forwards one value per state, with no buffering or deduplication.
 */
package com.application.zomato.location.address.activity

import com.application.zomato.location.address.viewmodel.AddressFormUiState
import com.application.zomato.location.address.viewmodel.AddressFormUiState.PageLoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PageLoadFlowMapper(private val upstream: Flow<AddressFormUiState>) :
    Flow<PageLoadState?> {
    class Collector(private val downstream: FlowCollector<PageLoadState?>) :
        FlowCollector<AddressFormUiState> {

        override suspend fun emit(value: AddressFormUiState) {
            downstream.emit(value.pageLoadState)
        }
    }

    override suspend fun collect(collector: FlowCollector<PageLoadState?>) {
        upstream.collect(Collector(collector))
    }
}
