/*
 * Fetches extra voucher info from the repo and sends each emitted result to the view model through
 * the collector. An upstream failure is logged and reported as a null response.
 */
package com.library.zomato.ordering.newpromos.viewmodel

import com.zomato.ui.lib.organisms.snippets.promo.cards.data.Voucher

import kotlinx.coroutines.flow.catch

import com.zomato.commons.logging.ExceptionLogger

suspend fun PromoFlowViewModel.fetchPromoAdditionalInfo(currentRequestList: List<Voucher>) {
    // An empty request returns with no fetch and no callback.
    if (currentRequestList.isEmpty()) {
        return
    }
    val flow = repo.fetchAdditionalInfo(currentRequestList)

    flow.catch { exception ->
        ExceptionLogger.logException(exception)
        processAdditionalInfoResponse(currentRequestList, null)
    }.collect(
        FetchAdditionalInfoCollector(this, currentRequestList)
    )
}
