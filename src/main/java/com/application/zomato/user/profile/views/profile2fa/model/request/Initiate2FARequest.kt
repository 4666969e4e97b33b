/*
 * Gson request body that starts two-factor verification, sent under the keys message_uuid,
 * make_call and entity.
 */
package com.application.zomato.user.profile.views.profile2fa.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only entity lacks a default, so callers must pass it, though null is accepted.
 */
data class Initiate2FARequest(
    @SerializedName("message_uuid") @Expose val messageUUID: String? = null,
    @SerializedName("make_call") @Expose val makeCall: Boolean? = null,
    @SerializedName("entity") @Expose val entity: String?
) : Serializable
