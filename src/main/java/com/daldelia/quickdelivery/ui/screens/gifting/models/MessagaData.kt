/*
 * Holds a gift message and its sender's name, which Gson maps to "message" and "sender_name"; both
 * are nullable and default to null.
 */
package com.daldelia.quickdelivery.ui.screens.gifting.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MessagaData(
    @SerializedName("message")
    @Expose
    val message: String? = null,
    @SerializedName("sender_name")
    @Expose
    val senderName: String? = null
) : Serializable
