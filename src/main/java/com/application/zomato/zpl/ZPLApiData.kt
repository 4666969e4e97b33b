/*
 * Gson-mapped envelope of the page response, holding status, message and the response body, which
 * are read through explicit getters.
 */
package com.application.zomato.zpl

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ZPLApiData(
    @SerializedName("status") @Expose private val status: String? = null,
    @SerializedName("message") @Expose private val message: String? = null,
    @SerializedName("response") @Expose @get:JvmName("getResponseValue") val response: ZPLResponseData? = null
) : Serializable {
    fun getStatus() = status
    fun getMessage() = message
    /**
     * The property's own getter is renamed to getResponseValue through JvmName, so this
     * getResponse does not clash with it on the JVM.
     */
    fun getResponse() = response
}
