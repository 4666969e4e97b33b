/*
 * Takes each value the V2 additional-info flow emits, casts it to a nullable PromoResponse, and
 * forwards it with the request list to the view model.
 */
package com.library.zomato.ordering.newpromos.viewmodel

import com.library.zomato.ordering.newpromos.repo.model.PromoResponse
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.Voucher

import kotlinx.coroutines.flow.FlowCollector

class FetchAdditionalInfoV2Collector<T>(private val viewModel: PromoFlowViewModel, private val requestList: List<Voucher>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value of any other type throws ClassCastException here.
        val response = value as PromoResponse?
        viewModel.processAdditionalInfoResponseV2(requestList, response)
    }
}
