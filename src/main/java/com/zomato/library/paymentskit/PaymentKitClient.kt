/*
 * Wraps one PaymentFacade built from a PaymentKitConfig and exposes its operations under the names
 * the payment helpers call. Every method except getRetryPaymentResult passes its arguments
 * straight to a single facade call and returns that call's result, so all of them share the one
 * facade and whatever state it keeps. The token and the token fetcher are bound once, when the
 * client is constructed.
 */
package com.zomato.library.paymentskit

import android.content.Context
import android.content.Intent
import com.zomato.library.paymentskit.models.PaymentKitConfig
import com.zomato.library.paymentskit.utils.PaymentTokenFetcher
import com.zomato.library.paymentskit.utils.PaymentTokenHelper
import java.util.HashMap
import payments.zomato.commons.paymentkitutils.PaymentActionListener
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentNavigationListener
import payments.zomato.commons.paymentkitutils.PaymentOutcome
import payments.zomato.commons.paymentkitutils.RetryCompletionListener
import payments.zomato.commons.paymentkitutils.RetryPaymentActivityResult
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.EligibilityResult
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFacade
import payments.zomato.paymentkit.retry.request.RetryPaymentMethodRequest

/**
 * The payment helpers' entry to the payments SDK: a facade built as PaymentKit builds it, with each
 * operation under the name the helpers call.
 */
class PaymentKitClient(context: Context, paymentKitConfig: PaymentKitConfig) {

    /**
     * Built with the client. The application context keeps the facade from holding on to the
     * caller's activity. The cached token is read only here, and PaymentTokenFetcher is passed
     * alongside it.
     */
    private val facade = PaymentFacade(
        context.applicationContext,
        paymentKitConfig.serviceType, paymentKitConfig.countryID,
        PaymentTokenHelper.cachedToken, PaymentTokenFetcher,
        PaymentTrackingHelper, null,
        false, "1"
    )

    fun getPaymentInstrument(data: Intent): PaymentInstrument = facade.getPaymentInstrument(data)

    /**
     * Reads the eligibility info from the result intent. The map may be null, and getPaymentInfo,
     * makePayment and makePaymentWithRetry all accept it as it is.
     */
    fun getPaymentParams(data: Intent): HashMap<String, String>? = facade.getEligibilityInfo(data)

    /**
     * A dismissed retry screen gives null.
     */
    fun getRetryPaymentResult(data: Intent): RetryPaymentActivityResult? =
        when (val outcome = facade.getPaymentResult(data)) {
            is PaymentOutcome.CancelledOutcome -> RetryPaymentActivityResult.Success
            is PaymentOutcome.RetryOutcome -> RetryPaymentActivityResult.Retry(outcome.retryPaymentRequest)
            else -> null
        }

    fun getRetryPaymentIntent(context: Context, request: RetryPaymentMethodRequest): Intent =
        facade.createRetryPaymentIntent(context, request)

    fun getDefaultPaymentMethod(listener: PaymentActionListener, request: DefaultPaymentMethodRequest) =
        facade.processDefaultPayment(listener, request)

    /**
     * Returns the facade's EligibilityResult for the chosen instrument and pre-order request. That
     * same PreOrderPaymentRequest type is what getPaymentInfo and both payment calls take.
     */
    fun checkPaymentEligibility(
        context: Context,
        paymentInstrument: PaymentInstrument,
        preOrderPaymentRequest: PreOrderPaymentRequest
    ): EligibilityResult = facade.buildPaymentFlow(context, paymentInstrument, preOrderPaymentRequest)

    /**
     * Builds the payment data string from the instrument, the pre-order request and the optional
     * eligibility params.
     */
    fun getPaymentInfo(
        paymentInstrument: PaymentInstrument,
        preOrderPaymentRequest: PreOrderPaymentRequest,
        paymentParams: HashMap<String, String>?
    ): String = facade.getPaymentDataString(paymentInstrument, preOrderPaymentRequest, paymentParams)

    /**
     * Unlike makePayment, this path requires a non-null PaymentMethodRequest and reports through a
     * RetryCompletionListener, by way of the facade's premium payment flow.
     */
    fun makePaymentWithRetry(
        context: Context,
        paymentInstrument: PaymentInstrument,
        preOrderPaymentRequest: PreOrderPaymentRequest,
        postOrderPaymentRequest: PostOrderPaymentRequest,
        listener: RetryCompletionListener,
        paymentParams: HashMap<String, String>?,
        paymentMethodRequest: PaymentMethodRequest
    ) = facade.startPremiumPayment(
        context, paymentInstrument, preOrderPaymentRequest, postOrderPaymentRequest,
        listener, paymentParams, paymentMethodRequest
    )

    /**
     * The standard flow. The payment method request may be null here, and progress goes to a
     * PaymentNavigationListener.
     */
    fun makePayment(
        context: Context,
        paymentInstrument: PaymentInstrument,
        preOrderPaymentRequest: PreOrderPaymentRequest,
        postOrderPaymentRequest: PostOrderPaymentRequest,
        listener: PaymentNavigationListener,
        paymentParams: HashMap<String, String>?,
        paymentMethodRequest: PaymentMethodRequest?
    ) = facade.startPaymentFlow(
        context, paymentInstrument, preOrderPaymentRequest, postOrderPaymentRequest,
        listener, paymentParams, paymentMethodRequest
    )

    /**
     * Returns an intent for the facade's payment options screen; starting it is left to the
     * caller.
     */
    fun getPaymentMethodsIntent(context: Context, request: PaymentMethodRequest): Intent =
        facade.createPaymentOptionsIntent(context, request)
}
