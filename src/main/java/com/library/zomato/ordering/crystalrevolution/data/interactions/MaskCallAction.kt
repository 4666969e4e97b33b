/*
 * Gson-parsed mask-call action that is Serializable, so it can be placed in a Bundle or Intent.
 */
package com.library.zomato.ordering.crystalrevolution.data.interactions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only additionalPostParams has no default, so Kotlin callers must always pass it, even as null.
 */
data class MaskCallAction(
    @SerializedName("number") @Expose val number: String? = null,
    @SerializedName("type") @Expose val maskCallType: String? = null,
    @SerializedName("order_id") @Expose val orderId: String? = null,
    @SerializedName("additional_post_params") @Expose val additionalPostParams: String?
) : Serializable
