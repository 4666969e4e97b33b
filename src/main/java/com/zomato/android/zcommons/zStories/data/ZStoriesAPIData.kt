/*
 * Wraps a story API reply: the result key maps to ZStoriesResponseData, next to status and message
 * strings; no field has a default, so every constructor call passes all three.
 */
package com.zomato.android.zcommons.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ZStoriesAPIData(
    @Expose @SerializedName("result") val storyDetailsResponse: ZStoriesResponseData?,
    @Expose @SerializedName("status") val status: String?,
    @Expose @SerializedName("message") val message: String?
) : Serializable {
    companion object {
        /**
         * The status string of a successful reply; a null status never equals it.
         */
        const val STATUS_SUCCESS = "success"
    }

    override fun toString(): String {
        return "ZStoriesAPIData(" +
                "storyDetailsResponse=$storyDetailsResponse, " +
                "status=$status, " +
                "message=$message" +
                ")"
    }
}
