/*
 * Gson wrapper around the "response" key carrying the token data; the data is null when that key
 * is absent.
 */
package com.zomato.library.paymentskit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PaymentTokenResponse(
        @SerializedName("response")
        @Expose
        private val response: PaymentTokenData?) {
    fun getResponse(): PaymentTokenData? {
        return response
    }

}
