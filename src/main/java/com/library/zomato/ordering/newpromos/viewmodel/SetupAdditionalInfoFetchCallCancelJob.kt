/*
 * Waits for the timeout, cancels the additional-info fetch job if it is still running, then
 * reports a null response for the request list.
 */
package com.library.zomato.ordering.newpromos.viewmodel

import com.zomato.ui.lib.organisms.snippets.promo.cards.data.Voucher

import kotlinx.coroutines.delay

suspend fun PromoFlowViewModel.setupAdditionalInfoFetchCallCancelJob(currentRequestList: List<Voucher>) {
    // The config value is multiplied by 1000 for delay, which counts milliseconds, so 5 becomes
    // 5000. A missing config or timeout uses the default.
    val requestTimeout = promoAdditionalInfoFetchConfig?.requestTimeout?.times(1000)
        ?: REQUEST_TIMEOUT_DEFAULT_VALUE
    delay(requestTimeout)
    if (additionalInfoFetchJob?.isActive == true) {
        additionalInfoFetchJob?.cancel()
    }
    processAdditionalInfoResponse(currentRequestList, null)
}
