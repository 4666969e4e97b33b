/*
 * Gson envelope returned by both ZomatoAwardsApi calls; it matches VoteApiData except that its
 * payload is ZomatoAwardsResponseData.
 */
package com.library.zomato.ordering.zomatoAwards.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ZomatoAwardsApiData(
        @Expose @SerializedName("status") val status: String? = null,
        @Expose @SerializedName("message") val message: String? = null,
        @Expose @SerializedName("response") val response: ZomatoAwardsResponseData? = null
) : Serializable
