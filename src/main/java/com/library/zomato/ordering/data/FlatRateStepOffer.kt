/*
 * One step of a flat-rate offer's stepper list, filled by Gson with a value, an item limit and a
 * step identifier; each may be null.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FlatRateStepOffer : FlatRateStepOfferConstruct {

    @SerializedName("value")
    @Expose
    override var value: Double? = null

    @SerializedName("item_limit")
    @Expose
    override val itemLimit: Int? = null

    @SerializedName("stepper_offer_id")
    @Expose
    override val stepOfferId: String? = null
}
