/*
 * Holds one step of a stepped voucher offer, read from JSON and exposed through the offer
 * interfaces it implements.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData

/**
 * Only successData and offerTag are var, so they can be replaced after parsing; the other three
 * fields are fixed.
 */
data class VoucherOfferStep(
        @SerializedName("value") @Expose override val value: Double? = null,
        @SerializedName("min_order") @Expose override val minOrder: Int?,
        @SerializedName("stepper_offer_id") @Expose override val stepOfferId: String?,
        @SerializedName("success_data") @Expose var successData: List<SuccessActionData>?,
        @SerializedName("offer_tag") @Expose var offerTag: TagData?
) : StepOfferInterface,ValueableOffer,MinOrderOffer
