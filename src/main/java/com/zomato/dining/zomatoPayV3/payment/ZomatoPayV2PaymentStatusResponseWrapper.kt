/*
 * Gson envelope that holds the status response under the JSON key "response"; if that key is
 * absent, the field stays null.
 */
package com.zomato.dining.zomatoPayV3.payment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ZomatoPayV2PaymentStatusResponseWrapper(
    @SerializedName("response")
    @Expose
    private val response: ZomatoPayV2PaymentStatusResponse? = null,
)
