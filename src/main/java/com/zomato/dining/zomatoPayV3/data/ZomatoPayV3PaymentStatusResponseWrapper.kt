/*
 * Wrapper that holds the status payload under the JSON key "response".
 */
package com.zomato.dining.zomatoPayV3.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * response stays null when the key is absent.
 */
data class ZomatoPayV3PaymentStatusResponseWrapper(
    @SerializedName("response")
    @Expose
    val response: ZomatoPayV3PaymentStatusResponse? = null
) : Serializable
