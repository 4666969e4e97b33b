/*
 * Shows the payment processing text, or an empty string when any part of it is null, then retries
 * the payment.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

internal class PaymentRetryAction(private val viewModel: DineSuborderCartViewModelImpl) : Function0<Unit> {
    override fun invoke() {
        viewModel.processingPaymentTextEvent.postValue(viewModel.pageData?.paymentSdkData?.processingPaymentText ?: "")
        viewModel.paymentHelper.retryPayment()
    }
}
