/*
 * Gson envelope holding a status, a message and the match response payload, each null when its key
 * is missing.
 */
package com.application.zomato.zplv2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ZPLMatchAPIResponseWrapper(
    @SerializedName("status")
    @Expose
    val status: String? = null,
    @SerializedName("message")
    @Expose
    val message: String? = null,
    @SerializedName("response")
    @Expose
    val response: ZPLMatchAPIResponse? = null

): Serializable
