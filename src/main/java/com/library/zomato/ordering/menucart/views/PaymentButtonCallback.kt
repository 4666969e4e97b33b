/*
 * Handles the payment section's retry, change, dismiss and pay taps. Change and dismiss request a
 * next action from the view model, and pay refetches the cart with the chosen payment data; tap
 * tracking follows. Dismiss and pay also record that the payment failure was dismissed. They then
 * scroll the fragment to the end of its info section 100 ms later.
 */
package com.library.zomato.ordering.menucart.views

import android.os.Handler
import com.library.zomato.ordering.data.PaymentsDataWrapper
import com.library.zomato.ordering.menucart.rv.viewholders.PaymentsSectionViewHolder
import com.library.zomato.ordering.menucart.viewmodels.PaymentFailureAction
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.ui.atomiclib.data.button.ButtonData
import payments.zomato.paymentkit.basePaymentHelper.NextActionType

class PaymentButtonCallback(private val fragment: BaseCartFragment) : PaymentsSectionViewHolder.PaymentsSectionListener {
    override fun onRetryClicked(data: ButtonData?) {
        // A retry only sends an impression event for the button; nothing is retried here.
        if (fragment.cartViewModel != null && data != null) {
            UIKitTrackingDispatcher.dispatchAllTrackingData(data, "impression", null, null, null)
        }
    }

    override fun onChangeClicked(data: ButtonData?) {
        fragment.cartViewModel?.let {
            // CHANGE_PAYMENT is requested before the tap is tracked.
            it.performNextAction(NextActionType.CHANGE_PAYMENT)
        }
        fragment.cartViewModel?.let {
            if (data != null) {
                UIKitTrackingDispatcher.dispatchAllTrackingData(data, "tap", null, null, null)
            }
        }
    }

    override fun onCrossClicked(data: ButtonData?) {
        fragment.cartViewModel?.let {
            // Dismissing the failure requests RETRY_PLACE_ORDER, not just a close.
            it.performNextAction(NextActionType.RETRY_PLACE_ORDER)
        }
        fragment.cartViewModel?.let {
            if (data != null) {
                UIKitTrackingDispatcher.dispatchAllTrackingData(data, "tap", null, null, null)
            }
        }
        fragment.cartViewModel?.trackPaymentFailureDismissed()
        // Handler() with no looper binds to the calling thread's looper, so this must run on a
        // thread that has one.
        Handler().postDelayed({ fragment.scrollToInfoSectionEnd() }, 100)
    }

    override fun onPaymentButtonClicked(paymentsDataWrapper: PaymentsDataWrapper, data: ButtonData?) {
        fragment.cartViewModel?.let { viewModel ->
            val cartRepo = viewModel.cartRepo
            // The PaymentFailureAction built from the view model and payment data is passed to
            // fetchCart as its callback.
            val payLaterCallback = PaymentFailureAction(viewModel, paymentsDataWrapper)
            // If paymentData is null no fetch happens, but the tracking, dismissal and scroll
            // below still run.
            paymentsDataWrapper.paymentData?.run {
                cartRepo.fetchCart(false, this, payLaterCallback)
            }
        }
        if (fragment.cartViewModel != null) {
            UIKitTrackingDispatcher.dispatchAllTrackingData(data, "tap", null, null, null)
        }
        fragment.cartViewModel?.trackPaymentFailureDismissed()
        Handler().postDelayed({ fragment.scrollToInfoSectionEnd() }, 100)
    }
}
