/*
 * Serializable Gson model holding scripts and an OTP pattern for a redirection page, any of which
 * may be null.
 */
package payments.zomato.paymentkit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AutofillData(
    @field:Expose @field:SerializedName("redirection_autofill_js") val autofillJS: String?,
    @field:Expose @field:SerializedName("redirection_otp_regex") val otpRegex: String?,
    @field:Expose @field:SerializedName("redirection_is_acs_page_js") val isACSPageJS: String?
) : Serializable
