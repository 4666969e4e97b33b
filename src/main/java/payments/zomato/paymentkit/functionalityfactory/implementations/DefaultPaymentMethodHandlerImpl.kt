/*
 * Fetches the user's default payment method from the payments repository and hands it to a
 * PaymentActionListener. execute turns the request into a form body and passes it to
 * fetchDefaultPaymentMethod, which enqueues one call and keeps it in the companion field
 * defaultPaymentCall, shared by every instance. A successful response with a body is tracked and
 * mapped into a PaymentSelection. Any other outcome is tracked as a failure and dismisses the
 * listener, unless the call was cancelled.
 */
package payments.zomato.paymentkit.functionalityfactory.implementations

import android.content.Context
import okhttp3.FormBody
import payments.zomato.commons.model.PaymentSelection
import payments.zomato.commons.paymentkitutils.PaymentActionListener
import payments.zomato.paymentkit.common.PaymentHeaders
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.functionalityfactory.interfaces.PaymentMethodHandler
import payments.zomato.paymentkit.models.GetUserDefaultPaymentResponse.GetUserDefaultPayment
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.utils.FormBodyUtils
import payments.zomato.paymentkit.tracking.PaymentTracker
import retrofit2.Call
import retrofit2.Response

class DefaultPaymentMethodHandlerImpl : PaymentMethodHandler {
    override fun execute(
        callback: PaymentActionListener,
        defaultPaymentMethodRequest: DefaultPaymentMethodRequest,
        context: Context,
    ) {
        val apiRequest = FormBodyUtils.toFormBody(defaultPaymentMethodRequest)
        fetchDefaultPaymentMethod(apiRequest, callback, context)
    }

    /**
     * If defaultPaymentCall already holds a call, that call is cancelled and cleared, and the
     * method calls itself once, so the newest request replaces the older one. The field is not
     * cleared here after a call finishes, so a later fetch first cancels the finished call and
     * then starts a fresh one.
     */
    fun fetchDefaultPaymentMethod(body: FormBody, callback: PaymentActionListener, context: Context) {
        val headers = PaymentHeaders.getHeaders(context)
        if (defaultPaymentCall == null) {
            // When paymentsRepository is null, defaultPaymentCall stays null, nothing is enqueued
            // and the listener hears nothing.
            defaultPaymentCall = PaymentsSdk.paymentsRepository?.getUserDefaultPayment(body, headers)
            defaultPaymentCall?.enqueue(
                object : APICallback<GetUserDefaultPayment>() {
                    override fun handleResponse(
                        call: Call<GetUserDefaultPayment>,
                        response: Response<GetUserDefaultPayment>,
                    ) {
                        // A non-success status and a success with a null body both fall through to
                        // handleFailure with a null throwable.
                        if (response.isSuccessful) {
                            val jsonObject = response.body()
                            if (jsonObject != null) {
                                // defaultPayment may be null, and so may its paymentMethodId;
                                // calling toString on a null value tracks the text "null".
                                val defaultPayment = jsonObject.response?.userPreferredPayment
                                // track success event
                                PaymentTracker.trackEvent(
                                    "SDKDefaultPaymentMethod",
                                    defaultPayment?.paymentMethodId.toString(),
                                    defaultPayment?.paymentMethodType,
                                    defaultPayment?.description,
                                )
                                // methodSelected and savedCredits are each null when their part of
                                // the response is missing. showLoaderBeforeOrder falls back to
                                // false, while shouldChangePaymentMethod is passed on even when it
                                // is null.
                                val methodSelected = defaultPayment?.let {
                                    FormBodyUtils.toPaymentInstrument(it)
                                }
                                val savedCredits = jsonObject.response?.zomatoWallet?.let {
                                    FormBodyUtils.toCreditsInfo(it)
                                }
                                callback.onInstrumentSelected(
                                    PaymentSelection(
                                        methodSelected,
                                        savedCredits,
                                        jsonObject.response?.showLoaderBeforeOrder ?: false,
                                        jsonObject.response?.shouldChangePaymentMethod,
                                    ),
                                )
                                // Returning here keeps a handled success from also reaching the
                                // handleFailure call below.
                                return
                            }
                        }
                        handleFailure(call, null)
                    }

                    override fun handleFailure(call: Call<GetUserDefaultPayment>?, t: Throwable?) {
                        // A cancelled call is skipped, so replacing an in-flight call does not
                        // dismiss the listener. A null call counts as not cancelled and is
                        // reported as a failure.
                        if (call?.isCanceled != true) {
                            // track failure event
                            PaymentTracker.trackEvent(
                                "SDKDefaultPaymentMethodFailure",
                            )
                            callback.onDismiss()
                        }
                    }
                },
            )
        } else {
            defaultPaymentCall?.cancel()
            defaultPaymentCall = null
            fetchDefaultPaymentMethod(body, callback, context)
        }
    }

    companion object {
        @JvmField
        var defaultPaymentCall: Call<GetUserDefaultPayment>? = null
    }
}
