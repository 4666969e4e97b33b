/*
 * Abstracts requesting a payment's status by track id and retry count, with the result delivered
 * through an APICallback.
 */
package payments.zomato.paymentkit.verification.data

import payments.zomato.paymentkit.models.verifyPayment.VerifyPaymentApiResponse
import payments.zomato.paymentkit.network.APICallback

interface PaymentStatusFetcher {

    fun fetchStatus(trackId: String, retryCount: Int, apiCallback: APICallback<VerifyPaymentApiResponse.Container?>)
}
