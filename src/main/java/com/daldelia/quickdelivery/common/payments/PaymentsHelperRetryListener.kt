/*
 * Relays the premium payment SDK's start and completion events to the fragment's
 * PaymentResultCallbacks. It keeps PaymentsHelper.sheetShown in step with whether the SDK sheet is
 * open. Every event is ignored when the fragment is inactive or lacks the callbacks.
 */
package com.daldelia.quickdelivery.common.payments

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.daldelia.quickdelivery.common.payments.interactors.PaymentResultCallbacks
import com.daldelia.quickdelivery.common.payments.viewModel.PaymentsHelperViewModel
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentIntents
import kotlinx.coroutines.launch
import payments.zomato.commons.paymentkitutils.MakePaymentWithRetryCompleteInfo
import payments.zomato.commons.paymentkitutils.RetryCompletionListener

class PaymentsHelperRetryListener(
    val fragment: Fragment,
    val paymentViewModel: PaymentsHelperViewModel?
) : RetryCompletionListener {

    override fun onStart() {
        if (with(PaymentsHelper) { fragment.isFragmentActive() }) {
            val paymentCallback = (fragment as? PaymentResultCallbacks) ?: return
            // The sheet is marked as shown before the fragment is told that payment started.
            PaymentsHelper.sheetShown = true
            paymentCallback.onPaymentStarted()
        }
    }

    override fun onComplete(completeInfo: MakePaymentWithRetryCompleteInfo) {
        if (with(PaymentsHelper) { fragment.isFragmentActive() }) {
            val paymentCallback = (fragment as? PaymentResultCallbacks) ?: return
            when (completeInfo) {
                is MakePaymentWithRetryCompleteInfo.Success,
                is MakePaymentWithRetryCompleteInfo.Unknown -> {
                    paymentCallback.onPaymentSuccess()
                    PaymentsHelper.sheetShown = false
                }
                is MakePaymentWithRetryCompleteInfo.Failure -> Unit
                is MakePaymentWithRetryCompleteInfo.Pending -> {
                    // activeIntentAction is recorded before the launch. With no launcher
                    // registered, the intent is not launched but the action still changes.
                    PaymentsHelper.activeIntentAction = PaymentIntents.PENDING
                    PaymentsHelper.activityLauncher?.launch(completeInfo.intent)
                }
                is MakePaymentWithRetryCompleteInfo.RetryPayment -> {
                    // The retry runs in the view lifecycle scope and is cancelled if the
                    // fragment's view is destroyed. sheetShown is cleared only after retryPayment
                    // finishes.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        PaymentsHelper.retryPayment(fragment, paymentViewModel!!, completeInfo.retryPaymentRequest)
                        PaymentsHelper.sheetShown = false
                    }
                }
            }
        }
    }
}
