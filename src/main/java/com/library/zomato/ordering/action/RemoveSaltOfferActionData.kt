/*
 * Action payload for removing an offer, identified by voucher code and offer id.
 */
package com.library.zomato.ordering.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * isManuallyEnteredVoucherCode has no JSON annotations, unlike the other fields, and starts false.
 */
data class RemoveSaltOfferActionData(
    @SerializedName("voucher_code")
    @Expose
    var voucherCode: String?=null,

    @SerializedName("offer_id")
    @Expose
    val offerId: String? = null,

    var isManuallyEnteredVoucherCode: Boolean = false
) : ActionData
