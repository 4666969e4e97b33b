/*
 * Gson-mapped wrapper pairing a status and message with a promo response; every field defaults to
 * null, so any absent JSON key leaves its field null.
 */
package com.library.zomato.ordering.offerwall.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.newpromos.repo.model.PromoResponse
import java.io.Serializable

data class PromoResponseContainer(
    @SerializedName("status")
    @Expose
    val status: String? = null,

    @SerializedName("response")
    @Expose
    val response: PromoResponse? = null,

    @SerializedName("message")
    @Expose
    val message: String? = null
) : Serializable
