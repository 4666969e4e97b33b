/*
 * Takes each value from the additional-info flow, casts it to a nullable voucher list, and hands
 * it with the request list to the view model.
 */
package com.library.zomato.ordering.newpromos.viewmodel

import com.zomato.ui.lib.organisms.snippets.promo.cards.data.Voucher

import kotlinx.coroutines.flow.FlowCollector

class FetchAdditionalInfoCollector<T>(private val viewModel: PromoFlowViewModel, private val requestList: List<Voucher>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val response = value as List<Voucher>?
        viewModel.processAdditionalInfoResponse(requestList, response)
    }
}
