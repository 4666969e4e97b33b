/*
 * Describes the JSON reply to a two-factor verify or a profile email or mobile update verify call.
 * Every field is nullable, so a key the server leaves out arrives as null.
 */
package com.application.zomato.user.profile.views.profile2fa.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The JSON "data" object is read into results, and "is_completed" into isCompleted.
 */
data class Verify2FAResponse(
    @SerializedName("status") @Expose val status:String?,
    @SerializedName("message") @Expose val message:String?,
    @SerializedName("header") @Expose val header: SFAHeader?,
    @SerializedName("title") @Expose val title : TextData?,
    @SerializedName("subtitle") @Expose val subtitle : TextData?,
    @SerializedName("button") @Expose val button: TextData?,
    @SerializedName("data") @Expose val results: SFAResults?,
    @SerializedName("alert") @Expose val alert: AlertData?,
    @SerializedName("is_completed") @Expose val isCompleted: Boolean?
    ): Serializable
