/*
 * Request body for fetching additional promo info. It holds a list of integer-id voucher entries
 * together with res_id, the cart order request and the postback params, each under its own JSON
 * key, and all of them default to null.
 */
package com.library.zomato.ordering.newpromos.repo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PromoAdditionalInfoRequestPayload (

    @SerializedName("vouchers")
    @Expose
    val vouchers: List<AdditionalInfoRequestVoucherBody>? = null,

    @SerializedName("res_id")
    @Expose
    val resId: String? = null,

    @SerializedName("cart_request_order")
    @Expose
    val cartRequestOrder: PromoCartOrderRequestModel? = null,

    @SerializedName("postback_params")
    @Expose
    val postBackParams: String? = null
) : Serializable
