/*
 * Holds a phone number and a deeplink for a call action; both are nullable strings, so either may
 * be missing.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CallActionContent(
    @Expose
    @SerializedName("phone")
    val phone: String?,
    @Expose
    @SerializedName("deeplink")
    val deeplink: String?
) : Serializable
