/*
 * Declares the checkout and payment side of the sub-order cart: enabling checkout, choosing an
 * instrument, running the payment SDK, and starting, retrying and resetting payment. It also
 * routes activity results. Outcomes are exposed as observable streams for success, failure,
 * cancellation, blockers and activity launches.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

import android.content.Intent
import androidx.lifecycle.LiveData
import com.library.zomato.ordering.dine.checkoutCart.data.DinePaymentSdkData
import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentFailureUIData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.lib.data.action.BlockerData
import com.zomato.ui.lib.snippets.GenericCartButton
import java.util.HashMap
import kotlin.Pair
import kotlinx.coroutines.CoroutineScope
import payments.zomato.commons.paymentkitutils.PaymentInstrument

interface DineSuborderCartCheckoutUi {

    fun attachScope(scope: CoroutineScope)

    fun isCheckoutEnabled(): Boolean

    fun resetPaymentState()

    fun retryPayment()

    fun onCheckoutClicked()

    suspend fun processPaymentSdk(data: DinePaymentSdkData?): Boolean

    fun getSelectedInstrument(): PaymentInstrument?

    fun initiatePayment(finalPayload: HashMap<String, String>)

    val paymentSuccessfulLD: SingleLiveEvent<String>
    val activityResultLD: SingleLiveEvent<Pair<Intent, Int>>

    /**
     * Button state is plain LiveData, while the other outputs are SingleLiveEvent.
     */
    val cartButtonDataLD: LiveData<GenericCartButton.GenericCartButtonData>
    val paymentFailureLD: SingleLiveEvent<DineCartPaymentFailureUIData>
    /**
     * Void? carries no data; the emission itself is the signal.
     */
    val paymentCancelledLD: SingleLiveEvent<Void?>
    val blockerDataLD: SingleLiveEvent<BlockerData?>

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun isPaymentInProgress(): Boolean

    fun onPaymentStarted()
}
