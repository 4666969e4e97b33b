/*
 * Extends the payment helper and live-data provider contracts with cart-specific state. Callers
 * can observe a loading flag and the cart button data, and receive one-shot tracking and action
 * events. The selected payment instrument can be read, and setScope and setExtraParams take a
 * coroutine scope and a map of extra parameters.
 */
package com.zomato.cartkit.genericcartV2

import androidx.lifecycle.LiveData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.snippets.GenericCartButton
import kotlinx.coroutines.CoroutineScope
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelper
import payments.zomato.paymentkit.basePaymentHelper.PaymentLiveDataProvider

interface CartPaymentHelper: PaymentHelper, PaymentLiveDataProvider {
    val loadingLD: LiveData<Boolean>

    fun setScope(scope: CoroutineScope)

    /**
     * Emits once per event, with a map of tracking keys to string values.
     */
    val trackingDataEvent: SingleLiveEvent<Map<String, String>>

    val paymentInstrument: PaymentInstrument?

    fun setExtraParams(map: HashMap<String, Any>)

    val cartButtonDataLD: LiveData<GenericCartButton.GenericCartButtonData?>

    val actionEvent: SingleLiveEvent<ActionItemData?>
}
