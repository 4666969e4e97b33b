/*
 * Uses the same dispatch as GenericPaymentHashHandler, but for PaymentActionPayload. It first
 * checks that the fragment is active and implements PaymentResultCallbacks. It then either reports
 * success directly or starts a version 1 or version 2 flow on the shared
 * PaymentsHelper.paymentClient. The post-order request is built from the payment hash alone
 * through PaymentUtils.toPostOrderPaymentRequest, with no order id. Version 1 completes through
 * PaymentCompletionListener and version 2 through PaymentsHelperRetryListener.
 */
package com.daldelia.quickdelivery.common.payments

import androidx.fragment.app.Fragment
import com.daldelia.quickdelivery.common.payments.interactors.PaymentResultCallbacks
import com.daldelia.quickdelivery.common.payments.viewModel.PaymentsHelperViewModel
import com.daldelia.quickdelivery.ui.base.payments.models.PaymentActionPayload
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentUtils

class PaymentHashHandler(
    private val fragment: Fragment,
    private val paymentViewModel: PaymentsHelperViewModel?
) : (PaymentActionPayload) -> Unit {

    override fun invoke(actionPayload: PaymentActionPayload) {
        val viewModel = paymentViewModel
        if (with(PaymentsHelper) { fragment.isFragmentActive() }) {
            val paymentCallback = (fragment as? PaymentResultCallbacks) ?: return
            // Success is reported at once only when the flag is exactly true.
            if (actionPayload.skipPaymentClientRequest == true) {
                paymentCallback.onPaymentSuccess()
            } else {
                // If no client has been created yet, the payload is dropped.
                val paymentClient = PaymentsHelper.paymentClient ?: return
                val paymentHash = actionPayload.paymentHash
                // Versions other than 1 and 2 fall through, and nothing is started.
                when (actionPayload.version) {
                    1 -> fragment.activity?.let {
                        // Version 1 passes the total through PaymentUtils.formatAmount, while
                        // version 2 below uses its plain toString.
                        paymentClient.startPaymentFlow(
                            businessActivityContext = it,
                            paymentInstrument = actionPayload.instrument,
                            preOrderPaymentRequest = PaymentUtils.createPreOrderPaymentRequest(PaymentUtils.formatAmount(paymentCallback.getTotalAmount())),
                            postOrderPaymentRequest = PaymentUtils.toPostOrderPaymentRequest(paymentHash),
                            makePayment = PaymentCompletionListener(fragment),
                            eligibilityInfo = actionPayload.extraParam
                        )
                    }
                    2 -> fragment.activity?.let {
                        paymentClient.startPremiumPayment(
                            businessActivityContext = it,
                            paymentInstrument = actionPayload.instrument,
                            preOrderPaymentRequest = PaymentUtils.createPreOrderPaymentRequest(paymentCallback.getTotalAmount().toString()),
                            postOrderPaymentRequest = PaymentUtils.toPostOrderPaymentRequest(paymentHash),
                            makePayment = PaymentsHelperRetryListener(fragment, viewModel),
                            eligibilityInfo = actionPayload.extraParam,
                            paymentMethodRequest = PaymentUtils.createPaymentMethodRequest(paymentCallback.getTotalAmount())
                        )
                    }
                }
            }
        }
    }
}
