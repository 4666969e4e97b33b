package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A request the server asks the app to make: the url with its query params and an optional
 * body. Without a body the request is sent with its params only.
 */
data class RequestActionContent(
    @SerializedName("url") @Expose val url: String? = null,
    @SerializedName("params") @Expose val params: HashMap<String, String>? = null,
    @SerializedName("body") @Expose var body: HashMap<String, Any?>? = null,
) : Serializable
