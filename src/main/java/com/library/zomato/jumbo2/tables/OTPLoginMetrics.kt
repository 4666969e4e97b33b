/*
 * Immutable record for the login events listed in EventName. Each event carries an optional page,
 * button format, remaining time, button state and dietary preference, and is created only through
 * Builder.build.
 */
package com.library.zomato.jumbo2.tables

@Suppress("unused", "MemberVisibilityCanBePrivate")
class OTPLoginMetrics private constructor(
    val eventName: EventName,
    val triggerPage: PageType?,
    val buttonFormat: ButtonFormat?,
    val remainingTime: Int?,
    val buttonState: ButtonState?,
    val dietaryPreference: Preference?,
) {
    companion object;
    /**
     * Every field defaults to null except eventName, which defaults to EVENT_NAME_UNSPECIFIED, so
     * build works on a builder that is only partly filled.
     */
    data class Builder(
        var eventName: EventName = EventName.EVENT_NAME_UNSPECIFIED,
        var triggerPage: PageType? = null,
        var buttonFormat: ButtonFormat? = null,
        var remainingTime: Int? = null,
        var buttonState: ButtonState? = null,
        var dietaryPreference: Preference? = null,
    ) {
        /**
         * build adds no checks. Any remainingTime, whether null, zero or negative, and any mix of
         * page and button values passes through unchanged.
         */
        fun build() = OTPLoginMetrics(eventName, triggerPage, buttonFormat, remainingTime, buttonState, dietaryPreference)
    }

    enum class EventName {
        EVENT_NAME_UNSPECIFIED,
        EVENT_GO_BACK_TO_LOGIN_IMPRESSION,
        EVENT_RESEND_SMS_IMPRESSION,
        EVENT_TRY_MORE_LOGIN_METHODS_IMPRESSION,
        EVENT_CALL_ME_IMPRESSION,
        EVENT_SEND_ON_WHATSAPP_IMPRESSION,
        EVENT_GO_BACK_TO_LOGIN_TAP,
        EVENT_RESEND_SMS_TAP,
        EVENT_TRY_MORE_LOGIN_METHODS_TAP,
        EVENT_CALL_ME_TAP,
        EVENT_SEND_ON_WHATSAPP_TAP,
        EVENT_OTP_SKIP_IMPRESSION,
        EVENT_OTP_SKIP_TAP,
        EVENT_VEG_PREFERENCE_CHOICE_IMPRESSION,
        EVENT_VEG_PREFERENCE_CHOICE_TAP,
    }

    enum class PageType {
        PAGE_TYPE_UNSPECIFIED,
        PAGE_TYPE_BOTTOM_SHEET,
        PAGE_TYPE_OTP_PAGE,
    }

    enum class ButtonFormat {
        BUTTON_FORMAT_UNSPECIFIED,
        BUTTON_FORMAT_TEXT,
        BUTTON_FORMAT_BUTTON,
    }

    enum class ButtonState {
        BUTTON_STATE_UNSPECIFIED,
        BUTTON_STATE_ENABLED,
        BUTTON_STATE_DISABLED,
    }

    /**
     * The unspecified constant here is SELECTED_UNSPECIFIED, not the *_UNSPECIFIED form used by
     * the other enums. Because dietaryPreference is also nullable, "not given" can appear in two
     * forms.
     */
    enum class Preference {
        SELECTED_UNSPECIFIED,
        YES,
        NO,
    }

}
