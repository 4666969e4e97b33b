/*
 * The same events, as a screen sees them. Out-projections let an implementation expose streams of
 * subtypes. The failure stream alone is typed non-null and invariant.
 */
package payments.zomato.paymentkit.basePaymentHelper

import androidx.lifecycle.LiveData
import com.zomato.commons.common.SingleLiveEvent
import payments.zomato.paymentkit.models.NoCvvDetailsData

/**
 * The payment events a cart screen observes on its payment helper.
 */
interface PaymentHelperListener {
    val paymentFailureLD: SingleLiveEvent<PaymentFailureData>
    val paymentSuccessfulLD: SingleLiveEvent<out CartPaymentStatusInfo?>
    val paymentCancelledLD: SingleLiveEvent<out Void?>
    val openCardNoCvvFlow: LiveData<out NoCvvDetailsData?>
    val closeCardNoCvvFlow: SingleLiveEvent<out Void?>
}
