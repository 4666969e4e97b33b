/*
 * Gson-mapped settings for buffering read events: a maximum buffer size and a reset time, both
 * null when the server omits them.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReadReceiptConfig(
    @SerializedName("maxEventBufferResetTime")
    @Expose val maxEventBufferResetTime: Long?,
    @SerializedName("maxEventBufferSize")
    @Expose val maxEventBufferSize: Int?): Serializable
