/*
 * Gson-mapped, serializable pair of a voucher code and a flag saying whether it can be applied,
 * both optional and null by default.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PromoApplicabilityData(
    @SerializedName("voucher_code")
    @Expose
    val voucherCode: String? = null,

    @SerializedName("is_voucher_code_applicable")
    @Expose
    val isVoucherCodeApplicable: Boolean? = null
): Serializable
