package payments.zomato.paymentkit.basePaymentHelper

import com.zomato.commons.common.SingleLiveEvent

/**
 * The cart side a payment helper talks back to: payment outcome streams and the change-payment click.
 */
interface PaymentHelperCommunicator {
    fun getPaymentCancelledLD(): SingleLiveEvent<Void?>
    fun getPaymentSuccessfulLD(): SingleLiveEvent<PaymentSuccessData?>
    fun getPaymentSdkErrorLD(): SingleLiveEvent<String?>
    fun getPaymentMethodChangeLD(): SingleLiveEvent<Void?>
    fun onChangePaymentClicked()
}
