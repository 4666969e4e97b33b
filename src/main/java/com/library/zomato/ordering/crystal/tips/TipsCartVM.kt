/*
 * Contract for the tips cart view model built on the payment helper. Callers feed it request
 * params, a coroutine scope and a service type. It exposes the cart button state and the payment
 * kit results as LiveData, and acts as place-order info for the payment kit.
 */
package com.library.zomato.ordering.crystal.tips

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.lib.snippets.GenericCartButton
import kotlinx.coroutines.CoroutineScope
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelper
import payments.zomato.paymentkit.basePaymentHelper.CartPlaceOrderInfo
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentStatusInfo
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.models.NoCvvDetailsData

interface TipsCartVM : PaymentHelper, CartPlaceOrderInfo {

    fun updateParams(params: HashMap<String, String?>)

    fun getPaymentInstrumentValue(): PaymentInstrument?

    fun attachScope(scope: CoroutineScope)

    fun setServiceType(string: String?)

    fun updateCartButton()

    fun getPaymentResultLD(): SingleLiveEvent<Void>

    val cartButtonDataLD: MutableLiveData<GenericCartButton.GenericCartButtonData>

    /**
     * Carries each payment SDK launch as an Intent with an Int, one-shot so a launch is not
     * replayed when the observer attaches again.
     */
    val paymentSdkIntentLD: SingleLiveEvent<Pair<Intent, Int>>

    fun getPaymentFailureLD(): SingleLiveEvent<PaymentFailureData>

    fun getPaymentSuccessfulLD(): SingleLiveEvent<CartPaymentStatusInfo>

    fun getPaymentCancelledLD(): SingleLiveEvent<Void>

    fun getPaymentSdkErrorLD(): SingleLiveEvent<String>

    fun getOpenCardNoCvvFlow(): LiveData<NoCvvDetailsData>

    fun getCloseCardNoCvvFlow(): SingleLiveEvent<Void>
}
