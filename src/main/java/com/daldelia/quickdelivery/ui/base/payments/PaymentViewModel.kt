/*
 * Adds order hash generation to the base payment model: getPaymentHashResponse asks for a hash for
 * the cart and instrument on an IO coroutine and posts a PaymentActionPayload for the screen to
 * act on. Subclasses supply cartId and the loading callbacks that wrap the network call. If the
 * call throws, paymentHashExceptionHandler ends the loading and posts a toast.
 */
package com.daldelia.quickdelivery.ui.base.payments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvizo.calvizoCommonsKit.base.api.interfaces.ApiRequestFactory
import com.calvizo.calvizoCommonsKit.base.api.interfaces.PagedApiFetcher
import com.calvizo.calvizoCommonsKit.network.helpers.ExceptionHandlerHelper
import com.daldelia.quickdelivery.ui.base.payments.models.InitSdkResponse
import com.daldelia.quickdelivery.ui.base.payments.models.PaymentActionPayload
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import payments.zomato.commons.paymentkitutils.PaymentInstrument

abstract class PaymentViewModel<T>(
    apiPageFetcher: PagedApiFetcher<out T>,
    baseDataTransformer: ApiRequestFactory<in T>,
    private val repository: PaymentRepository
) : BasePaymentViewModel<T>(apiPageFetcher, baseDataTransformer, repository) {

    /**
     * Runs only when the hash coroutine throws, so the loading started inside it is closed here
     * rather than by the later finishPaymentsLoading call.
     */
    private val paymentHashExceptionHandler = ExceptionHandlerHelper.createExceptionHandler { _, _ ->
        finishPaymentsLoading()
        mToastMessageLiveData.postValue("Failed to generate order. Please try again after some time")
    }
    private val mPaymentClientInitialData = MutableLiveData<InitSdkResponse>()
    private val mPaymentTransactionHash = MutableLiveData<PaymentActionPayload>()

    abstract fun startPaymentsLoading()
    abstract fun finishPaymentsLoading()

    abstract val cartId: String

    fun getPaymentHashResponse(
        instrument: PaymentInstrument,
        extraParam: HashMap<String, String>? = null
    ) {
        // Exceptions go to paymentHashExceptionHandler, which finishes loading and posts a
        // failure message.
        viewModelScope.launch(Dispatchers.IO + paymentHashExceptionHandler) {
            // Both loading callbacks are called from the IO dispatcher, not the main thread.
            startPaymentsLoading()
            val request = PaymentUtils2.createPaymentHashRequestBody(cartId, instrument)
            val response = repository.api.fetchPaymentHash(request)
            finishPaymentsLoading()
            // cartAmount is sent as text, so 249.5f becomes "249.5"; skipPaymentClientRequest is
            // copied from the hash metadata.
            mPaymentTransactionHash.postValue(
                PaymentActionPayload(
                    response.zomatoPaymentHashMeta,
                    instrument,
                    cartAmount.toString(),
                    extraParam,
                    2,
                    skipPaymentClientRequest = response.zomatoPaymentHashMeta.skipPaymentClientRequest
                )
            )
        }
    }

    val paymentTransactionHash: LiveData<PaymentActionPayload>
        get() = mPaymentTransactionHash
}
