/*
 * Carries a payload token and a SupportedActionTypes action for a callback session request, and
 * either may be null.
 */
package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CallbackSessionRequest(
    @SerializedName("payload_token")
    @Expose
    val payloadToken: String?,

    @SerializedName("action")
    @Expose
    val action: SupportedActionTypes?
) : Serializable
