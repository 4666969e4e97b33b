/*
 * Gson model of the fetch reply: status, message and the nested preferences under the key
 * fullResponse. All fields are nullable and default to null.
 */
package com.application.zomato.notification.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable, so it can be placed in a Bundle or an Intent.
 */
data class NotificationFullPrefsResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("fullResponse") val fullResponse: NotificationPrefsResponse? = null
):Serializable
