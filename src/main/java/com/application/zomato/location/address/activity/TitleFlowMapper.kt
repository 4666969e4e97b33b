package com.application.zomato.location.address.activity

import com.application.zomato.location.address.records.addaddress.AddAddressState
import com.application.zomato.location.address.viewmodel.AddressFormState
import com.zomato.ui.atomiclib.data.text.TextData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each form state to its navigation header title, emitting one value per upstream emission,
 * including repeats.
 */
class TitleFlowMapper(private val upstream: Flow<AddressFormState>) :
    Flow<TextData?> {
    class Collector(private val downstream: FlowCollector<TextData?>) :
        FlowCollector<AddressFormState> {

        override suspend fun emit(value: AddressFormState) {
            // Yields null whenever the init model is not a Success state or any link in the header
            // chain is missing.
            val titleData = (value.initModel.state as? AddAddressState.Success)?.apiData?.navigationHeader?.title
            downstream.emit(titleData)
        }
    }

    override suspend fun collect(collector: FlowCollector<TextData?>) {
        upstream.collect(Collector(collector))
    }
}
