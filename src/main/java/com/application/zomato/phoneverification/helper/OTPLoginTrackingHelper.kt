package com.application.zomato.phoneverification.helper

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.OTPLoginMetrics
import com.zomato.commons.concurrency.CoroutineScopes
import kotlinx.coroutines.launch

object OTPLoginTrackingHelper {

    /**
     * Tracks the impression of the "resend sms" button.
     *
     * @param triggerPage
     * Page where event will be triggered
     *
     * @param buttonFormat
     * Type of button currently being displayed.
     *
     * @param remainingTime
     * The remaining seconds from resend otp text button.
     *
     * @param buttonState
     * The current state of resend SMS text button.
     */
    fun trackResendSmsImpression(
        triggerPage: OTPLoginMetrics.PageType?,
        buttonFormat: OTPLoginMetrics.ButtonFormat?,
        remainingTime: Int?,
        buttonState: OTPLoginMetrics.ButtonState?
    ) {
        // Null arguments are passed through unchanged, so a metric can carry any mix of unset
        // fields.
        trackEvent(
            OTPLoginMetrics.EventName.EVENT_RESEND_SMS_IMPRESSION,
            triggerPage,
            buttonFormat,
            remainingTime,
            buttonState
        )
    }

    /**
     * Builds the OTP login metric for the given event and sends it off the calling thread.
     *
     * @param eventName
     * The metrics fire event type.
     *
     * @param triggerPage
     * Page where event will be triggered
     *
     * @param buttonFormat
     * Type of button currently being displayed.
     *
     * @param remainingTime
     * The remaining seconds from resend otp text button.
     *
     * @param buttonState
     * The current state of resend SMS text button.
     */
    fun trackEvent(
        eventName: OTPLoginMetrics.EventName,
        triggerPage: OTPLoginMetrics.PageType?,
        buttonFormat: OTPLoginMetrics.ButtonFormat?,
        remainingTime: Int?,
        buttonState: OTPLoginMetrics.ButtonState?
    ) {
        // Building and logging run in a launched coroutine, so this returns before the metric is
        // logged.
        CoroutineScopes.applicationScope.launch {
            val metric = OTPLoginMetrics.Builder().apply {
                this.eventName = eventName
                this.triggerPage = triggerPage
                this.buttonFormat = buttonFormat
                this.remainingTime = remainingTime
                this.buttonState = buttonState
                // Always cleared, so OTP login metrics never carry a dietary preference.
                this.dietaryPreference = null
            }.build()
            // The metric is already built, so the lambda only hands that instance to Jumbo.
            Jumbo.track { metric }
        }
    }
}
