/*
 * Wraps an optional context string; Gson omits a null context unless it is built with
 * serializeNulls.
 */
package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class IssueMetaData(
        @Expose
        @SerializedName("context")
        val context: String?
) : Serializable
