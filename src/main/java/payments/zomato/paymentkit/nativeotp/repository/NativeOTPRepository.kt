/*
 * Holds the LiveData through which the native OTP callbacks hand results to observers, plus a
 * helper that reports complete-payment metrics. CompletePaymentCallback writes completePaymentData
 * or completionSignal, and ResendOTPCallback writes resendResponse or resendStatusMessage. The
 * callbacks and the observing screen must therefore share one repository instance.
 */
package payments.zomato.paymentkit.nativeotp.repository

import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics
import payments.zomato.paymentkit.models.completePayment.CompletePaymentData
import payments.zomato.paymentkit.nativeotp.utils.ResendOTPResponse
import payments.zomato.paymentkit.tracking.PaymentTracker

class NativeOTPRepository {


    val completePaymentData = androidx.lifecycle.MutableLiveData<CompletePaymentData>()

    val completionSignal = androidx.lifecycle.MutableLiveData<Unit?>()

    val resendStatusMessage: androidx.lifecycle.MutableLiveData<String?> = androidx.lifecycle.MutableLiveData<String?>()
    val resendResponse: androidx.lifecycle.MutableLiveData<ResendOTPResponse?> = androidx.lifecycle.MutableLiveData<ResendOTPResponse?>()


    companion object {

        // Declared as an extension inside the companion, so callers must bring the companion into
        // scope, as the callbacks do with with. It fixes the API path and flow type and derives
        // the payment status and returned checkout URL from the response. With a null response, it
        // passes null to the status lookup and as the checkout URL.
        fun NativeOTPRepository.trackCompletePayment(
            state: AppOrderTransactionMetrics.FlowState,
            orderId: String?,
            trackId: String? = null,
            checkoutURL: String? = null,
            responseURL: String? = null,
            amount: String? = null,
            isInternetConnected: Boolean? = null,
            response: CompletePaymentData.CompletePaymentResponse? = null,
            apiMessage: String? = null,
            retryCount: Int? = null,
            error: String? = null,
            stackTrace: String? = null,
            exceptionName: String? = null,
        ) {

            PaymentTracker.trackTransactionEvent(
                AppOrderTransactionMetrics.EventName.EVENT_COMPLETE_PAYMENT_FLOW,
                PaymentTracker.getPaymentStatus(response?.getCompletePaymentData()?.getStatus()),
                state,
                apiUrl = "v2/sdk/complete_payment",
                paymentFlowType = AppOrderTransactionMetrics.PaymentFlowType.PAYMENT_FLOW_TYPE_NATIVE_OTP,
                trackId = trackId,
                checkoutURL = checkoutURL,
                orderId = orderId,
                responseURL = responseURL,
                amount = amount,
                apiCheckoutUrl = response?.getCompletePaymentData()?.getCheckoutUrl(),
                retryCount = retryCount,
                error = error,
                stackTrace = stackTrace,
                exceptionName = exceptionName,
                apiMessage = apiMessage,
                isInternetConnected = isInternetConnected
            )
        }
    }
}
