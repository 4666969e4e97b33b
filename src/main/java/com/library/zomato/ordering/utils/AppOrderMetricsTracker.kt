/*
 * Builds one AppOrderTransactionMetrics event per call from the caller's payment and order details
 * plus device and connectivity data, then sends it through Jumbo. Only eventName is required. The
 * enum parameters default to their UNSPECIFIED values and every other argument defaults to null,
 * so callers pass just the fields they know. A few builder fields are set to null or UNSPECIFIED
 * on every call, whatever the arguments. No state is kept between calls.
 */
package com.library.zomato.ordering.utils

import android.os.Build
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.library.paymentskit.PaymentTrackingHelper

object AppOrderMetricsTracker {
    fun trackOrderTransaction(
        eventName: AppOrderTransactionMetrics.EventName,
        paymentApiStatus: AppOrderTransactionMetrics.PaymentApiStatus = AppOrderTransactionMetrics.PaymentApiStatus.PAYMENT_API_STATUS_UNSPECIFIED,
        flowState: AppOrderTransactionMetrics.FlowState = AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_UNSPECIFIED,
        paymentMethodType: AppOrderTransactionMetrics.PaymentMethodType = AppOrderTransactionMetrics.PaymentMethodType.PAYMENT_METHOD_TYPE_UNSPECIFIED,
        paymentMethodId: String? = null,
        orderId: String? = null,
        amount: String? = null,
        trackId: String? = null,
        endPointUrl: String? = null,
        message: String? = null,
        retryCount: Int? = null,
        pollInterval: Int? = null,
        triggerSource: String? = null,
        failureReason: String? = null,
        failureExceptionStackTrace: String? = null,
        failureExceptionType: String? = null,
        executionFlowInfo: String? = null,
        paymentHash: String? = null
    ) {
        // No parameter sets the suggested or payment flow type, so every event reports both as
        // UNSPECIFIED.
        val suggestedFlowType: AppOrderTransactionMetrics.SuggestedFlowType =
            AppOrderTransactionMetrics.SuggestedFlowType.SUGGESTED_FLOW_TYPE_UNSPECIFIED
        val paymentType: AppOrderTransactionMetrics.PaymentFlowType =
            AppOrderTransactionMetrics.PaymentFlowType.PAYMENT_FLOW_TYPE_UNSPECIFIED

        val builder = AppOrderTransactionMetrics.Builder()
        // The SDK level is sent as text, so 33 becomes "33". The device name joins manufacturer
        // and model with one space.
        builder.osVersion = Build.VERSION.SDK_INT.toString()
        builder.deviceName = Build.MANUFACTURER + " " + Build.MODEL
        builder.eventName = eventName
        builder.paymentApiStatus = paymentApiStatus
        // Connectivity is sampled when the event is built, not when it is later sent.
        builder.isInternetConnected = NetworkUtils.isInternetConnected()
        builder.flowState = flowState
        builder.paymentMethodType = paymentMethodType
        builder.paymentMethodId = paymentMethodId
        builder.paymentsHash = paymentHash
        builder.suggestedFlowType = suggestedFlowType
        builder.paymentFlowType = paymentType
        builder.orderId = orderId
        builder.amount = amount
        builder.trackId = trackId
        builder.endpointUrl = endPointUrl
        // checkoutUrl, responseUrl, authTypeOtp, responseCode and isNoCvvFlow are always sent as
        // null from this path.
        builder.checkoutUrl = null
        builder.responseUrl = null
        builder.apiMessage = message
        builder.authTypeOtp = null
        builder.retryCount = retryCount
        builder.pollInterval = pollInterval
        builder.responseCode = null
        builder.failureReason = failureReason
        builder.triggerSource = triggerSource
        builder.failureExceptionType = failureExceptionType
        builder.failureExceptionStacktrace = failureExceptionStackTrace
        builder.executionFlowInfo = executionFlowInfo
        builder.isNoCvvFlow = null
        // App state is read from PaymentTrackingHelper at call time.
        builder.appState = PaymentTrackingHelper.appState
        val paymentTransactionMetrics = builder.build()

        // The event is fully built on the caller's thread; only the send is handed to
        // Jumbo.runInBackground.
        Jumbo.runInBackground { Jumbo.sendEvent(paymentTransactionMetrics) }
    }
}
