/*
 * Handles the result of a make-payment network call and turns it into one navigation event for the
 * listener. Each outcome is logged in two places: through PaymentTracker, and through the
 * handler's trackMakePaymentFlow with a FlowState that shows how far the call got. A 2xx reply
 * with a non-null inner response is routed on its status string. Success and failed finish the
 * payment, and pending builds an intent from PaymentFlowLauncher for a further step. Any other
 * status, a failed call or a bad reply ends with the unknown completion status.
 */
package payments.zomato.paymentkit.functionalityfactory.implementations

import android.app.Activity
import android.content.Context
import android.util.Log
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus
import payments.zomato.commons.paymentkitutils.PaymentCompletion
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentNavigationListener
import payments.zomato.paymentkit.flowfactory.helper.PaymentFlowLauncher
import payments.zomato.paymentkit.models.Response.MakePayment
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.tracking.PaymentTracker
import retrofit2.Call
import retrofit2.Response

/**
 * Request and instrument are kept so every tracking call in both callbacks tags the same payment.
 * The activity is kept only as a Context for building the pending-flow intent.
 */
class MakePaymentCallback(private val handler: ProcessPaymentHandlerImpl,
                          private val request: PaymentRequest,
                          private val instrument: PaymentInstrument?,
                          private val listener: PaymentNavigationListener,
                          activity: Activity) : APICallback<MakePayment?>() {
    private val context: Context = activity

    override fun handleFailure(call: Call<MakePayment?>, throwable: Throwable?) {
        // The exception message is the last field, or an empty string when throwable or its
        // message is null.
        PaymentTracker.trackEvent("SdkMakePaymentCallFailure", request.paymentsHash, request.amount, throwable?.message
                ?: "")
        // errorType is the exception's fully qualified class name and errorInfo its stack trace
        // text, both read from the same possibly null throwable.
        handler.trackMakePaymentFlow(request, instrument, AppOrderTransactionMetrics.FlowState.FLOW_STATE_API_FAILED, errorType = throwable?.javaClass?.canonicalName, errorInfo = Log.getStackTraceString(throwable), note = "inside onFailureImpl : makePayment")
        // No server status was received, so the caller gets unknown rather than failed.
        listener.onNavigate(PaymentCompletion(PaymentCompleteStatus.unknown))
    }

    override fun handleResponse(call: Call<MakePayment?>, response: Response<MakePayment?>) {
        // body() and its inner response may each be null; the check below treats either case as a
        // bad reply.
        val makePaymentResponse = response.body()?.response
        // raw().isSuccessful is OkHttp's 2xx test; both it and a parsed inner response are needed
        // before the status is read.
        if (response.raw().isSuccessful && makePaymentResponse != null) {
            // API_COMPLETED is logged before branching, so every valid reply records that the call
            // returned, separate from the status states logged below.
            handler.trackMakePaymentFlow(request, instrument, AppOrderTransactionMetrics.FlowState.FLOW_STATE_API_COMPLETED, makePaymentResponse, "makePaymentResponse is non null", response.raw().code)
            PaymentTracker.trackPaymentEvent("SdkMakePaymentCallSuccess", request.orderId, request.paymentsHash, makePaymentResponse.transaction?.trackId, makePaymentResponse.status)
            // Statuses are matched as exact lowercase strings; e.g. "Success" or a null status
            // falls to the else branch.
            when (makePaymentResponse.status) {
                "success" -> {
                    // valueOf maps the status string to the enum constant of the same name.
                    // Navigation happens before the tracking call.
                    listener.onNavigate(PaymentCompletion(PaymentCompleteStatus.valueOf(makePaymentResponse.status!!), makePaymentResponse.message))
                    if (makePaymentResponse.status == "success") {
                        handler.trackMakePaymentFlow(request, instrument, AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_SUCCESS, makePaymentResponse, "inside makePaymentResponse func.", response.raw().code)
                    } else if (makePaymentResponse.status == "failed") {
                        handler.trackMakePaymentFlow(request, instrument, AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_FAILED, makePaymentResponse, "inside makePaymentResponse func.", response.raw().code)
                    }
                }
                "failed" -> {
                    // Same completion as success, carrying the server message, with the enum
                    // constant again taken from the matched string.
                    listener.onNavigate(PaymentCompletion(PaymentCompleteStatus.valueOf(makePaymentResponse.status!!), makePaymentResponse.message))
                    if (makePaymentResponse.status == "success") {
                        handler.trackMakePaymentFlow(request, instrument, AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_SUCCESS, makePaymentResponse, "inside makePaymentResponse func.", response.raw().code)
                    } else if (makePaymentResponse.status == "failed") {
                        handler.trackMakePaymentFlow(request, instrument, AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_FAILED, makePaymentResponse, "inside makePaymentResponse func.", response.raw().code)
                    }
                }
                "pending" -> {
                    // PaymentFlowLauncher builds the next-step intent from the reply, request and
                    // instrument, and needs the activity context.
                    val flowIntent = PaymentFlowLauncher(context, makePaymentResponse, request, instrument).buildFlowIntent()
                    // Here tracking runs before navigation, unlike in the success and failed
                    // branches.
                    handler.trackMakePaymentFlow(request, instrument, AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_PENDING, makePaymentResponse, "inside makePaymentResponse func.", response.raw().code)
                    // The intent travels inside the completion so the listener decides how to
                    // launch it; no message is passed.
                    listener.onNavigate(PaymentCompletion(PaymentCompleteStatus.valueOf(makePaymentResponse.status!!), intent = flowIntent))
                }
                else -> {
                    // An unrecognised status is tracked as UNSPECIFIED and reported as unknown.
                    handler.trackMakePaymentFlow(request, instrument, AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_UNSPECIFIED, makePaymentResponse, "inside makePaymentResponse func.", response.raw().code)
                    listener.onNavigate(PaymentCompletion(PaymentCompleteStatus.unknown))
                }
            }
        } else {
            // The HTTP code, e.g. 500, is sent as text. This path is also taken for a 200 whose
            // body or inner response is null.
            PaymentTracker.trackPaymentEvent("SdkMakePaymentCallFailure", request.paymentsHash, request.amount, response.raw().code.toString(), "Either response body is null or response code is not in range of 200-300")
            // Still logged as API_COMPLETED, with the possibly null reply and the HTTP code, since
            // the server did answer.
            handler.trackMakePaymentFlow(request, instrument, AppOrderTransactionMetrics.FlowState.FLOW_STATE_API_COMPLETED, makePaymentResponse, "Either response body is null or response code is not in range of 200-300", response.raw().code)
            listener.onNavigate(PaymentCompletion(PaymentCompleteStatus.unknown))
        }
    }

}
