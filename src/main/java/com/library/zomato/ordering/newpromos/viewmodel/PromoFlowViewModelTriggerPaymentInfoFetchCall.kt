/*
 * Starts fetching payment info for a promo when a payment gateway is usable, and otherwise returns
 * the promo straight back. A null paymentHandler counts as unavailable because of the != true
 * check. Fetch errors go to exceptionCatcher instead of onPaymentInfoFetched.
 */
package com.library.zomato.ordering.newpromos.viewmodel

import androidx.lifecycle.viewModelScope
import com.zomato.ui.atomiclib.data.action.ActionItemData
import kotlinx.coroutines.launch

internal fun PromoFlowViewModel.triggerPaymentInfoFetchCallBlock(
    isTypedPromo: Boolean,
    promoCode: String,
    url: String,
    successAction: ActionItemData?,
    failureAction: ActionItemData?
) {
    if (paymentHandler?.isAvailable() != true) {
        sendSelectedPromoInfoBack(promoCode = promoCode, isTypedPromo = isTypedPromo)
        return
    }
    updatePromoLoader(isTypedPromo, true)
    viewModelScope.launch(exceptionCatcher) {
        val paymentPromoInfo = repo.fetchPromoPaymentInfo(url, promoCode)
        onPaymentInfoFetched(promoCode, paymentPromoInfo, successAction, failureAction, isTypedPromo)
    }
}
