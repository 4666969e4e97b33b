/*
 * Base view model for payment selection: it starts the payment client by fetching init data on an
 * IO coroutine, then exposes toast messages, that init data and the chosen default payment as
 * LiveData. Default payment results arrive through the listener from
 * getDefaultPaymentInstrumentListener, which merges each result with the last selection and then
 * calls open hooks that subclasses override. Init failures go through SdkExceptionHandler, which
 * calls onInitializationFailure and then marks the attempt.
 */
package com.daldelia.quickdelivery.ui.base.payments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvizo.calvizoCommonsKit.base.api.interfaces.ApiRequestFactory
import com.calvizo.calvizoCommonsKit.base.api.interfaces.PagedApiFetcher
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseRvDataHolderImpl
import com.daldelia.quickdelivery.ui.base.payments.models.InitSdkResponse
import com.daldelia.quickdelivery.ui.base.payments.models.PostFetchDefaultAction
import com.daldelia.quickdelivery.ui.base.payments.models.SelectedPaymentInformation
import com.daldelia.quickdelivery.ui.screens.cart.models.CartData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import payments.zomato.commons.model.PaymentSelection
import payments.zomato.commons.paymentkitutils.PaymentActionListener
import payments.zomato.commons.paymentkitutils.PaymentInstrument

abstract class BasePaymentViewModel<T>(
    apiPageFetcher: PagedApiFetcher<out T>,
    baseDataTransformer: ApiRequestFactory<in T>,
    private val repository: PaymentRepository
) : BaseRvDataHolderImpl<T>(apiPageFetcher, baseDataTransformer) {

    /**
     * Used by the coroutine in createPaymentsClient; when that coroutine throws, it calls back
     * into this model.
     */
    private val sdkExceptionHandler = SdkExceptionHandler(this)
    private val mPaymentClientInitialData = MutableLiveData<InitSdkResponse>()
    val mToastMessageLiveData = MutableLiveData<String>()
    private val mSelectedDefaultPaymentInformation =
        MediatorLiveData<SelectedPaymentInformation>()

    /**
     * Subclasses override these defaults; cartAmount 0f becomes "0.0" in the payload that
     * PaymentViewModel builds.
     */
    open val paymentOptionsDetails: CartData.PaymentOptionsDetails?
        get() = null
    open val cartAmount: Float
        get() = 0f

    /**
     * Set to true after an init call finishes or by SdkExceptionHandler; onInitializationFailure
     * reads it to decide whether to post a toast.
     */
    var isClintInitializationAttempted = false
        internal set

    fun createPaymentsClient() {
        viewModelScope.launch(Dispatchers.IO + sdkExceptionHandler) {
            // A null response posts nothing, but the attempt is still marked below.
            repository.api.fetchInitSdk()?.let {
                mPaymentClientInitialData.postValue(it)
            }
            isClintInitializationAttempted = true
        }
    }

    val toastMessageLiveData: LiveData<String>
        get() = mToastMessageLiveData

    val paymentClientInitialData: LiveData<InitSdkResponse>
        get() = mPaymentClientInitialData

    fun getDefaultPaymentInstrumentListener(action: PostFetchDefaultAction): PaymentActionListener {
        return object : PaymentActionListener {
            override fun onStart() {
                // no use of it as of now
            }

            override fun onInstrumentSelected(defaultPaymentInformation: PaymentSelection) {
                // A selection without an instrument keeps the previously selected instrument and
                // takes the new credits info and useCredits flag; the hook below still receives
                // the unmerged selection.
                val instrument = if (defaultPaymentInformation.instrument == null) {
                    PaymentSelection(
                        mSelectedDefaultPaymentInformation.value?.defaultPaymentInformation?.instrument,
                        defaultPaymentInformation.creditsInfo,
                        defaultPaymentInformation.useCredits,
                        null
                    )
                } else defaultPaymentInformation
                mSelectedDefaultPaymentInformation.postValue(
                    SelectedPaymentInformation(
                        instrument, action
                    )
                )
                onDefaultPaymentMethodReceived(defaultPaymentInformation)
            }

            override fun onDismiss() {
                // A dismissal counts as a failure: a toast is posted and the subclass error hook
                // runs with the same text.
                handlePaymentClientErrorMessage("Network error")
                onDefaultPaymentMethodReceiveError("Network error")
            }
        }
    }

    val selectedDefaultPaymentInformation: LiveData<SelectedPaymentInformation>
        get() = mSelectedDefaultPaymentInformation

    fun handlePaymentClientErrorMessage(message: String?) {
        message?.let {
            // Posts a copy of the message
            mToastMessageLiveData.postValue(String(it.toCharArray()))
        }
    }

    open fun onDefaultPaymentMethodReceiveError(message: String?) {}

    open fun onDefaultPaymentMethodReceived(defaultPaymentInformation: PaymentSelection) {}

    open fun onInitializationFailure() {
        // On a first failure from SdkExceptionHandler the flag is still false, because it is set
        // after this call, so no toast appears; later failures show one.
        if (isClintInitializationAttempted) {
            mToastMessageLiveData.postValue("Something went wrong")
        }
        // Observers of selectedDefaultPaymentInformation must accept a null value.
        mSelectedDefaultPaymentInformation.postValue(null)
    }

    fun setFallbackPaymentInformation(instrument: PaymentInstrument) {
        mSelectedDefaultPaymentInformation.postValue(
            SelectedPaymentInformation(
                PaymentSelection(instrument, null, false, null),
                PostFetchDefaultAction.SKIP_CART_RELOAD
            )
        )
    }

}
