/*
 * Gson request body for verifying a two-factor code, carrying the otp with the hash, contact
 * details and message_uuid that go with it.
 */
package com.application.zomato.user.profile.views.profile2fa.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field defaults to null; isdCode is a number, while the phone number is a string.
 */
data class Verify2FARequest(
    @SerializedName("otp") @Expose val otp: String? = null,
    @SerializedName("hash") @Expose val hash: String? = null,
    @SerializedName("email") @Expose val email: String? = null,
    @SerializedName("number") @Expose val number: String? = null,
    @SerializedName("isd_code") @Expose val isdCode: Int? = null,
    @SerializedName("message_uuid") @Expose val messageUuid: String? = null

) : Serializable
