/*
 * Response holding a success flag and a Long timestamp, each of which is null when its key is
 * missing from the JSON.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReceiptsEventsResponse(
    @SerializedName("success") @Expose val success: Boolean?,
    @SerializedName("timestamp") @Expose val timestamp: Long?): Serializable
