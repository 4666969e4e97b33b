/*
 * Exposes the payment flow's UI events as observable streams: the no-CVV card flow, failure,
 * method change, success, cancellation, SDK errors, SDK intents and polling completion.
 * openCardNoCvvFlow is plain LiveData; every other stream is a SingleLiveEvent.
 */
package payments.zomato.paymentkit.basePaymentHelper

import android.content.Intent

import androidx.lifecycle.LiveData

import com.zomato.commons.common.SingleLiveEvent

import kotlin.Pair
import kotlin.Triple

import payments.zomato.paymentkit.models.NoCvvDetailsData

interface PaymentLiveDataProvider {
    val openCardNoCvvFlow: LiveData<NoCvvDetailsData>
    val closeCardNoCvvFlow: SingleLiveEvent<Void>
    val paymentFailureLD: SingleLiveEvent<PaymentFailureData>
    val paymentMethodChangeLD: SingleLiveEvent<out Void?>
    val paymentSuccessfulLD: SingleLiveEvent<CartPaymentStatusInfo>
    val paymentCancelledLD: SingleLiveEvent<Void>
    val paymentSdkErrorLD: SingleLiveEvent<String>
    /**
     * Carries an Intent paired with an Int for the observer to act on.
     */
    val paymentSdkIntentLD: SingleLiveEvent<out Pair<Intent, Int>?>
    val pollingFinishedLD: SingleLiveEvent<out Triple<Long, Int?, String>?>

}
