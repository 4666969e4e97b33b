/*
 * Wraps the status payload under a "response" JSON key, so Gson parses that outer envelope into
 * PostOrderPaymentStatusResponse.
 */
package com.library.zomato.ordering.crystalrevolution.postorderpayment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PostOrderPaymentStatusWrapper(
    @SerializedName("response")
    @Expose
    val response: PostOrderPaymentStatusResponse ? = null
): Serializable
