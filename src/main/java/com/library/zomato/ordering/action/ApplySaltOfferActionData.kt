/*
 * Gson-mapped ActionData holding an offer id, a voucher code and an applied voucher offer id, each
 * optional and null when absent; only voucherCode can be reassigned.
 */
package com.library.zomato.ordering.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class ApplySaltOfferActionData(
    @SerializedName("offer_id") @Expose val offerId: String? = null,
    @SerializedName("voucher_code") @Expose var voucherCode: String? = null,
    @SerializedName("voucher_offer_id") @Expose val appliedVoucherOfferId: String? = null
) : ActionData
