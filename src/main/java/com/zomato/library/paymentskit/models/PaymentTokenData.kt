/*
 * Gson model for the token payload, with fields mapped to snake_case JSON keys and kept private;
 * getters expose only the token and its lifetime.
 */
package com.zomato.library.paymentskit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PaymentTokenData(
        @SerializedName("token_type")
        @Expose
        private val tokenType: String?,

        @SerializedName("access_token")
        @Expose
        private val token: String?,

        @SerializedName("expires_in")
        @Expose
        private val expiresIn: Int?,

        @SerializedName("status_code")
        @Expose
        private val statusCode: Int?
) {

    fun getToken(): String? {
        return token
    }

    /**
     * The lifetime is treated as seconds, since PaymentTokenHelper multiplies it by 1000 to get
     * milliseconds.
     */
    fun getExpiresIn(): Int? {
        return expiresIn
    }
}
