package com.zomato.gamification.handcricket.lobby

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Passed through the intent as a Serializable extra: the page to open (from the deeplink's first
 * path segment) and the deeplink's query parameters as a JSON body.
 */
data class HCLobbyInitModel(
    @Expose @SerializedName("page_type") val pageType: String? = null,
    @Expose @SerializedName("post_body") var postBody: String? = null
) : Serializable
