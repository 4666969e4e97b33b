package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The rendered map image of a location; only a successful response with a url can be used.
 */
data class LocationImageResponse(
    @SerializedName("success") @Expose val success: Boolean? = null,
    @SerializedName("url") @Expose val url: String? = null,
) : Serializable
