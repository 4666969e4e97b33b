package com.application.zomato.feedingindia.cartPage.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Reply of the donation cart call; response is null when the server sent no page.
 */
data class FeedingIndiaResponseContainer(
    @Expose @SerializedName("response") val response: FeedingIndiaCartPageData? = null
) : Serializable
