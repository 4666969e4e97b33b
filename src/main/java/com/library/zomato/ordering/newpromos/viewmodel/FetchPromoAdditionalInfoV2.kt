/*
 * Fetches extra voucher info through the repo's V2 call and sends each result to the view model's
 * V2 handler. An upstream failure is logged and reported as a null response.
 */
package com.library.zomato.ordering.newpromos.viewmodel

import com.zomato.ui.lib.organisms.snippets.promo.cards.data.Voucher

import kotlinx.coroutines.flow.catch

import com.zomato.commons.logging.ExceptionLogger

suspend fun PromoFlowViewModel.fetchPromoAdditionalInfoV2(currentRequestList: List<Voucher>) {
    // An empty request returns with no fetch and no callback.
    if (currentRequestList.isEmpty()) {
        return
    }
    val flow = repo.fetchAdditionalInfoV2(currentRequestList)

    flow.catch { exception ->
        ExceptionLogger.logException(exception)
        processAdditionalInfoResponseV2(currentRequestList, null)
    }.collect(
        FetchAdditionalInfoV2Collector(this, currentRequestList)
    )
}
