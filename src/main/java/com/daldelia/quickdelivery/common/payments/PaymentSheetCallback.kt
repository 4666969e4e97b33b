/*
 * Handles the two outcomes of the order confirmation sheet that startPaymentFlow shows when the
 * saved default payment uses credits. On cancel it logs an analytics event with the cart total,
 * hides the loader and fetches the default payment again through startPayment. On dismissal it
 * continues to processPayment. Both paths reuse the fragment, view model and payment data given at
 * construction.
 */
package com.daldelia.quickdelivery.common.payments

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitHolder
import com.daldelia.blinkitanalytics.events.core.AnalyticsEvent2
import com.daldelia.quickdelivery.common.payments.data.PaymentsData
import com.daldelia.quickdelivery.common.payments.interactors.PaymentResultCallbacks
import com.daldelia.quickdelivery.common.payments.viewModel.PaymentsHelperViewModel
import com.daldelia.quickdelivery.ui.screens.cart.views.OrderCancelBottomSheetFragment

class PaymentSheetCallback(
    private val fragment: Fragment,
    private val viewModel: PaymentsHelperViewModel,
    private val paymentsData: PaymentsData,
) : OrderCancelBottomSheetFragment.OrderCancelListener {
    override fun onCancel() {
        if (!PaymentsHelper.run { fragment.isFragmentActive() }) return
        if (fragment !is PaymentResultCallbacks) return
        val payLoad = hashMapOf(
            "event_name" to "Cancel Before Checkout Clicked",
            "payable_amount" to fragment.getTotalAmount()
        )
        // Any failure while tracking is only logged, so a broken analytics call never stops the
        // loader from hiding or the default payment from being fetched again.
        try {
            val event = payLoad["event_name"]
            if (event != null) {
                AnalyticsManager.trackEvent(
                    AnalyticsEvent2(
                        event as String,
                        payLoad
                    )
                );
            }
        } catch (e: Exception) {
            AnalyticsInitHolder.exceptionLogger?.logAndPrintException(e)
        }
        fragment.hideLoader()
        PaymentsHelper.startPayment(
            viewModel,
            data = paymentsData,
            fragment = fragment,
        )
    }

    override fun onDismissed() {
        // A payment is placed only while the fragment's view is RESUMED, so a dismissal that
        // happens after the user has left the screen charges nothing.
        val lifecycle = fragment.viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED
        if (lifecycle) PaymentsHelper.processPayment(fragment, viewModel, paymentsData)
    }
}
