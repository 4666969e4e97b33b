/*
 * Gson envelope for a vote reply: a status, a message and a VoteResponseData payload, each null
 * when its key is absent.
 */
package com.library.zomato.ordering.zomatoAwards.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VoteApiData(
        @Expose @SerializedName("status") val status: String? = null,
        @Expose @SerializedName("message") val message: String? = null,
        @Expose @SerializedName("response") val response: VoteResponseData? = null
) : Serializable
