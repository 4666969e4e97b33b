/*
 * Maps payment-kit navigation events onto the fragment. onStart marks a transaction as running,
 * and onNavigate ends it on success or failure or launches a follow-up intent.
 */
package com.daldelia.quickdelivery.ui.base.payments.views

import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentIntents
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus
import payments.zomato.commons.paymentkitutils.PaymentCompletion
import payments.zomato.commons.paymentkitutils.PaymentNavigationListener

class PaymentCompletionHandler(val fragment: PaymentFragment<*, *>) :
    PaymentNavigationListener {
    override fun onNavigate(paymentCompletedInfo: PaymentCompletion) {
        // Success and failure clear isTransactionInProgress after the fragment's handler runs. Any
        // other status leaves it set, launching the intent when one is present and doing nothing
        // when it is null.
        when (paymentCompletedInfo.status) {
            PaymentCompleteStatus.success -> {
                fragment.handlePaymentSuccess()
                fragment.isTransactionInProgress = false
            }
            PaymentCompleteStatus.failed -> {
                fragment.onPaymentCancelled()
                // A null message is shown as an empty string.
                fragment.showMessage(paymentCompletedInfo.message.orEmpty())
                fragment.isTransactionInProgress = false
            }
            else -> {
                val intent = paymentCompletedInfo.intent
                if (intent != null) {
                    fragment.setActiveIntent(
                        PaymentIntents.ONLINE_SUCCESS
                    )
                    fragment.activityLauncher.launch(intent)
                }
            }
        }
    }

    override fun onStart() {
        fragment.isTransactionInProgress = true
        fragment.onPaymentFlowStart()
    }
}
