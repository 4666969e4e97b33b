/*
 * Gson model of the reply to a two-factor initiation: status and message strings, a header, title,
 * subtitle and button text, and the data block parsed as SFAResults.
 */
package com.application.zomato.user.profile.views.profile2fa.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * No field has a default, so Kotlin callers must pass every one; each is nullable because its key
 * may be absent.
 */
data class Initiate2FAResponse(
    @SerializedName("status") @Expose val status: String?,
    @SerializedName("message") @Expose val message: String?,
    @SerializedName("header") @Expose val header: SFAHeader?,
    @SerializedName("title") @Expose val title: TextData?,
    @SerializedName("subtitle") @Expose val subtitle: TextData?,
    @SerializedName("button") @Expose val button: TextData?,
    @SerializedName("data") @Expose val sfaResults: SFAResults?
) : Serializable
