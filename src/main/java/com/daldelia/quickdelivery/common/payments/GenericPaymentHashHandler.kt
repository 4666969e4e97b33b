/*
 * Takes a GenericPaymentActionPayload and starts the matching payment flow on the shared
 * PaymentsHelper.paymentClient. Results go back through the fragment, which must implement
 * PaymentResultCallbacks. The payload's version picks the flow: 1 starts a plain flow that
 * completes through PaymentCompletionListener, and 2 starts a premium flow that completes, retries
 * included, through PaymentsHelperRetryListener with the view model. Nothing happens unless the
 * fragment is active and PaymentClientCreatorCallback has already set the client.
 */
package com.daldelia.quickdelivery.common.payments

import androidx.fragment.app.Fragment
import com.daldelia.quickdelivery.common.payments.interactors.PaymentResultCallbacks
import com.daldelia.quickdelivery.common.payments.viewModel.PaymentsHelperViewModel
import com.daldelia.quickdelivery.ui.base.payments.models.GenericPaymentActionPayload
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentUtils
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest

class GenericPaymentHashHandler(
    private val fragment: Fragment,
    private val paymentViewModel: PaymentsHelperViewModel?
) : (GenericPaymentActionPayload) -> Unit {

    override fun invoke(actionPayload: GenericPaymentActionPayload) {
        val viewModel = paymentViewModel
        // When the fragment is not active, the payload is dropped and no callback is made.
        if (with(PaymentsHelper) { fragment.isFragmentActive() }) {
            val paymentCallback = (fragment as? PaymentResultCallbacks) ?: return
            // Only an explicit true skips the client, and success is then reported at once. Null
            // or false goes on to the SDK request.
            if (actionPayload.skipPaymentClientRequest == true) {
                paymentCallback.onPaymentSuccess()
            } else {
                val paymentClient = PaymentsHelper.paymentClient ?: return
                val paymentHash = actionPayload.paymentHash
                // A version other than 1 or 2 matches no branch, so the payload is ignored. A null
                // activity also skips the call.
                when (actionPayload.version) {
                    1 -> fragment.activity?.let {
                        // Here the total reaches the request as its plain toString form, with the
                        // order id and hash placed in the post-order request.
                        paymentClient.startPaymentFlow(
                            businessActivityContext = it,
                            paymentInstrument = actionPayload.instrument,
                            preOrderPaymentRequest = PaymentUtils.createPreOrderPaymentRequest(paymentCallback.getTotalAmount().toString()),
                            postOrderPaymentRequest = PostOrderPaymentRequest(actionPayload.orderId.toString(), paymentHash, ""),
                            makePayment = PaymentCompletionListener(fragment),
                            eligibilityInfo = actionPayload.extraParam
                        )
                    }
                    2 -> fragment.activity?.let {
                        paymentClient.startPremiumPayment(
                            businessActivityContext = it,
                            paymentInstrument = actionPayload.instrument,
                            preOrderPaymentRequest = PaymentUtils.createPreOrderPaymentRequest(paymentCallback.getTotalAmount().toString()),
                            postOrderPaymentRequest = PostOrderPaymentRequest(actionPayload.orderId.toString(), paymentHash, ""),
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
