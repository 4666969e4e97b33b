/*
 * Wraps a list of String-id voucher entries under the JSON key vouchers, and the list defaults to
 * null.
 */
package com.library.zomato.ordering.newpromos.repo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdditionalInfoRequestVoucherDetails(
    @SerializedName("vouchers")
    @Expose
    val voucherDetails: List<AdditionalInfoRequestVoucherBodyV2>? = null
) : Serializable
