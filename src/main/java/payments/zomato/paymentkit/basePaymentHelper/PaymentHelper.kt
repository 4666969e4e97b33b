/*
 * Contract for a checkout payment driver: button handlers, retry, place-order checks, activity
 * results, a suspending Boolean startPayment and orderId.
 */
package payments.zomato.paymentkit.basePaymentHelper

import android.content.Intent

interface PaymentHelper {
    fun resetState()
    fun onCheckoutClicked()
    fun onChangePaymentClicked()
    fun retryPayment()
    fun shouldPlaceOrder(): Boolean
    fun shouldShowCancelAndPlaceOrder(): Boolean
    fun handleActivityResult(requestCode: Int, resultCode: Int, intent: Intent?)
    suspend fun startPayment(data: GenericPaymentSdkData?): Boolean
    val orderId: String?
}
