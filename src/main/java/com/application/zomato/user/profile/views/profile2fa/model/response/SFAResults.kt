/*
 * Data block of an initiation response, carrying the hash, message_uuid, make_call and entity
 * values that the request classes also use, plus the verification type.
 */
package com.application.zomato.user.profile.views.profile2fa.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SFAResults(
    @SerializedName("hash") @Expose val hash: String? = null,
    @SerializedName("message_uuid") @Expose val messageUUID: String?,
    @SerializedName("make_call") @Expose val makeCall: Boolean?,
    @SerializedName("entity") @Expose val entity: String?,
    @SerializedName("auth_verification_type") @Expose var authVerificationType: String?
) : Serializable
