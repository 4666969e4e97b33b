/*
 * Carries a chosen radio button's value and its string metadata as a serializable request object.
 */
package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RadioButtonResponse(
        @Expose
        @SerializedName("meta_data")
        val metaData: Map<String, String>,
        @Expose
        @SerializedName("value")
        val value: String,
        @Expose
        @SerializedName("type")
        var type: String? = null
) : Serializable
