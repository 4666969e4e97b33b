/*
 * Defines the contract between the post-order payment screen and its view model, built on the
 * payment kit's live data provider. The screen observes the events and live data, and it sends
 * activity results and user actions back through the methods.
 */
package com.library.zomato.ordering.crystalrevolution.postorderpayment

import android.content.Intent
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import payments.zomato.paymentkit.basePaymentHelper.PaymentLiveDataProvider

interface PostOrderViewModel : PaymentLiveDataProvider {
    /**
     * Observers dismiss the payment sheet only when the event carries true.
     */
    val paymentCompletedEvent: SingleLiveEvent<Boolean>
    /**
     * Carries an Intent and a request code, and the matching result is expected back through
     * handleActivityResult.
     */
    val startActivityForResult: SingleLiveEvent<out Pair<Intent, Int>?>
    val startPlaceOrderProgress: MutableLiveData<Event<Boolean>>
    val shouldShowPaymentProgressLoader: MediatorLiveData<Boolean>
    /**
     * Typed as Void?, so the event carries no data and only signals that the loader should close.
     */
    val finishLoaderLD: SingleLiveEvent<Void?>
    val showToastLD: SingleLiveEvent<String>
    fun handleActivityResult(requestCode: Int, resultCode: Int, intent: Intent?)
    fun dismissPaymentSheet()
    fun onChangePaymentClicked()
    fun onPaymentSuccess()
    fun startPaymentSdk()
}
