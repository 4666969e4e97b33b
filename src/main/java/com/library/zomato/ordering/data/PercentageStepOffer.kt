/*
 * One step of a percentage offer, read from JSON as a nullable value and a nullable step offer id.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PercentageStepOffer : PercentageStepOfferConstruct {

    @SerializedName("value")
    @Expose
    override var value: Double? = null

    @SerializedName("stepper_offer_id")
    @Expose
    override var stepOfferId: String? = null
}
