package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Body of the get-or-create issue call: the payload token, the issue context and, when a new
 * session is wanted, the action.
 */
data class StartSessionRequest(
    @Expose @SerializedName("payload_token") val payloadToken: String?,
    @Expose @SerializedName("meta") val issueMetaData: IssueMetaData?,
    @Expose @SerializedName("action") val action: SupportedActionTypes?,
) : Serializable
