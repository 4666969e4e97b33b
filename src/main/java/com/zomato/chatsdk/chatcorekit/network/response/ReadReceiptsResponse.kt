/*
 * Response envelope that pairs a success flag with the ReadEvents payload, and either may be null.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReadReceiptsResponse(
    @SerializedName("success") @Expose val success: Boolean?,
    @SerializedName("events") @Expose val events: ReadEvents?): Serializable
