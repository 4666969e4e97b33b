/*
 * Middle layer of a gold activation reply: a message, a status string and the Data payload.
 */
package com.application.zomato.red.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable with null defaults, and status is a raw string compared as text.
 */
data class GoldActivationData(
        @SerializedName("message")
        @Expose
        val message: String? = null,
        @SerializedName("status")
        @Expose
        val status: String? = null,
        @SerializedName("data")
        @Expose
        val data: Data? = null
)
