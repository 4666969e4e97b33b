/*
 * Declares the payment side of the cart. It combines the payment kit's helper and callback roles
 * with cart-specific state that the view model reads, such as the cart id, the chosen instrument
 * and the button data.
 */
package com.application.zomato.feedingindia.cartPage.domain

import androidx.lifecycle.LiveData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.lib.snippets.GenericCartButton
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelper
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperCallbacks

interface FeedingIndiaCartPaymentBridge : PaymentHelper, PaymentHelperCallbacks {
    val cartId: String
    /**
     * Fires with no payload when payment completes; SingleLiveEvent is meant for one-time delivery
     * rather than replaying state.
     */
    val paymentCompletedLD: SingleLiveEvent<Void?>
    val selectedPaymentInstrument: PaymentInstrument?
    fun attachScope(scope: CoroutineScope)
    fun updateChangeMap(changeMap: HashMap<String, String>)
    val cartButtonDataLD: LiveData<GenericCartButton.GenericCartButtonData?>
}
