/*
 * Describes one premium-checkout tracking event: which step happened, app and animation state,
 * order and payment identifiers, elapsed time and failure details. Instances are immutable and
 * made only through the nested Builder. Its mutable fields start at the enums' unspecified entries
 * and at null elsewhere, so callers set just what applies and then call build.
 */
package com.library.zomato.jumbo2.tables

/**
 * Private, so Builder.build is the only way to create one; every field is read-only afterwards.
 */
class PremiumCheckoutTracking private constructor(
    val eventName: EventName,
    val osVersion: String?,
    val deviceName: String?,
    val isInternetConnected: Boolean?,
    val paymentsAppVersion: String?,
    val appState: AppState,
    val animationStateStatus: AnimationStateStatus,
    val orderId: String?,
    val resId: String?,
    val amount: String?,
    val isPremiumCheckout: Boolean?,
    val billPaymentId: String?,
    val secondsElapsed: Double?,
    val failureReason: String?,
    val failureExceptionStacktrace: String?,
    val failureExceptionType: String?,
) {
    companion object {}

    /**
     * Each enum lists an UNSPECIFIED entry first, which the Builder uses as its default when no
     * value is set.
     */
    enum class EventName {
        EVENT_NAME_UNSPECIFIED,
        CANCEL_BUFFER_ANIMATION_STATE,
        MAKE_PAYMENT,
        CART_POLLING,
        ORDER_SUCCESS_ANIMATION_STATE,
        PAYMENT_INITIATING_ANIMATION_STATE,
        CRYSTAL_POLLING_ANIMATION_STATE,
        PAYMENT_SUCCESS_STATE,
        PREMIUM_CHECKOUT_CANCEL_ORDER_TAP,
        PREMIUM_CHECKOUT_PAYMENT_FAILED_BOTTOMSHEET_VIEWED,
        PREMIUM_CHECKOUT_PAYMENT_FAILED_BOTTOMSHEET_TAPPED,
        O2_CRYSTAL_PAYNOW_VIEWED,
        O2_CRYSTAL_PAYNOW_TAPPED,
        SKIP_ONLINE_PAYMENT_PAGE_VIEWED,
        SKIP_ONLINE_PAYMENT_PAGE_TAPPED,
        MAKE_PAYMENT_ANIMATION_STATE,
        CART_POLLING_ANIMATION_STATE,
    }

    enum class AppState {
        APP_STATE_UNSPECIFIED,
        APP_STATE_BACKGROUND,
        APP_STATE_INACTIVE,
        APP_STATE_FOREGROUND,
        APP_STATE_ACTIVE,
    }

    enum class AnimationStateStatus {
        ANIMATION_STATE_UNSPECIFIED,
        ANIMATION_STATE_STARTED,
        ANIMATION_STATE_ENDED,
        ANIMATION_STATE_FAILED,
    }

    /**
     * Being a data class, a Builder can be copied or compared; build does not reset it, so one
     * builder may produce several events.
     */
    data class Builder(
        var eventName: EventName = EventName.EVENT_NAME_UNSPECIFIED,
        var osVersion: String? = null,
        var deviceName: String? = null,
        var isInternetConnected: Boolean? = null,
        var paymentsAppVersion: String? = null,
        var appState: AppState = AppState.APP_STATE_UNSPECIFIED,
        var animationStateStatus: AnimationStateStatus = AnimationStateStatus.ANIMATION_STATE_UNSPECIFIED,
        var orderId: String? = null,
        var resId: String? = null,
        var amount: String? = null,
        var isPremiumCheckout: Boolean? = null,
        var billPaymentId: String? = null,
        var secondsElapsed: Double? = null,
        var failureReason: String? = null,
        var failureExceptionStacktrace: String? = null,
        var failureExceptionType: String? = null,
    ) {
        /**
         * Passes fields positionally in constructor order; several neighbours share a type, for
         * example resId and amount are both String?, so swapping them here would compile but put
         * values in the wrong fields.
         */
        fun build() = PremiumCheckoutTracking(
            eventName,
            osVersion,
            deviceName,
            isInternetConnected,
            paymentsAppVersion,
            appState,
            animationStateStatus,
            orderId,
            resId,
            amount,
            isPremiumCheckout,
            billPaymentId,
            secondsElapsed,
            failureReason,
            failureExceptionStacktrace,
            failureExceptionType,
        )
    }
}
