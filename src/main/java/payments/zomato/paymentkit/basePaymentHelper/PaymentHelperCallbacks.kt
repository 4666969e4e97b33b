/*
 * The streams a cart view model exposes for payment events. All but one are one-shot
 * SingleLiveEvents. The no-CVV opening stream is plain LiveData, so it keeps its last value for
 * new observers.
 */
package payments.zomato.paymentkit.basePaymentHelper

import android.content.Intent
import androidx.lifecycle.LiveData
import com.zomato.commons.common.SingleLiveEvent
import payments.zomato.paymentkit.models.NoCvvDetailsData

/**
 * The payment events a cart view model passes on from its payment helper.
 */
interface PaymentHelperCallbacks {
    /**
     * Each event carries an intent to launch and its request code.
     */
    fun getStartActivityForResult(): SingleLiveEvent<Pair<Intent, Int>>
    fun getPaymentFailureLD(): SingleLiveEvent<PaymentFailureData?>
    fun getPaymentSuccessfulLD(): SingleLiveEvent<PaymentSuccessData?>
    fun getPaymentCancelledLD(): SingleLiveEvent<Void?>
    fun getPaymentSdkErrorLD(): SingleLiveEvent<String?>
    fun getOpenCardNoCvvFlow(): LiveData<NoCvvDetailsData?>
    fun getCloseCardNoCvvFlow(): SingleLiveEvent<Void?>
}
