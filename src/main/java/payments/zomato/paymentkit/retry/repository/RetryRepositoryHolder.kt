/*
 * Starts the retry-payment-methods request and exposes its result as one Resource stream. The
 * stream is loading when a fetch begins, then success or error once RetryPaymentCallback writes
 * back into _responseLiveData.
 */
package payments.zomato.paymentkit.retry.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.EventName
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.FlowState
import okhttp3.FormBody
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.network.ApiResponse2
import payments.zomato.network.Resource
import payments.zomato.paymentkit.paymentmethods.models.RetryPaymentResponse
import payments.zomato.paymentkit.paymentmethods.repository.PaymentMethodsApi
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.tracking.PaymentTracker

class RetryRepositoryHolder(
    private val paymentRepository: PaymentMethodsApi?,
) {
    /**
     * Public and mutable so that RetryPaymentCallback can write to it; everything else should read
     * responseLiveData.
     */
    val _responseLiveData: MutableLiveData<Resource<ApiResponse2<RetryPaymentResponse>>> = MutableLiveData()
    val responseLiveData: LiveData<Resource<ApiResponse2<RetryPaymentResponse>>> = _responseLiveData

    fun fetchRetryPaymentMethods(
        formBody: FormBody,
        paymentInstrument: PaymentInstrument?,
        paymentMethodRequest: PaymentMethodRequest?,
        map: Map<String, String>,
    ) {
        // Set before the request so observers see loading first; a later fetch replaces any
        // earlier success or error with loading again.
        _responseLiveData.value = Resource.loading()
        PaymentTracker.trackEvent(
            eventName = EventName.EVENT_RETRY_BOTTOMSHEET_FLOW,
            flowState = FlowState.FLOW_STATE_API_TRIGGERED,
            paymentType = PaymentTracker.trackingPaymentType(paymentInstrument?.paymentMethodType),
            paymentMethodId = paymentInstrument?.paymentMethodId,
            amount = paymentMethodRequest?.amount,
            endPointUsed = "v2/sdk/get_retry_payment_methods",
        )
        // With no PaymentMethodsApi nothing is sent, no callback runs and the stream stays at
        // loading.
        paymentRepository
            ?.getRetryPaymentMethods(formBody, map)
            ?.enqueue(RetryPaymentCallback(paymentMethodRequest, paymentInstrument, this))
    }
}
