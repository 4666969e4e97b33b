/*
 * Declares the checkout payment surface the cart screen observes and drives. It exposes cart
 * button, failure, success, cancel, blocker and activity-result streams as LiveData. It also
 * offers payment control: selected instrument, pending and checkout-enabled flags, a suspending
 * SDK launch, checkout clicks, retry, activity result handling, and clearing or resetting payment
 * state. A coroutine scope is supplied through attachCoroutineScope.
 */
package com.library.zomato.ordering.dine.checkoutCart.domain

import android.content.Intent
import androidx.lifecycle.LiveData
import com.library.zomato.ordering.dine.checkoutCart.data.DinePaymentSdkData
import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentFailureUIData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.lib.data.action.BlockerData
import com.zomato.ui.lib.snippets.GenericCartButton
import kotlinx.coroutines.CoroutineScope
import payments.zomato.commons.paymentkitutils.PaymentInstrument

interface DineCheckoutCartPaymentContract {

    val cartButtonDataLD: LiveData<GenericCartButton.GenericCartButtonData>

    fun getSelectedPaymentInstrument(): PaymentInstrument?
    val paymentFailureLD: SingleLiveEvent<DineCartPaymentFailureUIData>
    val paymentSuccessfulLD: SingleLiveEvent<String>
    val paymentCancelledLD: SingleLiveEvent<Void?>
    fun attachCoroutineScope(scope: CoroutineScope)
    val isPaymentPending: Boolean

    /**
     * Check if checkout/payment can be initiated.
     */
    val isCheckoutEnabled: Boolean

    /**
     * Suspends until the payment SDK flow reports back; the shown DineCheckoutCartPaymentCallback
     * resumes it with true on dismissal or instrument selection.
     */
    suspend fun startPaymentSdk(data: DinePaymentSdkData?): Boolean
    fun onCheckoutClicked()
    /*
    Blockers
    */
    val blockerLD: SingleLiveEvent<BlockerData>

    val paymentActivityResultLD: SingleLiveEvent<Pair<Intent, Int>>
    fun retryPayment()

    /**
     * Receives Android activity results for routing back into the payment flow.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun clearPaymentState()

    fun resetPaymentSession()
}
