/*
 * Passes payment-kit navigation events to the hosting fragment, but only while PaymentsHelper
 * reports the fragment active and the fragment implements PaymentResultCallbacks; otherwise both
 * callbacks do nothing. onStart sets the shared PaymentsHelper.sheetShown flag to true before
 * calling onPaymentStarted, and a failed or successful completion reports to the fragment and then
 * clears the flag. Any other status leaves the flag set and, when an intent is supplied, records
 * ONLINE_SUCCESS as the active intent before launching that intent through the shared activity
 * launcher.
 */
package com.daldelia.quickdelivery.common.payments

import androidx.fragment.app.Fragment
import com.daldelia.quickdelivery.common.payments.interactors.PaymentResultCallbacks
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentIntents
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus
import payments.zomato.commons.paymentkitutils.PaymentCompletion
import payments.zomato.commons.paymentkitutils.PaymentNavigationListener

class PaymentCompletionListener(private val fragment: Fragment) : PaymentNavigationListener {
    override fun onNavigate(paymentCompletedInfo: PaymentCompletion) {
        if (with(PaymentsHelper) { fragment.isFragmentActive() }) {
            (fragment as? PaymentResultCallbacks)?.run {
                when (paymentCompletedInfo.status) {
                    PaymentCompleteStatus.failed -> {
                        hideLoader()
                        onPaymentFailed(paymentCompletedInfo.message)
                        PaymentsHelper.sheetShown = false
                    }

                    PaymentCompleteStatus.success -> {
                        onPaymentSuccess()
                        PaymentsHelper.sheetShown = false
                    }

                    else -> {
                        // Any other status hands over to an activity result flow
                        paymentCompletedInfo.intent?.let {
                            // The active intent is recorded before the launch, so it is still set
                            // when activityLauncher is null and nothing is launched.
                            PaymentsHelper.setActiveIntent(PaymentIntents.ONLINE_SUCCESS)
                            PaymentsHelper.activityLauncher?.launch(it)
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        if (with(PaymentsHelper) { fragment.isFragmentActive() }) {
            (fragment as? PaymentResultCallbacks)?.run {
                PaymentsHelper.sheetShown = true
                onPaymentStarted()
            }
        }
    }
}
