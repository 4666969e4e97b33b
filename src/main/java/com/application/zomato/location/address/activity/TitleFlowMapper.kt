/*
 * Derives a navigation title flow from AddressFormUiState: each collection subscribes to the
 * upstream and forwards one TextData for every emitted state.
 */
package com.application.zomato.location.address.activity

import com.application.zomato.location.address.records.addaddress.AddAddressState
import com.application.zomato.location.address.viewmodel.AddressFormUiState
import com.zomato.ui.atomiclib.data.text.TextData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TitleFlowMapper(private val upstream: Flow<AddressFormUiState>) :
    Flow<TextData?> {
    class Collector(private val downstream: FlowCollector<TextData?>) :
        FlowCollector<AddressFormUiState> {

        override suspend fun emit(value: AddressFormUiState) {
            // Any response other than AddAddressState.Success, or a missing apiData, header or
            // title, yields null, and that null is still emitted downstream rather than skipped.
            val titleData = (value.addressFormState.response as? AddAddressState.Success)?.apiData?.navigationHeader?.title
            downstream.emit(titleData)
        }
    }

    override suspend fun collect(collector: FlowCollector<TextData?>) {
        upstream.collect(Collector(collector))
    }
}
