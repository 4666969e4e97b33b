/*
 * Sends a payment cancellation to the server, reports progress through a LiveData and retries on
 * failure. cancelPayment logs an initiated event, posts loading, builds a form with track_id and
 * reason_code, and enqueues the call. A failure or a reply that is not a success logs a failed
 * event and calls cancelPayment again while retryCount is below 3; otherwise it posts error.
 * retryCount is shared across attempts, so each attempt's tracking events carry its own attempt
 * number. If repository is null, nothing is enqueued and liveData stays at loading.
 */
package payments.zomato.paymentkit.cancellation

import androidx.lifecycle.MutableLiveData
import okhttp3.FormBody
import payments.zomato.network.ApiResponse2
import payments.zomato.network.Resource
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.paymentmethods.repository.PaymentMethodsApi
import payments.zomato.paymentkit.paymentszomato.utils.FormBodyUtils
import payments.zomato.paymentkit.tracking.PaymentTracker
import retrofit2.Call
import retrofit2.Response

class CancellationViewModel(val request: CancellationRequest, val repository: PaymentMethodsApi?) {
    /**
     * Number of the current attempt, starting at 1 and never reset. After the error state is
     * posted, calling cancelPayment again makes one more attempt, and if that fails it posts error
     * again.
     */
    var retryCount: Int = 1
    val liveData = MutableLiveData<Resource<Unit>>()


    fun cancelPayment() {
        PaymentTracker.trackEvent(
            "SDKCancelPaymentInitiated",
            request.trackId,
            retryCount.toString()
        )
        val builder = FormBody.Builder()
        FormBodyUtils.addField(builder, "track_id", request.trackId)
        FormBodyUtils.addField(builder, "reason_code", request.reasonCode)
        // Posted on every attempt, so observers see loading again before each retry.
        liveData.setValue(Resource.loading())
        repository?.cancelPayment(builder.build())?.enqueue(object :
            APICallback<ApiResponse2<CancellationResponse>>() {
            override fun handleFailure(
                call: Call<ApiResponse2<CancellationResponse>>?,
                t: Throwable?
            ) {
                PaymentTracker.trackEvent(
                    "SDKCancelPaymentFailed",
                    request.trackId,
                    retryCount.toString()
                )
                // at most three attempts in total
                if (retryCount < 3) {
                    // Example: the first failure raises 1 to 2 and retries, the second raises 2 to
                    // 3 and retries, and the third failure posts error.
                    retryCount++
                    cancelPayment()
                } else {
                    liveData.setValue(Resource.error())
                }
            }

            override fun handleResponse(
                call: Call<ApiResponse2<CancellationResponse>>,
                response: Response<ApiResponse2<CancellationResponse>>
            ) {
                val body = response.body()
                // A success needs an HTTP 2xx code, a parsed body and a status exactly equal to
                // "success". Any other status, a missing inner response or an error code goes down
                // the retry path.
                if (response.isSuccessful && body != null && body.response?.status == "success") {
                    PaymentTracker.trackEvent(
                        "SDKCancelPaymentSucceeded",
                        request.trackId,
                        retryCount.toString()
                    )
                    liveData.setValue(Resource.success(Unit))
                } else handleFailure(call, null)
            }

        })
    }

}
