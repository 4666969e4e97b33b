/*
 * Receives the outcome of the retry-payment-methods request, records a tracking event for it and
 * writes the result into the holder's shared _responseLiveData, which readers see as
 * responseLiveData. A reply counts as a success only when the HTTP code is 2xx and the body is
 * present. Any other reply is tracked as API completed and then passed to handleFailure, so it
 * ends as Resource.error with a second, failed event. Network failures go straight to
 * handleFailure.
 */
package payments.zomato.paymentkit.retry.repository

import android.util.Log
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.EventName
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.FlowState
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.network.ApiResponse2
import payments.zomato.network.Resource
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.paymentmethods.models.RetryPaymentResponse
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.tracking.PaymentTracker
import retrofit2.Call
import retrofit2.Response

/**
 * Built once per request by RetryRepositoryHolder.fetchRetryPaymentMethods. Request and instrument
 * only feed tracking fields, so a null for either leaves the amount or payment-method id empty in
 * the events.
 */
class RetryPaymentCallback(
    val request: PaymentMethodRequest?,
    val instrument: PaymentInstrument?,
    val retryRepository: RetryRepositoryHolder,
) : APICallback<ApiResponse2<RetryPaymentResponse>>() {
    override fun handleFailure(
        call: Call<ApiResponse2<RetryPaymentResponse>>?,
        t: Throwable?,
    ) {
        val eventName = EventName.EVENT_RETRY_BOTTOMSHEET_FLOW
        val flowState = FlowState.FLOW_STATE_API_FAILED
        // t is null when this runs from the else branch of handleResponse, so the exception name
        // and message are then null too.
        val exceptionName = t?.javaClass?.canonicalName
        val exceptionMessage = t?.message
        val stackTrace = Log.getStackTraceString(t)
        val amount = request?.amount
        val endPoint = "v2/sdk/get_retry_payment_methods"
        PaymentTracker.trackEvent(
            eventName = eventName,
            flowState = flowState,
            paymentType = PaymentTracker.trackingPaymentType(instrument?.paymentMethodType),
            paymentMethodId = instrument?.paymentMethodId,
            amount = amount,
            endPointUsed = endPoint,
            errorStackTrace = stackTrace,
            exceptionName = exceptionName,
            exceptionMessage = exceptionMessage,
            logMessage = "inside onFailureImpl",
        )
        // This sets value rather than posting it, so it must run on the main thread, as
        // MutableLiveData.setValue requires.
        retryRepository._responseLiveData.value = Resource.error()
    }

    override fun handleResponse(
        call: Call<ApiResponse2<RetryPaymentResponse>>,
        response: Response<ApiResponse2<RetryPaymentResponse>>,
    ) {

        // raw().isSuccessful covers codes 200 to 299, so a 204 with no body and a 500 both take
        // the else branch.
        if (response.raw().isSuccessful && response.body() != null) {
            val eventName = EventName.EVENT_RETRY_BOTTOMSHEET_FLOW
            val flowState = FlowState.FLOW_STATE_API_COMPLETED
            val code = response.raw().code
            val backupFailureMessage = response.body()?.response?.backupFailureMessage
            val amount = request?.amount
            val endPoint = "v2/sdk/get_retry_payment_methods"
            PaymentTracker.trackEvent(
                eventName = eventName,
                flowState = flowState,
                paymentType = PaymentTracker.trackingPaymentType(instrument?.paymentMethodType),
                paymentMethodId = instrument?.paymentMethodId,
                amount = amount,
                endPointUsed = endPoint,
                backupMessage = backupFailureMessage,
                statusCode = code,
            )
            // The body was checked non-null above, so the let always yields Resource.success
            // wrapping the whole ApiResponse2.
            retryRepository._responseLiveData.value = response.body()?.let { Resource.success(it) }
        } else {
            val eventName = EventName.EVENT_RETRY_BOTTOMSHEET_FLOW
            val flowState = FlowState.FLOW_STATE_API_COMPLETED
            val code = response.raw().code
            val backupFailureMessage = response.body()?.response?.backupFailureMessage
            val amount = request?.amount
            val endPoint = "v2/sdk/get_retry_payment_methods"
            PaymentTracker.trackEvent(
                eventName = eventName,
                flowState = flowState,
                paymentType = PaymentTracker.trackingPaymentType(instrument?.paymentMethodType),
                paymentMethodId = instrument?.paymentMethodId,
                amount = amount,
                endPointUsed = endPoint,
                backupMessage = backupFailureMessage,
                statusCode = code,
                logMessage = "Either response body is null or response code is not in range of 200-300",
            )
            // Reusing the failure path makes the stream end in Resource.error, and it adds an
            // API-failed event after the completed event tracked just above.
            handleFailure(call, null)
        }
    }
}
