/*
 * Contract between the cart screen and a payment helper. It combines the PaymentHelper and
 * PaymentHelperListener roles. The screen observes the streams exposed here: cart button data,
 * actions, status maps, method changes, in-progress signals, SDK intents and SDK errors. It drives
 * the helper through startPayment, setExtraParams, setHost and onCartRefresh.
 */
package com.zomato.dining.zomatoPayV3.payment

import android.content.Intent
import androidx.lifecycle.LiveData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.snippets.GenericCartButton
import kotlinx.coroutines.CoroutineScope
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelper
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperCommunicator
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperListener

interface ZomatoPayV2PaymentHost : PaymentHelper, PaymentHelperListener {
    val cartButtonDataLD: LiveData<GenericCartButton.GenericCartButtonData?>
    val paymentInstrument: PaymentInstrument?

    fun startPayment(lifecycleScope: CoroutineScope)

    fun getActionEvents(): SingleLiveEvent<ActionItemData?>

    /**
     * Status events carry their payload as a string key-value map.
     */
    fun getPaymentStatusEvents(): SingleLiveEvent<Map<String, String>>

    fun setExtraParams(extraParams: HashMap<String, String>)

    /**
     * The cart screen that payment outcomes are reported back to.
     */
    fun setHost(host: PaymentHelperCommunicator)

    val paymentMethodChangeLD: SingleLiveEvent<Void?>

    /**
     * Single-fire event that signals a payment is in progress.
     */
    fun getPaymentInProgressLD(): SingleLiveEvent<Void?>

    /**
     * Intents (with request codes) the payment SDK asks the screen to start for a result.
     */
    val paymentSdkIntentLD: SingleLiveEvent<out Pair<Intent, Int>?>

    /**
     * Emits SDK error messages, which may be null.
     */
    fun getPaymentSdkErrorLD(): SingleLiveEvent<String?>

    fun onCartRefresh()

    fun isCloseIntentFlowForPayment(): Boolean

    /**
     * Tells the screen whether to show the processing-payment state.
     */
    fun shouldShowProcessingPayment(): Boolean
}
