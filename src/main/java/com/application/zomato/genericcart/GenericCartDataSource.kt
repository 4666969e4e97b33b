/*
 * Describes what the cart screen needs from its data layer beyond the payment helper and listener
 * contracts. That covers observable loading state and cart button data, one-shot tracking and
 * click-action events, the selected payment instrument, and payment SDK intents paired with a
 * request code, all driven from a coroutine scope handed in through startScope.
 */
package com.application.zomato.genericcart

import android.content.Intent
import androidx.lifecycle.LiveData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.snippets.GenericCartButton
import kotlinx.coroutines.CoroutineScope
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelper
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperListener

interface GenericCartDataSource : PaymentHelper, PaymentHelperListener {
    fun startScope(coroutineScope: CoroutineScope)
    fun getLoadingState(): LiveData<Boolean>
    fun getTrackingEvents(): SingleLiveEvent<Map<String, String>>
    fun getSelectedPaymentInstrument(): PaymentInstrument?
    fun setPaymentExtras(paymentExtras: HashMap<String, Any?>)
    fun getClickActionEvent(): SingleLiveEvent<ActionItemData?>
    val cartButtonDataLD: LiveData<GenericCartButton.GenericCartButtonData>
    val paymentSdkIntentLD: SingleLiveEvent<Pair<Intent, Int>>
}
