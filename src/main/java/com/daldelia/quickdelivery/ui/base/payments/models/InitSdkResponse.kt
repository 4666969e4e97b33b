/*
 * Gson model for an SDK init reply: an access token with its type, a status code, and payment
 * configuration read from payments_info.
 */
package com.daldelia.quickdelivery.ui.base.payments.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * For Java serialization of this object to succeed, PaymentConfigInfo must also be Serializable.
 */
data class InitSdkResponse(

    @SerializedName("access_token")
    @Expose
    val accessToken: String,
    @SerializedName("token_type")
    @Expose
    val tokenType: String,
    @SerializedName("status_code")
    @Expose
    val statusCode: Int,
    @SerializedName("payments_info")
    @Expose
    val paymentConfigData: PaymentConfigInfo

):Serializable
