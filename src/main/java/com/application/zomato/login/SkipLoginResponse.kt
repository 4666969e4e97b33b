/*
 * Gson model for a skip-login reply whose nested response carries a status and a uuid.
 */
package com.application.zomato.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SkipLoginResponse {

    /**
     * JvmName renames the generated getter so it does not clash with the explicit getResponse
     * below, which returns this same field.
     */
    @Expose
    @SerializedName("response")
    @get:JvmName("getResponseValue")
    val response: Response? = null

    class Response {

        @Expose
        @SerializedName("status")
        val status: String? = null
        @Expose
        @SerializedName("uuid")
        val uuid: String? = null
    }
    fun getResponse(): Response? {
        return response
    }
}
