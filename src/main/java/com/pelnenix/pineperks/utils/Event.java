/*
 * Names the SDK event kinds, and each constant's toString returns its camelCase label instead of
 * the constant name.
 */
package com.pelnenix.pineperks.utils;

public enum Event {

    SHOW_CARD("showCard"),
    HIDE_CARD("hideCard"),
    SHOW_CARD_OTP("showCardOtp"),
    CHANGE_PIN("changePin"),
    CHANGE_PIN_OTP("changePinOtp"),
    RESEND_OTP("resendOtp"),
    MIN_KYC_TOKEN("minKycToken"),
    MIN_KYC("minKyc"),
    SELFIE_VALIDATION("selfieValidation");

    private String label;

    private Event(String labelString) {
        label = labelString;
    }

    /**
     * For example, SHOW_CARD_OTP.toString() gives "showCardOtp", while name() still gives
     * "SHOW_CARD_OTP".
     */
    public String toString() {
        return label;
    }
}
