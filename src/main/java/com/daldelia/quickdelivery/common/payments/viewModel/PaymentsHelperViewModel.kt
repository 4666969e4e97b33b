/*
 * Extends the base payments view model with two hash requests for a chosen instrument. Each
 * request launches on the IO dispatcher, raises loadingState, calls the repository's API, lowers
 * loadingState and posts a payload. That payload combines the response with the instrument, the
 * amount and the extra parameters. The generic variant reads the entity id and type from the extra
 * parameters and posts to genericPaymentActionPayload. fetchPaymentHash builds its body from the
 * cart id and posts to paymentActionPayload.
 */
package com.daldelia.quickdelivery.common.payments.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.daldelia.quickdelivery.ui.base.payments.PaymentRepository
import com.daldelia.quickdelivery.ui.base.payments.models.GenericPaymentActionPayload
import com.daldelia.quickdelivery.ui.base.payments.models.GenericPaymentHashRequestBody
import com.daldelia.quickdelivery.ui.base.payments.models.PaymentActionPayload
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentUtils2
import com.zomato.commons.common.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import java.util.HashMap

class PaymentsHelperViewModel(repository: PaymentRepository) :
    PaymentsHelperBaseViewModel(repository) {
    val paymentRepository = repository
    val genericPaymentActionPayload = MutableLiveData<GenericPaymentActionPayload>()
    val paymentActionPayload = MutableLiveData<PaymentActionPayload>()

    fun fetchGenericPaymentHash(
        instrument: PaymentInstrument,
        cartAmount: Int,
        extraParam: HashMap<String, String>?
    ) {
        viewModelScope.launch(Dispatchers.IO + defaultExceptionHandler) {
            loadingState.postValue(true)
            val entityId = extraParam?.get("entity_id")
            val entityType = extraParam?.get("entity_type")
            // A missing method id becomes 0 and a missing type becomes an empty string. entity_id
            // must be numeric text, because toInt throws NumberFormatException inside the
            // coroutine otherwise; an absent key leaves it null.
            val body = GenericPaymentHashRequestBody(
                instrument.paymentMethodId?.toInt() ?: 0,
                instrument.paymentMethodType ?: "",
                entityId?.toInt(),
                entityType,
                cartAmount
            )
            val hashResponse =
                paymentRepository.apiService.genericPaymentHash(
                    body
                )
            loadingState.postValue(false)
            // The amount is sent as an Int in the request but stored as a String in the payload.
            genericPaymentActionPayload.postValue(
                GenericPaymentActionPayload(
                    hashResponse.paymentsHash,
                    hashResponse.orderId,
                    instrument,
                    cartAmount.toString(),
                    extraParam,
                    2,
                    hashResponse.skipPaymentClientRequest
                )
            )
        }
    }

    fun fetchPaymentHash(
        instrument: PaymentInstrument,
        cartId: String,
        cartAmount: String,
        extraParam: HashMap<String, String>?
    ) {
        viewModelScope.launch(Dispatchers.IO + defaultExceptionHandler) {
            loadingState.postValue(true)
            val body = PaymentUtils2.createPaymentHashRequestBody(
                cartId = cartId,
                paymentInstrument = instrument
            )
            val hashResponse = paymentRepository.apiService.fetchPaymentHash(body)
            loadingState.postValue(false)
            // cartAmount and extraParam only pass through to the payload; the request body uses
            // just the cart id and the instrument.
            paymentActionPayload.postValue(
                PaymentActionPayload(
                    hashResponse.zomatoPaymentHashMeta,
                    instrument,
                    cartAmount,
                    extraParam,
                    2,
                    hashResponse.zomatoPaymentHashMeta.skipPaymentClientRequest
                )
            )
        }
    }

    /**
     * Posted true before each hash request and false once its response arrives. It is declared
     * after the methods but initialised when the instance is built, before either method can run.
     */
    val loadingState = SingleLiveEvent<Boolean>()
}
