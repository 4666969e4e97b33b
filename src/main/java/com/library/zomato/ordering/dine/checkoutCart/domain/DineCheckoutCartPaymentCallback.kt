/*
 * Bridges payment SDK listener events to DineCheckoutCartPaymentHelperImpl state and a suspended
 * caller waiting on a Boolean. onStart marks the SDK as in progress and refreshes state. Dismissal
 * or instrument selection clears that flag, marks a pending result, then refreshes and resumes the
 * caller with true. Selection also copies the credits choice and any non-null instrument into the
 * helper before the refresh, so refreshed state reflects the selection.
 */
package com.library.zomato.ordering.dine.checkoutCart.domain

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import payments.zomato.commons.model.PaymentSelection
import payments.zomato.commons.paymentkitutils.PaymentActionListener

class DineCheckoutCartPaymentCallback(
    private val paymentHelper: DineCheckoutCartPaymentHelperImpl,
    private val continuation: Continuation<Boolean>,
) : PaymentActionListener {

    override fun onDismiss() {
        paymentHelper.isSdkInProgress = false
        paymentHelper.hasPendingResult = true
        paymentHelper.refreshState()
        continuation.resume(true)
    }
    override fun onStart() {
        paymentHelper.isSdkInProgress = true
        paymentHelper.refreshState()
    }

    override fun onInstrumentSelected(defaultPaymentInformation: PaymentSelection) {
        defaultPaymentInformation.let {
            paymentHelper.useCredits = it.useCredits
            paymentHelper.isSdkInProgress = false
            paymentHelper.hasPendingResult = true
            it.instrument?.let { instrument ->
                paymentHelper.selectedInstrument = instrument
            }
            paymentHelper.refreshState()
            continuation.resume(true)
        }
    }
}
