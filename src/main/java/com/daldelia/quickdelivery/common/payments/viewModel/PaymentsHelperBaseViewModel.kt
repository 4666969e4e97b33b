/*
 * Base view model that fetches the payments SDK initialisation response on the IO dispatcher and
 * exposes that response, error messages and the default payment selection as LiveData. A failure
 * in the coroutine goes to ExceptionHandler, which clears defaultPaymentInfo and marks the model
 * initialised. The fetch and the handler share the initialized flag, which starts false. A failure
 * during the first createPaymentsClient therefore posts no error message, and later failures do.
 */
package com.daldelia.quickdelivery.common.payments.viewModel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.daldelia.quickdelivery.ui.base.payments.PaymentRepository
import com.daldelia.quickdelivery.ui.base.payments.models.InitSdkResponse
import com.daldelia.quickdelivery.ui.base.payments.models.SelectedPaymentInformation
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class PaymentsHelperBaseViewModel(val repository: PaymentRepository) :
    BaseViewModel() {
    var initialized = false
    val exceptionHandler = ExceptionHandler(this)

    class ExceptionHandler(private val model: PaymentsHelperBaseViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        // The flag is read before it is set, so only failures after initialisation reach
        // errorMessage, and defaultPaymentInfo is cleared on every failure.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The error message is only shown once the client has been initialised
            if (model.initialized) model.errorMessage.postValue("Something went wrong")
            model.defaultPaymentInfo.postValue(null)
            model.initialized = true
        }
    }

    val sdkResponse = MutableLiveData<InitSdkResponse>()
    val errorMessage = MutableLiveData<String>()
    val defaultPaymentInfo = MediatorLiveData<SelectedPaymentInformation>()

    // Fetches the response needed to initialise the payments SDK
    fun createPaymentsClient() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // A null response posts nothing, but the model is still marked initialised.
            repository.apiService.fetchInitSdk()?.let { sdkResponse.postValue(it) }
            initialized = true
        }
    }
}
