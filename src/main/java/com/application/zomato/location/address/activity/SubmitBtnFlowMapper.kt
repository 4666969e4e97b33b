/*
 * Narrows an AddressFormUiState flow to its submitBtnData, which may be null. Each collect call
 * starts a new upstream collection and wraps the downstream collector in a Collector that forwards
 * that one field for every emission, unfiltered.
 */
package com.application.zomato.location.address.activity

import com.application.zomato.location.address.viewmodel.AddressFormUiState
import com.application.zomato.location.address.viewmodel.AddressFormUiState.SubmitBtnData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubmitBtnFlowMapper(private val upstream: Flow<AddressFormUiState>) :
    Flow<SubmitBtnData?> {
    class Collector(private val downstream: FlowCollector<SubmitBtnData?>) :
        FlowCollector<AddressFormUiState> {

        override suspend fun emit(value: AddressFormUiState) {
            downstream.emit(value.submitBtnData)
        }
    }

    override suspend fun collect(collector: FlowCollector<SubmitBtnData?>) {
        upstream.collect(Collector(collector))
    }
}
