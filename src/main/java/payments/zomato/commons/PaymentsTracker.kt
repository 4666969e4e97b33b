/*
 * Defines a serializable contract through which payment code reports analytics. Two function-typed
 * properties carry generic events and caught exceptions. Two overloads of getTrackingMethod report
 * structured events built from the AppOrderTransactionMetrics and PremiumCheckoutTracking enums.
 * Callers invoke whichever entry fits the event, and no order of calls is required.
 */
package payments.zomato.commons

import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics
import com.library.zomato.jumbo2.tables.PremiumCheckoutTracking
import java.io.Serializable

interface PaymentsTracker : Serializable {
    /**
     * This is a function value rather than a method, so an implementation supplies a lambda; every
     * parameter is nullable, so callers may leave out any field.
     */
    val trackingMethod: (
    eventName: String?,
    deviceName: String?,
    osVersion: String?,
    screenName: String?,
    hardwareId: String?,
    extraData: String?,
    label: String?,
    value: Int?
    ) -> Unit

    /**
     * Receives a caught Exception with device and screen context; the throwable itself may be
     * null.
     */
    val exceptionTrackingMethod: (

    throwable: Exception?,
    deviceName: String?,
    osVersion: String?,
    screenName: String?
    ) -> Unit

    /**
     * Reports a transaction-level event; the six enum arguments are required, while every string,
     * boolean and count is nullable.
     */
    fun getTrackingMethod (
        eventName: AppOrderTransactionMetrics.EventName,
        paymentApiStatus: AppOrderTransactionMetrics.PaymentApiStatus,
        flowState: AppOrderTransactionMetrics.FlowState,
        paymentMethodType: AppOrderTransactionMetrics.PaymentMethodType,
        deviceName: String?,
        osVersion: String?,
        suggestedFlowType: AppOrderTransactionMetrics.SuggestedFlowType,
        paymentFlowType: AppOrderTransactionMetrics.PaymentFlowType,
        paymentMethodId: String?,
        amount: String?,
        trackId: String?,
        apiUrl: String?,
        checkoutUrl: String?,
        errorMessage: String?,
        responseTime: String?,
        isNetworkAvailable: Boolean?,
        retryCount: Int?,
        maxRetryCount: Int?,
        responseStatus: Int?,
        appState: String?,
        userId: String?,
        hardwareId: String?,
        zomatoCircleUserId: String?,
        paymentsSdkUserId: String?,
        isRetry: Boolean?,
        isFirstPayment: Boolean?,
        paymentSdkVersion: String?,
        zomatoAppVersion: String?,
        isPaytmInstalled: Boolean?,
        responseSize: Int?,
        isTlsServerProviderAvailable: Boolean?)
    /**
     * Reports a checkout animation event; only the event name and status are non-null.
     */
    fun getTrackingMethod (
    eventName: PremiumCheckoutTracking.EventName,
    status: PremiumCheckoutTracking.AnimationStateStatus,
    osVersion: String?,
    deviceName: String?,
    sdkVersion: String?,
    isAppForeground: Boolean?,
    appState: String?,
    resId: Double?,
    reason: String?,
    stacktrace: String?,
    extraData: String?,
    retain: Boolean?,
    extraData2: String?,
    extraData3: String?)
}
