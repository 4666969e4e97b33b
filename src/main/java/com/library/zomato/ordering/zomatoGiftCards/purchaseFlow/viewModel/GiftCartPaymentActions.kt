/*
 * Extends the payment kit's PaymentHelper and LiveData provider with the gift cart's own payment
 * steps: showing the payment sheet, placing an order and reporting failures and errors. It also
 * exposes the order id, the chosen instrument and the cart button state. launchInScope runs in a
 * coroutine scope that the caller supplies.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftPlaceOrderRequestData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.library.paymentskit.PaymentKit
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.snippets.GenericCartButton
import kotlinx.coroutines.CoroutineScope
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelper
import payments.zomato.paymentkit.basePaymentHelper.PaymentLiveDataProvider

interface GiftCartPaymentActions : PaymentHelper, PaymentLiveDataProvider {
    fun showPaymentError(errorMessage: String?)
    fun onPaymentFailure()
    fun launchInScope(scopeType: CoroutineScope)
    fun placeOrder(data: GiftPlaceOrderRequestData?)
    fun showPaymentSheet()

    val orderId2: String
    val paymentHelper: PaymentKit?
    /** The base payment helper's instrument; set when the user picks a method. */
    var paymentInstrument: PaymentInstrument?
    val actionEvent: SingleLiveEvent<ActionItemData?>
    val cartButtonDataLD: LiveData<GenericCartButton.GenericCartButtonData?>
    /**
     * Carries no payload, so the firing of the event is itself the signal.
     */
    val closeEvent: SingleLiveEvent<Void?>
}
