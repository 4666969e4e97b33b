/*
 * Queues a verifyPaymentStatus request on the SDK's shared repository, which reports to the given
 * callback.
 */
package payments.zomato.paymentkit.verification.data

import payments.zomato.paymentkit.models.verifyPayment.VerifyPaymentApiResponse
import payments.zomato.paymentkit.network.APICallback

import payments.zomato.paymentkit.common.PaymentsSdk

class PaymentStatusFetcherImpl: PaymentStatusFetcher {

    override fun fetchStatus(trackId: String, retryCount: Int, apiCallback: APICallback<VerifyPaymentApiResponse.Container?>){
        // If the repository or its call is null, nothing is queued and the callback never runs.
        PaymentsSdk.paymentsRepository?.verifyPaymentStatus(trackId, retryCount)?.enqueue(apiCallback)
    }
}
