/*
 * Gson model used both as the save request body and as its reply, carrying status, message and a
 * list of per-setting save states.
 */
package com.application.zomato.notification.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * notificationSettings is a var, so it can be filled in after the object is built.
 */
data class NotificationFullSaveResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("notification_settings") var notificationSettings: List<NotificationSaveStatus>? = null
):Serializable
