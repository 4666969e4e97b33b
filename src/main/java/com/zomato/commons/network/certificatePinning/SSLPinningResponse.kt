package com.zomato.commons.network.certificatePinning

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The server's pinning switch; null when the response leaves it out.
 */
class SSLPinningResponse(
    @SerializedName("ssl_pinning") @Expose val sslPinning: Boolean? = null
) : Serializable
