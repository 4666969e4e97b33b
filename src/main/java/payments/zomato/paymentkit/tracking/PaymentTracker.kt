/*
 * Funnels the SDK's payment events into the two callbacks of PaymentsSdk.paymentsTracker. The
 * string-based trackEvent and its many thin aliases only place their arguments into four generic
 * slots. The typed transaction helpers fold their own parameters into the single positional call
 * in sendTransactionMetric. Status, method-type and flow-type strings from the server go through
 * the to* functions to become metric enums first. Details without a field of their own are packed
 * into the error message field by joinMessages.
 */
package payments.zomato.paymentkit.tracking

import android.os.Build
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.EventName
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.FlowState
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.PaymentApiStatus
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.PaymentFlowType
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.PaymentMethodType
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.SuggestedFlowType
import com.library.zomato.jumbo2.tables.PremiumCheckoutTracking
import payments.zomato.commons.BuildConfig
import payments.zomato.paymentkit.common.PaymentsSdk

/**
 * Sends the SDK's tracking through the tracker the app gave PaymentsSdk. Plain events carry up to
 * four string values plus the service type and SDK version; transaction events go out as
 * AppOrderTransactionMetrics. Without a tracker nothing is sent.
 */
object PaymentTracker {

    /**
     * Computed on each access from BuildConfig.VERSION_CODE; for example, a version code of 123 is
     * sent as "123".
     */
    private val sdkVersion: String
        get() = BuildConfig.VERSION_CODE.toString()

    /**
     * An empty string until PaymentsSdk reports its global country id as initialised; after that,
     * the current global service type is read on every access.
     */
    private val serviceType: String
        get() = if (PaymentsSdk.isGlobalCountryIdInitialized()) PaymentsSdk.globalServiceType else ""

    /**
     * source, when given, takes the place of the service type in the event.
     */
    @JvmStatic
    @JvmOverloads
    fun trackEvent(
        eventName: String,
        var1: String? = null,
        var2: String? = null,
        var3: String? = null,
        var4: String? = null,
        source: String? = null,
        orderId: String? = null,
        deepLinkName: String? = null,
        trackingCardId: String? = null,
        trackingCardTitle: String? = null,
        trackingSubscriptionSurfaceType: String? = null
    ) {
        // Each slot takes the explicit var first, then a named fallback. var2 prefers
        // trackingCardTitle over orderId, so trackingCardTitle = "T" with orderId = "O" sends "T"
        // in slot two, and "O" is dropped. Any non-null source replaces the service type
        // completely.
        PaymentsSdk.paymentsTracker?.trackingMethod?.invoke(
            eventName,
            var1 ?: trackingCardId,
            var2 ?: trackingCardTitle ?: orderId,
            var3 ?: deepLinkName,
            var4 ?: trackingSubscriptionSurfaceType,
            source ?: serviceType,
            sdkVersion,
            PaymentsSdk.configVersion
        )
    }

    /**
     * track, tracking and logEvent all forward their vars by position and never pass a source, so
     * the service type always fills that slot for them.
     */
    @JvmStatic
    @JvmOverloads
    fun track(
        eventName: String,
        var1: String? = null,
        var2: String? = null,
        var3: String? = null,
        var4: String? = null
    ) = trackEvent(eventName, var1, var2, var3, var4)

    @JvmStatic
    @JvmOverloads
    fun tracking(eventName: String, var1: String? = null) = trackEvent(eventName, var1)

    @JvmStatic
    @JvmOverloads
    fun logEvent(
        eventName: String,
        var1: String? = null,
        var2: String? = null,
        var3: String? = null,
        var4: String? = null
    ) = trackEvent(eventName, var1, var2, var3, var4)

    /**
     * value lands in var1. This alias and the One/Two/Four var variants below differ only in how
     * many slots they fill.
     */
    @JvmStatic
    @JvmOverloads
    fun trackEventWithValue(eventName: String, value: String?, var2: String? = null) =
        trackEvent(eventName, value, var2)

    @JvmStatic
    fun trackEventWithOneVar(eventName: String, var1: String?) = trackEvent(eventName, var1)

    @JvmStatic
    fun trackEventWithTwoVars(eventName: String, var1: String?, var2: String?) =
        trackEvent(eventName, var1, var2)

    @JvmStatic
    fun trackEventWithFourVars(eventName: String, var1: String?, var2: String?, var3: String?, var4: String?) =
        trackEvent(eventName, var1, var2, var3, var4)

    /**
     * Meaning comes only from position: paymentMethodId, amount, orderId and isPremiumCheckout go
     * to var1 through var4, in that order.
     */
    @JvmStatic
    fun trackEventWithPremiumCheckout(
        eventName: String,
        paymentMethodId: String?,
        amount: String?,
        orderId: String?,
        isPremiumCheckout: String?
    ) = trackEvent(eventName, paymentMethodId, amount, orderId, isPremiumCheckout)

    /**
     * failureReason is sent as the fourth generic slot.
     */
    @JvmStatic
    @JvmOverloads
    fun trackPaymentEvent(
        event: String,
        var1: String? = null,
        var2: String? = null,
        var3: String? = null,
        failureReason: String? = null
    ) = trackEvent(event, var1, var2, var3, failureReason)

    fun trackSdkEvent(eventName: String, trackId: String?) = trackEvent(eventName, trackId)

    fun trackNativeOtpEvent(
        eventName: String,
        flow: String?,
        trackId: String?,
        otpLength: String?,
        autoReadLength: String?
    ) = trackEvent(eventName, flow, trackId, otpLength, autoReadLength)

    /**
     * packageName, walletType, orderId and errorMessage fill var1 to var4 in that order.
     */
    fun trackWalletInvokeEvent(
        eventName: String,
        packageName: String?,
        walletType: String?,
        orderId: String?,
        errorMessage: String?
    ) = trackEvent(eventName, packageName, walletType, orderId, errorMessage)

    fun trackPaymentOptionEvent(
        eventName: String,
        trackId: String?,
        paymentType: String?,
        paymentMethodId: String?,
        description: String?
    ) = trackEvent(eventName, trackId, paymentType, paymentMethodId, description)

    /**
     * Only three slots are filled. var4 stays null and so does its fallback, so the fourth value
     * is sent as null.
     */
    fun trackScreenEvent(
        eventName: String,
        trackId: String?,
        message: String?,
        paymentMethodType: String?
    ) = trackEvent(eventName, trackId, message, paymentMethodType)

    fun trackRecommendedSelected(
        eventName: String,
        trackId: String?,
        paymentType: String?,
        paymentMethodId: String?,
        flow: String?
    ) = trackEvent(eventName, trackId, paymentType, paymentMethodId, flow)

    /**
     * Fills two slots: trackId goes to var1 and flow to var2.
     */
    fun trackOtherPaymentTapped(eventName: String, trackId: String?, flow: String?) =
        trackEvent(eventName, trackId, flow)

    /**
     * The tag goes out as the exception's message.
     */
    @JvmStatic
    fun trackException(tag: String?, e: Exception) {
        // Unlike trackEvent, there is no source override, so the service type is always sent. The
        // exception object comes first.
        PaymentsSdk.paymentsTracker?.exceptionTrackingMethod?.invoke(e, tag, serviceType, sdkVersion)
    }

    /**
     * Alias of trackException with the same arguments.
     */
    @JvmStatic
    fun logException(tag: String?, e: Exception) = trackException(tag, e)

    // Mapping of the server's strings to the metric enums; anything unknown is UNSPECIFIED.

    @JvmStatic
    fun toPaymentApiStatus(status: String?): PaymentApiStatus = when (status?.lowercase()) {
        "success" -> PaymentApiStatus.PAYMENT_API_STATUS_SUCCESS
        "pending" -> PaymentApiStatus.PAYMENT_API_STATUS_PENDING
        "failed" -> PaymentApiStatus.PAYMENT_API_STATUS_FAILED
        "failure" -> PaymentApiStatus.PAYMENT_API_STATUS_FAILURE
        else -> PaymentApiStatus.PAYMENT_API_STATUS_UNSPECIFIED
    }

    /**
     * This and the two aliases below delegate to toPaymentApiStatus, which lowercases first. So
     * "Success" and "SUCCESS" both give PAYMENT_API_STATUS_SUCCESS, while "failed" and "failure"
     * stay two distinct values.
     */
    @JvmStatic
    fun resolvePaymentResult(status: String?): PaymentApiStatus = toPaymentApiStatus(status)

    @JvmStatic
    fun getPaymentStatus(status: String?): PaymentApiStatus = toPaymentApiStatus(status)

    @JvmStatic
    fun mapApiStatus(status: String?): PaymentApiStatus = toPaymentApiStatus(status)

    /**
     * Matched case-sensitively, unlike the status mapping, so "Card" gives
     * PAYMENT_METHOD_TYPE_UNSPECIFIED. "wallet" and "third_party_wallet" map to different enums.
     */
    @JvmStatic
    fun toPaymentMethodType(paymentMethodType: String?): PaymentMethodType = when (paymentMethodType) {
        "cash" -> PaymentMethodType.PAYMENT_METHOD_TYPE_CASH
        "pay_later" -> PaymentMethodType.PAYMENT_METHOD_TYPE_PAY_LATER
        "mbway" -> PaymentMethodType.PAYMENT_METHOD_TYPE_MBWAY
        "card_on_delivery" -> PaymentMethodType.PAYMENT_METHOD_TYPE_CARD_ON_DELIVERY
        "card" -> PaymentMethodType.PAYMENT_METHOD_TYPE_CARD
        "netbanking" -> PaymentMethodType.PAYMENT_METHOD_TYPE_NETBANKING
        "third_party_wallet" -> PaymentMethodType.PAYMENT_METHOD_TYPE_THIRD_PARTY_WALLETS
        "topup_wallet" -> PaymentMethodType.PAYMENT_METHOD_TYPE_TOPUP_WALLET
        "postpaid_wallet" -> PaymentMethodType.PAYMENT_METHOD_TYPE_POSTPAID_WALLETS
        "zomato_credits" -> PaymentMethodType.PAYMENT_METHOD_TYPE_ZOMATO_CREDITS
        "apple_pay" -> PaymentMethodType.PAYMENT_METHOD_TYPE_APPLE_PAY
        "upi" -> PaymentMethodType.PAYMENT_METHOD_TYPE_UPI
        "upi_category" -> PaymentMethodType.PAYMENT_METHOD_TYPE_UPI_CATEGORY
        "qpay" -> PaymentMethodType.PAYMENT_METHOD_TYPE_QPAY
        "bank_transfer" -> PaymentMethodType.PAYMENT_METHOD_TYPE_BANK_TRANSFER
        "pay_on_delivery" -> PaymentMethodType.PAYMENT_METHOD_TYPE_PAY_ON_DELIVERY
        "zapm" -> PaymentMethodType.PAYMENT_METHOD_TYPE_ZAPM
        "zomato_upi" -> PaymentMethodType.PAYMENT_METHOD_TYPE_ZOMATO_UPI
        "sodexo_checkout" -> PaymentMethodType.PAYMENT_METHOD_TYPE_SODEXO_CHECKOUT
        "wallet" -> PaymentMethodType.PAYMENT_METHOD_TYPE_WALLET
        else -> PaymentMethodType.PAYMENT_METHOD_TYPE_UNSPECIFIED
    }

    /**
     * This and the two functions below are aliases of toPaymentMethodType, with the same
     * case-sensitive matching.
     */
    @JvmStatic
    fun trackingPaymentType(paymentMethodType: String?): PaymentMethodType = toPaymentMethodType(paymentMethodType)

    @JvmStatic
    fun getTrackingPaymentMethodType(paymentMethodType: String?): PaymentMethodType = toPaymentMethodType(paymentMethodType)

    @JvmStatic
    fun mapMethodType(paymentMethodType: String?): PaymentMethodType = toPaymentMethodType(paymentMethodType)

    /**
     * Also case-sensitive: null, "UPI" or any unlisted string gives PAYMENT_FLOW_TYPE_UNSPECIFIED.
     */
    @JvmStatic
    fun toPaymentFlowType(flowType: String?): PaymentFlowType = when (flowType) {
        "native_otp" -> PaymentFlowType.PAYMENT_FLOW_TYPE_NATIVE_OTP
        "upi" -> PaymentFlowType.PAYMENT_FLOW_TYPE_UPI
        "direct_polling" -> PaymentFlowType.PAYMENT_FLOW_TYPE_DIRECT_POLLING
        "bank_transfer" -> PaymentFlowType.PAYMENT_FLOW_TYPE_BANK_TRANSFER
        "visa_single_click" -> PaymentFlowType.PAYMENT_FLOW_TYPE_VISA_SINGLE_CLICK
        "native_upi" -> PaymentFlowType.PAYMENT_FLOW_TYPE_NATIVE_UPI
        "wallet_app_invoke" -> PaymentFlowType.PAYMENT_FLOW_TYPE_WALLET_APP_INVOKE
        "redirection" -> PaymentFlowType.PAYMENT_FLOW_TYPE_REDIRECTION
        else -> PaymentFlowType.PAYMENT_FLOW_TYPE_UNSPECIFIED
    }

    /**
     * The one place transaction metrics leave the SDK. Fields the tracker takes that no event here
     * knows are sent as null.
     */
    private fun sendTransactionMetric(
        eventName: EventName,
        paymentApiStatus: PaymentApiStatus? = null,
        flowState: FlowState? = null,
        paymentMethodType: PaymentMethodType? = null,
        suggestedFlowType: SuggestedFlowType? = null,
        paymentFlowType: PaymentFlowType? = null,
        paymentMethodId: String? = null,
        amount: String? = null,
        trackId: String? = null,
        apiUrl: String? = null,
        checkoutUrl: String? = null,
        errorMessage: String? = null,
        isNetworkAvailable: Boolean? = null,
        retryCount: Int? = null,
        responseStatus: Int? = null
    ) {
        // Null enum arguments become their UNSPECIFIED values, so the tracker never gets a null
        // enum, while strings and numbers stay null when absent. Device model and OS release are
        // filled here for every event. The call is positional, so changing a field means counting
        // its position in getTrackingMethod's parameter list.
        PaymentsSdk.paymentsTracker?.getTrackingMethod(
            eventName,
            paymentApiStatus ?: PaymentApiStatus.PAYMENT_API_STATUS_UNSPECIFIED,
            flowState ?: FlowState.FLOW_STATE_STATUS_UNSPECIFIED,
            paymentMethodType ?: PaymentMethodType.PAYMENT_METHOD_TYPE_UNSPECIFIED,
            Build.MODEL,
            Build.VERSION.RELEASE,
            suggestedFlowType ?: SuggestedFlowType.SUGGESTED_FLOW_TYPE_UNSPECIFIED,
            paymentFlowType ?: PaymentFlowType.PAYMENT_FLOW_TYPE_UNSPECIFIED,
            paymentMethodId,
            amount,
            trackId,
            apiUrl,
            checkoutUrl,
            errorMessage,
            null,
            isNetworkAvailable,
            retryCount,
            null,
            responseStatus,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            sdkVersion,
            null,
            null,
            null,
            null
        )
    }

    /**
     * Messages are joined with " | " so that every given detail reaches the one error field.
     */
    private fun joinMessages(vararg parts: String?): String? =
        parts.filter { !it.isNullOrEmpty() }.takeIf { it.isNotEmpty() }?.joinToString(" | ")

    /**
     * Several inputs share one field each. trackId beats orderId, endPointUsed beats requestUrl,
     * and statusCode beats httpStatusCode. pollInterval has no field and is appended to the
     * message as a bare number. Flow type, checkout URL and network state are never set by this
     * overload.
     */
    fun trackEvent(
        eventName: EventName,
        flowState: FlowState? = null,
        paymentType: PaymentMethodType? = null,
        paymentMethodId: String? = null,
        amount: String? = null,
        endPointUsed: String? = null,
        suggestedFlowType: SuggestedFlowType? = null,
        orderId: String? = null,
        paymentResult: PaymentApiStatus? = null,
        trackId: String? = null,
        requestUrl: String? = null,
        message: String? = null,
        retryAttempt: Int? = null,
        pollInterval: Int? = null,
        statusCode: Int? = null,
        httpStatusCode: Int? = null,
        backupMessage: String? = null,
        logMessage: String? = null,
        specificMessage: String? = null,
        errorStackTrace: String? = null,
        exceptionStackTrace: String? = null,
        exceptionName: String? = null,
        exceptionMessage: String? = null,
        exceptionDescription: String? = null
    ) {
        // Example: message = "timeout", exceptionName = "IOException" and pollInterval = 5 give
        // "timeout | IOException | 5". Null or empty parts are skipped, and when every part is
        // skipped the field is null.
        sendTransactionMetric(
            eventName = eventName,
            paymentApiStatus = paymentResult,
            flowState = flowState,
            paymentMethodType = paymentType,
            suggestedFlowType = suggestedFlowType,
            paymentMethodId = paymentMethodId,
            amount = amount,
            trackId = trackId ?: orderId,
            apiUrl = endPointUsed ?: requestUrl,
            errorMessage = joinMessages(
                message, backupMessage, logMessage, specificMessage, exceptionName, exceptionMessage,
                exceptionDescription, errorStackTrace, exceptionStackTrace, pollInterval?.toString()
            ),
            retryCount = retryAttempt,
            responseStatus = statusCode ?: httpStatusCode
        )
    }

    /**
     * Flags are written as key=value inside the joined message, e.g. isFallbackPaymentMethod =
     * false adds "is_fallback_payment_method=false". No api status, amount or payment flow type is
     * sent, so they arrive as null or UNSPECIFIED.
     */
    fun trackFlowEvent(
        eventName: EventName,
        flowState: FlowState? = null,
        paymentMethodType: PaymentMethodType? = null,
        paymentMethodId: String? = null,
        suggestedFlowType: SuggestedFlowType? = null,
        orderId: String? = null,
        trackId: String? = null,
        invocationApiEndpoint: String? = null,
        invocationStatusCode: Int? = null,
        errorMessage: String? = null,
        exceptionStackTrace: String? = null,
        exceptionClassName: String? = null,
        metaLogMessages: String? = null,
        isFallbackPaymentMethod: Boolean? = null
    ) {
        // orderId is used only when trackId is null; an empty trackId is still sent as it is.
        sendTransactionMetric(
            eventName = eventName,
            flowState = flowState,
            paymentMethodType = paymentMethodType,
            suggestedFlowType = suggestedFlowType,
            paymentMethodId = paymentMethodId,
            trackId = trackId ?: orderId,
            apiUrl = invocationApiEndpoint,
            errorMessage = joinMessages(
                errorMessage, exceptionClassName, exceptionStackTrace, metaLogMessages,
                isFallbackPaymentMethod?.let { "is_fallback_payment_method=$it" }
            ),
            responseStatus = invocationStatusCode
        )
    }

    /**
     * Three ids compete for the one track field: trackId, then orderId, then paymentsHash.
     * checkoutUrl falls back to responseUrl. authTypeOtp and latency become key=value parts, so
     * latency = 120 ends the message with "latency=120".
     */
    fun trackMakePayment(
        eventName: EventName,
        paymentApiStatus: PaymentApiStatus?,
        flowState: FlowState?,
        paymentMethodType: PaymentMethodType?,
        paymentMethodId: String?,
        paymentsHash: String?,
        suggestedFlowType: SuggestedFlowType?,
        paymentFlowType: PaymentFlowType?,
        orderId: String?,
        amount: String?,
        trackId: String?,
        endpointUrl: String?,
        checkoutUrl: String?,
        responseUrl: String?,
        apiMessage: String?,
        authTypeOtp: Boolean?,
        latency: Int? = null,
        errorInfo: String? = null,
        errorType: String? = null,
        errorCode: String? = null,
        note: String? = null
    ) {
        // The message parts follow the argument order of joinMessages, from apiMessage first to
        // latency last. No retry count or response status is sent.
        sendTransactionMetric(
            eventName = eventName,
            paymentApiStatus = paymentApiStatus,
            flowState = flowState,
            paymentMethodType = paymentMethodType,
            suggestedFlowType = suggestedFlowType,
            paymentFlowType = paymentFlowType,
            paymentMethodId = paymentMethodId,
            amount = amount,
            trackId = trackId ?: orderId ?: paymentsHash,
            apiUrl = endpointUrl,
            checkoutUrl = checkoutUrl ?: responseUrl,
            errorMessage = joinMessages(
                apiMessage, errorInfo, errorType, errorCode, note,
                authTypeOtp?.let { "auth_type_otp=$it" }, latency?.let { "latency=$it" }
            )
        )
    }

    /**
     * checkoutUrl is taken from apiCheckoutUrl, then checkoutURL, then responseURL. Among these
     * helpers, only this one fills the network-available field.
     */
    fun trackTransactionEvent(
        eventName: EventName,
        paymentApiStatus: PaymentApiStatus?,
        flowState: FlowState?,
        apiUrl: String? = null,
        paymentFlowType: PaymentFlowType? = null,
        trackId: String? = null,
        checkoutURL: String? = null,
        orderId: String? = null,
        responseURL: String? = null,
        amount: String? = null,
        apiCheckoutUrl: String? = null,
        retryCount: Int? = null,
        error: String? = null,
        stackTrace: String? = null,
        exceptionName: String? = null,
        apiMessage: String? = null,
        isInternetConnected: Boolean? = null
    ) {
        // The message is built from apiMessage, error, exceptionName and stackTrace, in that
        // order. Payment method type and id are not sent.
        sendTransactionMetric(
            eventName = eventName,
            paymentApiStatus = paymentApiStatus,
            flowState = flowState,
            paymentFlowType = paymentFlowType,
            amount = amount,
            trackId = trackId ?: orderId,
            apiUrl = apiUrl,
            checkoutUrl = apiCheckoutUrl ?: checkoutURL ?: responseURL,
            errorMessage = joinMessages(apiMessage, error, exceptionName, stackTrace),
            isNetworkAvailable = isInternetConnected,
            retryCount = retryCount
        )
    }

    /**
     * paymentMethodType here is the payment flow type, as the native OTP screen reports it.
     */
    fun trackAppOrderTransaction(
        eventName: EventName,
        paymentApiStatus: PaymentApiStatus?,
        flowState: FlowState?,
        orderId: String? = null,
        paymentMethodType: PaymentFlowType? = null,
        amount: String? = null,
        track_id: String? = null,
        end_point: String? = null,
        resp_msg: String? = null,
        errorMessage: String? = null
    ) {
        // Only api status, flow state, flow type, amount, track id, URL and message are filled.
        // track_id wins over orderId, and resp_msg comes before errorMessage in the message.
        sendTransactionMetric(
            eventName = eventName,
            paymentApiStatus = paymentApiStatus,
            flowState = flowState,
            paymentFlowType = paymentMethodType,
            amount = amount,
            trackId = track_id ?: orderId,
            apiUrl = end_point,
            errorMessage = joinMessages(resp_msg, errorMessage)
        )
    }

    /**
     * The flow state is always sent as FLOW_STATE_STATUS_FAILED; callers cannot pass another.
     */
    fun trackPaymentFlow(
        eventName: EventName,
        paymentFlowType: PaymentFlowType? = null,
        trackId: String? = null,
        endpoint: String? = null,
        completePaymentFailureReason: String? = null,
        completePaymentFailureCategory: String? = null,
        isNoCvvFlow: Boolean? = null
    ) {
        // Category comes before reason, so "card", "declined" and isNoCvvFlow = true give "card |
        // declined | is_no_cvv_flow=true".
        sendTransactionMetric(
            eventName = eventName,
            flowState = FlowState.FLOW_STATE_STATUS_FAILED,
            paymentFlowType = paymentFlowType,
            trackId = trackId,
            apiUrl = endpoint,
            errorMessage = joinMessages(
                completePaymentFailureCategory, completePaymentFailureReason,
                isNoCvvFlow?.let { "is_no_cvv_flow=$it" }
            )
        )
    }

    fun trackPaymentFlowEvent(
        eventName: EventName,
        flowState: FlowState? = null,
        paymentFlowType: PaymentFlowType? = null,
        trackId: String? = null,
        is_in_no_cvv_flow: Boolean? = null
    ) {
        // The no-cvv flag is the whole message: true gives "is_no_cvv_flow=true", and null gives a
        // null message.
        sendTransactionMetric(
            eventName = eventName,
            flowState = flowState,
            paymentFlowType = paymentFlowType,
            trackId = trackId,
            errorMessage = is_in_no_cvv_flow?.let { "is_no_cvv_flow=$it" }
        )
    }

    /**
     * resId goes to the tracker as a number; one that does not parse is sent as null.
     */
    fun trackAnimationState(
        eventName: PremiumCheckoutTracking.EventName,
        status: PremiumCheckoutTracking.AnimationStateStatus,
        orderId: String?,
        resId: String?,
        amount: String?,
        networkStatusEnabled: Boolean,
        responseData: String? = null,
        stackTrace: String? = null,
        errorClassName: String? = null
    ) {
        // Uses the tracker's same-named method with the premium checkout arguments. OS release
        // comes before device model here, the reverse of sendTransactionMetric. resId "42" is sent
        // as 42.0.
        PaymentsSdk.paymentsTracker?.getTrackingMethod(
            eventName,
            status,
            Build.VERSION.RELEASE,
            Build.MODEL,
            sdkVersion,
            null,
            null,
            resId?.toDoubleOrNull(),
            responseData,
            stackTrace,
            orderId,
            networkStatusEnabled,
            amount,
            errorClassName
        )
    }
}
