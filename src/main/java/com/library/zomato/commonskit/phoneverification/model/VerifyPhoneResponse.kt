/*
 * Adds request id, code, verification code, login flag and ttl to the base response fields;
 * Container reads it from a "response" key.
 */
package com.library.zomato.commonskit.phoneverification.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Fields are nullable, so any key missing from the JSON leaves its value null.
 */
data class VerifyPhoneResponse(
    @SerializedName("request_id")
    @Expose
    val requestId: Int?,
    @SerializedName("verification_code")
    @Expose
    val verificationCode: String?,
    @SerializedName("code")
    @Expose
    val code: Int?,
    @SerializedName("show_login")
    @Expose
    val showLogin: Int?,
    @SerializedName("ttl")
    @Expose
    val ttl: Int? = null
) : PhoneVerificationBaseResponse() {

    companion object {
        class Container {
            @SerializedName("response")
            @Expose
            var response: VerifyPhoneResponse? = null
        }
    }
}
