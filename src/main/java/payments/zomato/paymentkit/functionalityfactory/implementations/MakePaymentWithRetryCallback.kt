/*
 * Handles the result of a make-payment call in a retry-capable flow and reports a
 * MakePaymentWithRetryCompleteInfo to a RetryCompletionListener. Like the plain callback, it logs
 * through PaymentTracker and the handler's trackMakePaymentFlow. Failed payments and bad replies
 * come back as RetryPayment, carrying the transaction track id and server message. Pending replies
 * get an intent that also carries the instrument and method request in a bundle. The reply's
 * premium checkout info is passed along with success, retry and pending results.
 */
package payments.zomato.paymentkit.functionalityfactory.implementations

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics
import com.zomato.commons.helpers.toStringValue
import payments.zomato.commons.paymentkitutils.MakePaymentWithRetryCompleteInfo
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.RetryCompletionListener
import payments.zomato.commons.paymentkitutils.RetryPaymentRequest
import payments.zomato.paymentkit.flowfactory.helper.PaymentFlowLauncher
import payments.zomato.paymentkit.models.Response.MakePayment
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.tracking.PaymentTracker
import retrofit2.Call
import retrofit2.Response

/**
 * The instrument is non-null here because its paymentMethodId is read for tracking.
 * paymentMethodRequest may be null and is only packed into the retry bundle.
 */
class MakePaymentWithRetryCallback(private val instrument: PaymentInstrument, private val paymentMethodRequest: PaymentMethodRequest?,
                                   private val handler: ProcessPaymentHandlerImpl, private val request: PaymentRequest,
                                   private val listener: RetryCompletionListener, activity: Activity) : APICallback<MakePayment?>() {
    private val context: Context = activity

    /**
     * call is nullable in this override; only throwable is read.
     */
    override fun handleFailure(call: Call<MakePayment?>?, throwable: Throwable?) {
        // isPremiumCheckout becomes text through toStringValue, or stays null when unset; the
        // stack trace is the last field.
        PaymentTracker.trackPaymentEvent("SdkMakePaymentCallFailure", instrument.paymentMethodId, request.isPremiumCheckout?.toStringValue(), request.orderId, Log.getStackTraceString(throwable))
        handler.trackMakePaymentFlow(request, instrument, AppOrderTransactionMetrics.FlowState.FLOW_STATE_API_FAILED, errorType = throwable?.javaClass?.canonicalName, errorInfo = Log.getStackTraceString(throwable), note = "inside onFailureImpl : makePaymentWithRetry")
        // A failed call gives Unknown, not RetryPayment, so no track id or message reaches the
        // listener.
        listener.onComplete(MakePaymentWithRetryCompleteInfo.Unknown())
    }

    override fun handleResponse(call: Call<MakePayment?>, response: Response<MakePayment?>) {
        // The bundle is built on every response but used only in the pending branch.
        val bundle = Bundle()
        bundle.putSerializable("payment_instrument", instrument)
        // putSerializable stores the method request under its key even when it is null.
        bundle.putSerializable("payment_method_request", paymentMethodRequest)
        val makePaymentResponse = response.body()?.response
        // Requires a 2xx code and a parsed inner response, as in the plain callback.
        if (response.raw().isSuccessful && makePaymentResponse != null) {
            handler.trackMakePaymentFlow(request, instrument, AppOrderTransactionMetrics.FlowState.FLOW_STATE_API_COMPLETED, makePaymentResponse, "makePaymentWithRetryResponse is non null", response.raw().code)
            PaymentTracker.trackPaymentEvent("SdkMakePaymentCallSuccess", request.orderId, request.isPremiumCheckout?.toStringValue(), makePaymentResponse.transaction?.trackId, makePaymentResponse.status)
            // Statuses are matched as exact lowercase strings.
            when (makePaymentResponse.status) {
                "success" -> {
                    // Success carries only the premium checkout info; the listener is told before
                    // tracking.
                    listener.onComplete(MakePaymentWithRetryCompleteInfo.Success(makePaymentResponse.premiumCheckoutInfo))
                    handler.trackMakePaymentFlow(request, instrument, AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_SUCCESS, makePaymentResponse, "makePaymentWithRetry flow", response.raw().code)
                }
                "failed" -> {
                    // Tracking runs first here. RetryPayment pairs the transaction track id with
                    // the server message, and either may be null.
                    handler.trackMakePaymentFlow(request, instrument, AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_FAILED, makePaymentResponse, "makePaymentWithRetry flow", response.raw().code)
                    listener.onComplete(MakePaymentWithRetryCompleteInfo.RetryPayment(RetryPaymentRequest(makePaymentResponse.transaction?.trackId, makePaymentResponse.message), makePaymentResponse.premiumCheckoutInfo))
                }
                "pending" -> {
                    val flowIntent = PaymentFlowLauncher(context, makePaymentResponse, request, instrument).buildFlowIntent()
                    // The bundle is nested as one extra, so readers of the intent fetch
                    // make_payment_retry_data and then the two serialized keys inside it.
                    flowIntent.putExtra("make_payment_retry_data", bundle)
                    handler.trackMakePaymentFlow(request, instrument, AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_PENDING, makePaymentResponse, "makePaymentWithRetry flow", response.raw().code)
                    // Pending hands the intent to the listener together with the premium info.
                    listener.onComplete(MakePaymentWithRetryCompleteInfo.Pending(flowIntent, makePaymentResponse.premiumCheckoutInfo))
                }
            }
        } else {
            // Also reached for a 2xx with a null body; this event carries the method id and order
            // id but not the HTTP code.
            PaymentTracker.trackPaymentEvent("SdkMakePaymentCallFailure", instrument.paymentMethodId, request.isPremiumCheckout?.toStringValue(), request.orderId, "Either response body is null or response code is not in range of 200-300")
            handler.trackMakePaymentFlow(request, instrument, AppOrderTransactionMetrics.FlowState.FLOW_STATE_API_COMPLETED, makePaymentResponse, "Either response body is null or response code is not in range of 200-300", response.raw().code)
            // A bad reply becomes RetryPayment. When the inner response is null, the track id,
            // message and premium info are all null.
            listener.onComplete(MakePaymentWithRetryCompleteInfo.RetryPayment(RetryPaymentRequest(makePaymentResponse?.transaction?.trackId, makePaymentResponse?.message), makePaymentResponse?.premiumCheckoutInfo))
        }
    }
}
