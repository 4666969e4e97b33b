/*
 * Gson model holding an id, a url and a request body kept as a raw string under post_body; all
 * three are nullable and default to null.
 */
package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BasicApiResponseData(
    @SerializedName("id")
    @Expose
    val id: String? = null,

    @SerializedName("post_body")
    @Expose
    val postBody: String? = null,

    @SerializedName("url")
    @Expose
    val url: String? = null
) : Serializable
