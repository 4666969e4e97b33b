/*
 * Connects the payments library's tracker interface to this app's analytics. The generic tracking
 * hook and the exception hook are exposed as function references to this object's own methods. The
 * generic path puts its string arguments into a map and sends one analytics event named after the
 * event name. Both typed overloads for checkout and transaction metrics have empty bodies, so
 * those calls reach no sink. Exceptions go to the quick delivery library's SDK callback rather
 * than to analytics, and no state is kept between calls.
 */
package com.daldelia.quickdelivery.ui.base.payments.helper

import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitHolder
import com.daldelia.blinkitanalytics.events.core.AnalyticsEvent
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics
import com.library.zomato.jumbo2.tables.PremiumCheckoutTracking
import payments.zomato.commons.PaymentsTracker

object CalvizoPaymentTrackingHelper : PaymentsTracker {

    /**
     * The getter returns a reference to track, so invoking this function type runs the same code
     * as calling track directly, with arguments matched by position.
     */
    override val trackingMethod: (eventName: String?,
                                       data1: String?,
                                       data2: String?,
                                       data3: String?,
                                       data4: String?,
                                       serviceType: String?,
                                       sdkVersion: String?,
                                       attemptCount: Int?)-> Unit get() = ::track

    /**
     * attemptCount is accepted but never written into the map, so it does not appear in the sent
     * event.
     */
    fun track(
        eventName: String?,
        data1: String?,
        data2: String?,
        data3: String?,
        data4: String?,
        serviceType: String?,
        sdkVersion: String?,
        attemptCount: Int?
    ) {
        // A new map is built on each call, and keys are inserted even when their value is null.
        // For example, passing data3 = null still gives the payload a "data3" entry whose value is
        // null.
        val hashMap = HashMap<String, String?>()
        hashMap["event_name"] = eventName
        hashMap["data1"] = data1
        hashMap["data2"] = data2
        hashMap["data3"] = data3
        hashMap["data4"] = data4
        hashMap["service_type"] = serviceType
        hashMap["sdk_version"] = sdkVersion
        // Failures while building or dispatching the analytics event are caught here, so a
        // tracking error does not propagate into the payment flow.
        try {
            // A null event name skips this block; otherwise the event is named after it and
            // carries the whole map, event_name included.
            hashMap["event_name"]?.let {
                AnalyticsManager.trackEvent(AnalyticsEvent(it, hashMap))
            }
        } catch (e: Exception) {
            // The logger is nullable, so if it is absent the caught exception is dropped without
            // being logged.
            AnalyticsInitHolder.logger?.logAndPrintException(e)
        }
    }

    override fun getTrackingMethod(
        eventName: PremiumCheckoutTracking.EventName,
        animationStateStatus: PremiumCheckoutTracking.AnimationStateStatus,
        osVersion: String?,
        deviceName: String?,
        paymentsAppVersion: String?,
        isSuccess: Boolean?,
        resId: String?,
        amount: Double?,
        billPaymentId: String?,
        failureReason: String?,
        failureExceptionStacktrace: String?,
        isRetry: Boolean?,
        failureExceptionType: String?,
        sessionId: String?
    ) {
        // Premium checkout events are not tracked here
    }

    override fun getTrackingMethod(
        eventName: AppOrderTransactionMetrics.EventName,
        paymentApiStatus: AppOrderTransactionMetrics.PaymentApiStatus,
        flowState: AppOrderTransactionMetrics.FlowState,
        paymentMethodType: AppOrderTransactionMetrics.PaymentMethodType,
        osVersion: String?,
        deviceName: String?,
        suggestedFlowType: AppOrderTransactionMetrics.SuggestedFlowType,
        paymentFlowType: AppOrderTransactionMetrics.PaymentFlowType,
        appState: String?,
        paymentsHash: String?,
        amount: String?,
        trackId: String?,
        endpointUrl: String?,
        checkoutUrl: String?,
        apiMessage: String?,
        isSuccess: Boolean?,
        retryCount: Int?,
        responseCode: Int?,
        statusCode: Int?,
        paymentMethodId: String?,
        paymentInstrumentId: String?,
        orderId: String?,
        failureReason: String?,
        failureMessage: String?,
        isRetry: Boolean?,
        isFallback: Boolean?,
        transactionId: String?,
        sessionId: String?,
        isCached: Boolean?,
        attemptCount: Int?,
        isEnabled: Boolean?
    ) {
        // Order transaction metrics are not tracked here
    }

    /**
     * This works like trackingMethod, as a function reference to trackException.
     */
    override val exceptionTrackingMethod: (exception: Exception?, failureReason: String?, serviceType: String?, sdkVersion: String?) -> Unit get() = ::trackException

    fun trackException(
        exception: Exception?,
        failureReason: String?,
        serviceType: String?,
        sdkVersion: String?
    ) {
        // Only the exception is forwarded, passed as received. failureReason, serviceType and
        // sdkVersion are ignored.
        QuickDeliveryLib.quickDeliverySDKCallback.logAndPrintException(exception)
    }
}
