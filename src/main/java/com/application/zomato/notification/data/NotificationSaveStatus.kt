/*
 * Gson model carrying a nullable status flag and id, read from the status and id JSON keys.
 */
package com.application.zomato.notification.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class NotificationSaveStatus(
    @SerializedName("status")
    @Expose
    val status: Boolean? = null,

    @SerializedName("id")
    @Expose
    val id: String? = null
) : Serializable
