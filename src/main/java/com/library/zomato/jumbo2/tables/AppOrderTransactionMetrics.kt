/*
 * Holds one record describing a step of an order payment: the event kind, device and app state,
 * payment method and flow, identifiers, URLs, counts and failure details. The constructor is
 * private, so records can only be made through the nested Builder. Callers set the Builder's
 * mutable properties in any order and then call build(), which copies them positionally into the
 * record. Enum fields default to their UNSPECIFIED constant and every other field defaults to
 * null, so a record built with nothing set still has a non-null value in each enum field.
 */
package com.library.zomato.jumbo2.tables

/**
 * Every property is a read-only val of an immutable type (String, Int, Boolean or enum), so a
 * built record cannot change after construction. The nullable properties stay null whenever the
 * Builder left them unset.
 */
class AppOrderTransactionMetrics private constructor(
    val eventName: EventName,
    val osVersion: String?,
    val deviceName: String?,
    val paymentApiStatus: PaymentApiStatus,
    val appState: AppState,
    val isInternetConnected: Boolean?,
    val flowState: FlowState,
    val paymentMethodType: PaymentMethodType,
    val paymentMethodId: String?,
    val paymentsHash: String?,
    val suggestedFlowType: SuggestedFlowType,
    val paymentFlowType: PaymentFlowType,
    val orderId: String?,
    val amount: String?,
    val trackId: String?,
    val endpointUrl: String?,
    val checkoutUrl: String?,
    val responseUrl: String?,
    val apiMessage: String?,
    val serviceType: String?,
    val authTypeOtp: Boolean?,
    val retryCount: Int?,
    val pollInterval: Int?,
    val responseCode: Int?,
    val failureReason: String?,
    val triggerSource: String?,
    val failureExceptionStacktrace: String?,
    val failureExceptionType: String?,
    val executionFlowInfo: String?,
    val isNoCvvFlow: Boolean?,
    val paymentsAppVersion: String?,
    val isFallbackPaymentMethod: Boolean?,
    val isNewRetryPaymentsPageFlow: Boolean?
) {
    /**
     * Has no members of its own, but it gives the class a Companion receiver that extension
     * functions declared elsewhere can target.
     */
    companion object {}

    /**
     * As a data class, the Builder gets equals, hashCode, toString and copy over all its
     * properties, so copy() can fork a partly filled Builder. Its property order differs from the
     * constructor's: here triggerSource comes before failureReason.
     */
    data class Builder(
        var eventName: EventName = EventName.EVENT_NAME_UNSPECIFIED,
        var osVersion: String? = null,
        var deviceName: String? = null,
        var paymentApiStatus: PaymentApiStatus = PaymentApiStatus.PAYMENT_API_STATUS_UNSPECIFIED,
        var appState: AppState = AppState.APP_STATE_UNSPECIFIED,
        var isInternetConnected: Boolean? = null,
        var flowState: FlowState = FlowState.FLOW_STATE_STATUS_UNSPECIFIED,
        var paymentMethodType: PaymentMethodType = PaymentMethodType.PAYMENT_METHOD_TYPE_UNSPECIFIED,
        var paymentMethodId: String? = null,
        var paymentsHash: String? = null,
        var suggestedFlowType: SuggestedFlowType = SuggestedFlowType.SUGGESTED_FLOW_TYPE_UNSPECIFIED,
        var paymentFlowType: PaymentFlowType = PaymentFlowType.PAYMENT_FLOW_TYPE_UNSPECIFIED,
        var orderId: String? = null,
        var amount: String? = null,
        var trackId: String? = null,
        var endpointUrl: String? = null,
        var checkoutUrl: String? = null,
        var responseUrl: String? = null,
        var apiMessage: String? = null,
        var serviceType: String? = null,
        var authTypeOtp: Boolean? = null,
        var retryCount: Int? = null,
        var pollInterval: Int? = null,
        var responseCode: Int? = null,
        var triggerSource: String? = null,
        var failureReason: String? = null,
        var failureExceptionStacktrace: String? = null,
        var failureExceptionType: String? = null,
        var executionFlowInfo: String? = null,
        var isNoCvvFlow: Boolean? = null,
        var paymentsAppVersion: String? = null,
        var isFallbackPaymentMethod: Boolean? = null,
        var isNewRetryPaymentsPageFlow: Boolean? = null
        ) {
        // Arguments are positional and must follow the constructor's order, not the Builder's.
        // failureReason and triggerSource are both String?, so swapping them would still compile
        // but put each value in the other field. Each call makes a new record from the current
        // values, and later Builder changes leave records already built untouched.
        fun build() = AppOrderTransactionMetrics(
            eventName,
            osVersion,
            deviceName,
            paymentApiStatus,
            appState,
            isInternetConnected,
            flowState,
            paymentMethodType,
            paymentMethodId,
            paymentsHash,
            suggestedFlowType,
            paymentFlowType,
            orderId,
            amount,
            trackId,
            endpointUrl,
            checkoutUrl,
            responseUrl,
            apiMessage,
            serviceType,
            authTypeOtp,
            retryCount,
            pollInterval,
            responseCode,
            failureReason,
            triggerSource,
            failureExceptionStacktrace,
            failureExceptionType,
            executionFlowInfo,
            isNoCvvFlow,
            paymentsAppVersion,
            isFallbackPaymentMethod,
            isNewRetryPaymentsPageFlow
        )
    }

    /**
     * EVENT_NAME_UNSPECIFIED is the Builder default, so a record whose eventName was never set
     * carries it rather than null.
     */
    enum class EventName {
        EVENT_NAME_UNSPECIFIED,
        EVENT_MAKE_PAYMENT_FLOW,
        EVENT_COMPLETE_PAYMENT_FLOW,
        EVENT_VERIFY_PAYMENT_STATUS_FLOW,
        EVENT_GET_PAYMENT_STATUS_FLOW,
        EVENT_RETRY_BOTTOMSHEET_FLOW
    }

    /**
     * FAILED and FAILURE are separate constants, so a check against one does not match the other.
     */
    enum class PaymentApiStatus {
        PAYMENT_API_STATUS_UNSPECIFIED,
        PAYMENT_API_STATUS_FAILED,
        PAYMENT_API_STATUS_SUCCESS,
        PAYMENT_API_STATUS_PENDING,
        PAYMENT_API_STATUS_FAILURE
    }

    enum class AppState {
        APP_STATE_UNSPECIFIED,
        APP_STATE_BACKGROUND,
        APP_STATE_INACTIVE,
        APP_STATE_FOREGROUND,
        APP_STATE_ACTIVE
    }

    /**
     * Mixes outcomes (SUCCESS, PENDING, FAILED) with progress stages (API_TRIGGERED,
     * API_COMPLETED, API_FAILED, PAGE_OPENED). A record holds exactly one of them in flowState.
     */
    enum class FlowState {
        FLOW_STATE_STATUS_UNSPECIFIED,
        FLOW_STATE_STATUS_SUCCESS,
        FLOW_STATE_STATUS_PENDING,
        FLOW_STATE_STATUS_FAILED,
        FLOW_STATE_API_TRIGGERED,
        FLOW_STATE_API_COMPLETED,
        FLOW_STATE_API_FAILED,
        FLOW_STATE_PAGE_OPENED
    }

    /**
     * Set independently of paymentMethodId and paymentFlowType, and nothing here checks that they
     * agree. For example, PAYMENT_METHOD_TYPE_CASH with PAYMENT_FLOW_TYPE_NATIVE_UPI builds
     * without error.
     */
    enum class PaymentMethodType {
        PAYMENT_METHOD_TYPE_UNSPECIFIED,
        PAYMENT_METHOD_TYPE_CASH,
        PAYMENT_METHOD_TYPE_PAY_LATER,
        PAYMENT_METHOD_TYPE_MBWAY,
        PAYMENT_METHOD_TYPE_CARD_ON_DELIVERY,
        PAYMENT_METHOD_TYPE_CARD,
        PAYMENT_METHOD_TYPE_NETBANKING,
        PAYMENT_METHOD_TYPE_THIRD_PARTY_WALLETS,
        PAYMENT_METHOD_TYPE_TOPUP_WALLET,
        PAYMENT_METHOD_TYPE_POSTPAID_WALLETS,
        PAYMENT_METHOD_TYPE_ZOMATO_CREDITS,
        PAYMENT_METHOD_TYPE_APPLE_PAY,
        PAYMENT_METHOD_TYPE_UPI,
        PAYMENT_METHOD_TYPE_UPI_CATEGORY,
        PAYMENT_METHOD_TYPE_QPAY,
        PAYMENT_METHOD_TYPE_BANK_TRANSFER,
        PAYMENT_METHOD_TYPE_PAY_ON_DELIVERY,
        PAYMENT_METHOD_TYPE_ZAPM,
        PAYMENT_METHOD_TYPE_ZOMATO_UPI,
        PAYMENT_METHOD_TYPE_SODEXO_CHECKOUT,
        PAYMENT_METHOD_TYPE_WALLET,
    }

    /**
     * The Builder defaults this to SUGGESTED_FLOW_TYPE_UNSPECIFIED when the field is left unset.
     */
    enum class SuggestedFlowType {
        SUGGESTED_FLOW_TYPE_UNSPECIFIED,
        SUGGESTED_FLOW_TYPE_RETRY_PAYMENTS,
        SUGGESTED_FLOW_TYPE_SUGGESTED_PAYMENTS_OPTIONS
    }

    enum class PaymentFlowType {
        PAYMENT_FLOW_TYPE_UNSPECIFIED,
        PAYMENT_FLOW_TYPE_NATIVE_OTP,
        PAYMENT_FLOW_TYPE_UPI,
        PAYMENT_FLOW_TYPE_DIRECT_POLLING,
        PAYMENT_FLOW_TYPE_BANK_TRANSFER,
        PAYMENT_FLOW_TYPE_VISA_SINGLE_CLICK,
        PAYMENT_FLOW_TYPE_NATIVE_UPI,
        PAYMENT_FLOW_TYPE_WALLET_APP_INVOKE,
        PAYMENT_FLOW_TYPE_REDIRECTION,
    }
}
