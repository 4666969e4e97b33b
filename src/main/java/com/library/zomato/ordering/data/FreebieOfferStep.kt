/*
 * Describes one step of a stepped freebie offer, read from JSON: the minimum order that unlocks
 * the step, the freebie count, the step id, the success actions and an offer tag.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData

data class FreebieOfferStep(
    @SerializedName("freebie_count")
    @Expose
    override val quantityLimit: Int? = null,
    @SerializedName("min_order")
    @Expose
    override val minOrder: Int?,
    @SerializedName("stepper_offer_id")
    @Expose
    override val stepOfferId: String?,
    @SerializedName("success_data")
    @Expose
    var successData: List<SuccessActionData>?,
    @SerializedName("offer_tag")
    @Expose
    var offerTag: TagData?
) : StepOfferInterface, OfferQuantityInterface, MinOrderOffer
