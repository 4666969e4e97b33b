/*
 * Defines an offer whose value, min order, max amount and calculation type come from JSON and
 * satisfy the offer interfaces it implements. It also carries a local discountApplied figure, and
 * clone copies the offer by converting it to JSON and back.
 */
package com.library.zomato.ordering.data

import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.logging.ExceptionLogger

class AbsoluteOffer : BaseOfferData(), MaxAmountOffer, MinOrderOffer, CalculationTypeOffer, ValueableOffer {

    /**
     * The only mutable offer field here; the other three are read-only after parsing.
     */
    @Expose
    @SerializedName("value")
    override var value: Double? = null

    @Expose
    @SerializedName("min_order")
    override val minOrder: Int? = null

    @Expose
    @SerializedName("max_amount")
    override val maxAmount: Int? = null

    @Expose
    @SerializedName("calculation_type")
    override val calculationType: String? = null

    var discountApplied: Double = 0.0

    // Deep copy through a JSON round trip
    override fun clone(): Any {
        var offerClone: Any
        try {
            offerClone = CommonsKitHelper.getGson2().fromJson(CommonsKitHelper.getGson2().toJson(this), AbsoluteOffer::class.java)
        } catch (e: JsonSyntaxException) {
            ExceptionLogger.logException(e)
            offerClone = Any()
        }
        return offerClone
    }
}
