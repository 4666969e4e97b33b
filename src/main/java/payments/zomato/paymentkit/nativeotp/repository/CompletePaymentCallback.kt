/*
 * Handles the reply to a complete-payment call in the native OTP flow, logs each outcome to
 * PaymentTracker and publishes the result through the repository's LiveData. A successful reply
 * with a body sets completePaymentData. A null reply goes straight to handleFailure. A bad code or
 * empty body first records a completed-state metric, then also goes to handleFailure.
 * handleFailure records a failed-state metric and posts Unit to completionSignal. On each call,
 * observers get either data or the completion signal, never both.
 */
package payments.zomato.paymentkit.nativeotp.repository

import android.util.Log
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics
import com.zomato.commons.helpers.ListUtils2
import payments.zomato.paymentkit.models.completePayment.CompletePaymentData
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.tracking.PaymentTracker
import retrofit2.Call
import retrofit2.Response

class CompletePaymentCallback(val trackId: String?,
                              val isTracked: Boolean?,
                              val orderId: String?,
                              val repository: NativeOTPRepository,
                              val checkoutUrl: String?,
                              val responseUrl: String?,
                              val amount: String?,
                              val isInternetConnected: Boolean?)
    : APICallback<CompletePaymentData.CompletePaymentResponse>() {

    override fun handleFailure(call: Call<CompletePaymentData.CompletePaymentResponse>?, t: Throwable?) {
        PaymentTracker.trackEvent("CompletePaymentCallFailed", Log.getStackTraceString(t), null, orderId, trackId)
        // The with block brings the companion object into scope as dispatch receiver, which is
        // needed to call trackCompletePayment, an extension declared inside it.
        with(NativeOTPRepository) {
            repository.trackCompletePayment(
                AppOrderTransactionMetrics.FlowState.FLOW_STATE_API_FAILED,
                orderId,
                trackId,
                checkoutUrl,
                responseUrl,
                amount,
                isInternetConnected,
                apiMessage = "inside onFailureImpl",
                error = t?.message,
                stackTrace = Log.getStackTraceString(t),
                exceptionName = t?.javaClass?.canonicalName
            )
        }

        // Posts Unit so observers learn the call ended without data; assigning value uses
        // setValue, which LiveData allows only on the main thread.
        repository.completionSignal.value = Unit

    }

    override fun handleResponse(call: Call<CompletePaymentData.CompletePaymentResponse>?,
                                response: Response<CompletePaymentData.CompletePaymentResponse>?) {
        if (response == null) {
            handleFailure(call, null)
        } else if (!response.isSuccessful || response.body() == null) {
            PaymentTracker.trackEvent("CompletePaymentCallFailed", null, isTracked?.let { ListUtils2.booleanToString(it) }, orderId, trackId)
            with(NativeOTPRepository) {
                repository.trackCompletePayment(
                    AppOrderTransactionMetrics.FlowState.FLOW_STATE_API_COMPLETED,
                    orderId,
                    trackId,
                    checkoutUrl,
                    responseUrl,
                    amount,
                    isInternetConnected,
                    response.body(),
                    apiMessage = "Either response body is null or response code is not in range of 200-300",
                    retryCount = response.code()
                )
            }
            handleFailure(call, null)
        } else {
            PaymentTracker.trackEvent("CompletePaymentCallSuccess", trackId, isTracked?.let { ListUtils2.booleanToString(it) }, response.body()?.getCompletePaymentData()?.getStatus(), orderId)
            with(NativeOTPRepository) {
                repository.trackCompletePayment(
                    AppOrderTransactionMetrics.FlowState.FLOW_STATE_API_COMPLETED,
                    orderId,
                    trackId,
                    checkoutUrl,
                    responseUrl,
                    amount,
                    isInternetConnected,
                    retryCount = response.code(),
                    response = response.body()
                )
            }
            // Publishes only the inner payload, taken from a body already checked as non-null
            // above.
            repository.completePaymentData.value = response.body()?.getCompletePaymentData()
        }
    }

}
