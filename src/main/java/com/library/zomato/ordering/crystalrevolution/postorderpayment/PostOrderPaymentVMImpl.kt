/*
 * Drives the post-order payment screen. The constructor copies the next-page data into a payment
 * model and starts status polling, and most of the exposed LiveData are the helper's own streams.
 * A mediator turns helper outcomes into loader visibility, toasts and finish events. Starting the
 * SDK, changing method and success all route back to the helper, and dismissPaymentSheet decides
 * between showing order progress and retrying.
 */
package com.library.zomato.ordering.crystalrevolution.postorderpayment

import android.content.Intent
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import payments.zomato.paymentkit.paymentmethods.model.data.NextPageDataSelectPaymentMethod
import java.util.HashMap
import java.util.Locale
import kotlin.coroutines.CoroutineContext

class PostOrderPaymentVMImpl(
    nextPageData: NextPageDataSelectPaymentMethod?,
    val paymentHelper: PostOrderPaymentHelper,
) : ViewModel(), PostOrderViewModel, CoroutineScope {
    private val paymentStatusLD = MutableLiveData<Boolean>()
    override val showToastLD = SingleLiveEvent<String>()
    override val paymentCompletedEvent = SingleLiveEvent<Boolean>()
    /**
     * Shares viewModelScope's job, so launched work is cancelled when the view model is cleared;
     * each launch here swaps Default for IO.
     */
    override val coroutineContext: CoroutineContext = viewModelScope.coroutineContext + Dispatchers.Default
    override val startActivityForResult = paymentHelper.paymentSdkIntentLD
    override val paymentSdkIntentLD = paymentHelper.paymentSdkIntentLD
    override val startPlaceOrderProgress = MutableLiveData<Event<Boolean>>()
    override val paymentFailureLD = paymentHelper.paymentFailureLD
    override val paymentSuccessfulLD = paymentHelper.paymentSuccessfulLD
    override val finishLoaderLD = SingleLiveEvent<Void?>()
    private val closePageLD = SingleLiveEvent<Void?>()
    override val pollingFinishedLD = paymentHelper.pollingFinishedLD
    override val paymentCancelledLD = paymentHelper.paymentCancelledLD
    override val paymentMethodChangeLD = paymentHelper.paymentMethodChangeLD
    override val paymentSdkErrorLD = paymentHelper.paymentSdkErrorLD
    override val openCardNoCvvFlow = paymentHelper.openCardNoCvvFlow
    override val closeCardNoCvvFlow = paymentHelper.closeCardNoCvvFlow

    //Place Order Progress Observers
    override val shouldShowPaymentProgressLoader = MediatorLiveData<Boolean>().apply {
        // A cancel ends the loader only through finishLoaderLD; the mediator itself gets no value.
        addSource(paymentCancelledLD) {
            finishLoaderLD.postValue(null)
        }

        addSource(paymentFailureLD) {
            postValue(false)
        }
        addSource(paymentSuccessfulLD) {
            postValue(false)
        }

        // SDK errors show a toast only when a message is present, but always end the loader.
        addSource(paymentSdkErrorLD) {
            if (!it.isNullOrEmpty()) {
                showToastLD.postValue(it)
            }
            finishLoaderLD.postValue(null)
        }

        // Turns the loader on, then waits in the background for the new method's result.
        addSource(paymentMethodChangeLD) {
            postValue(true)
            onPaymentMethodChange()
        }
    }
    private val paymentModel = PostOrderPaymentModel()

    init {
        // Each field is copied only when non-null, so missing ones keep the model's defaults.
        nextPageData?.resId?.let { paymentModel.resId = it.toInt() }
        nextPageData?.amount?.let { paymentModel.amount = it }
        nextPageData?.tabId?.let { paymentModel.tabId = it }
        nextPageData?.displayAmount?.let { paymentModel.displayAmount = it }
        nextPageData?.source?.let { paymentModel.source = it.value }
        nextPageData?.paymentsData?.let { paymentModel.paymentsData = it }

        paymentHelper.startStatusPolling(this)
    }

    // Waits for the helper to pick up the changed payment method, then continues the payment
    private fun onPaymentMethodChange() {
        // With the error handler added, a failure is logged and the loader finished rather than
        // crashing the app.
        launch(Dispatchers.IO + CoroutineErrorHandler(this@PostOrderPaymentVMImpl)) {
            paymentHelper.awaitPaymentResult()
            dismissPaymentSheet()
        }
    }

    override fun dismissPaymentSheet() {
        val params = HashMap<String, String>().apply {
            put("tab_id", paymentModel.tabId ?: "")
            put("amount", String.format(Locale.US, "%.2f", paymentModel.amount).toDouble().toString())
            put("source", paymentModel.source ?: "")
        }

        paymentHelper.updatePaymentParams(params)
        // A payment still in progress swaps the loader for order-placement progress; otherwise the
        // payment is retried.
        if (paymentHelper.isPaymentInProgress()) {
            shouldShowPaymentProgressLoader.postValue(false)
            startPlaceOrderProgress.postValue(Event(true))
        } else {
            paymentHelper.retryPayment()
        }
    }

    override fun startPaymentSdk() {
        // Set directly, so this must be called on the main thread; the IO block later uses
        // postValue.
        shouldShowPaymentProgressLoader.value = true
        launch(Dispatchers.IO + CoroutineErrorHandler(this@PostOrderPaymentVMImpl)) {
            paymentHelper.startPayment(paymentModel.paymentsData)
            paymentHelper.onChangePaymentClicked()
            shouldShowPaymentProgressLoader.postValue(false)
        }
    }

    override fun onPaymentSuccess() {
        // Shows the loader before retrying; failure or success later posts false.
        shouldShowPaymentProgressLoader.postValue(true)
        paymentHelper.retryPayment()
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        paymentHelper.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onChangePaymentClicked() {
        paymentHelper.onChangePaymentClicked()
    }
}
