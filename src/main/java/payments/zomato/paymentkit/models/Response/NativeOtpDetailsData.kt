/*
 * Settings for a native OTP entry screen. They include the title, bank name and logo, message,
 * footer and button text, the expected OTP length, a timer, a resend limit, and flags for
 * autofill, the resend button and the redirection message. Every property is a read-only nullable
 * value that Gson fills from JSON. A key missing from the reply stays null, so readers must supply
 * their own defaults.
 */
package payments.zomato.paymentkit.models.Response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class NativeOtpDetailsData : Serializable {
    @SerializedName("native_otp_page_title")
    @Expose
    val nativeOtpPageTitle: String? = null

    @SerializedName("native_otp_bank_logo")
    @Expose
    val nativeOTPBankLogo: String? = null

    @SerializedName("native_otp_message")
    @Expose
    val nativeOTPMessage: String? = null

    @SerializedName("native_otp_timer")
    @Expose
    val nativeOtpTimer: Int? = null

    @SerializedName("native_otp_button_text")
    @Expose
    val nativeOtpButtonText: String? = null

    @SerializedName("native_otp_length")
    @Expose
    val nativeOtpLength: Int? = null

    @SerializedName("native_otp_max_resend_attempt")
    @Expose
    val nativeOtpMaxResend: Int? = null

    /**
     * Kept as a raw pattern string; nothing here compiles or checks it.
     */
    @SerializedName("native_otp_autofill_regex")
    @Expose
    val nativeOTPAutofillRegex: String? = null

    @SerializedName("native_otp_bank_name")
    @Expose
    val bankName: String? = null

    @SerializedName("native_otp_show_resend_button")
    @Expose
    val nativeOTPShowResendButton: Boolean? = null

    @SerializedName("native_otp_show_redirection_message")
    @Expose
    val nativeOTPShowRedirectionMessage: Boolean? = null

    @SerializedName("native_otp_screen_footer")
    @Expose
    val nativeOTPScreenFooter: String? = null

    @SerializedName("native_otp_should_autofill")
    @Expose
    val nativeOTPShouldAutofill: Boolean? = null
}
