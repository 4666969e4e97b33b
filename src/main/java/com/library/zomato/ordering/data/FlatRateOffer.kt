/*
 * Flat-rate offer model that Gson fills from JSON, adding a value, an item limit and an optional
 * list of stepped sub-offers to the base offer data. clone makes a deep copy by writing the object
 * to JSON and parsing it back, so the copy holds only what that Gson instance writes and reads.
 */
package com.library.zomato.ordering.data

import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.logging.ExceptionLogger

class FlatRateOffer : BaseOfferData(), FlatRateOfferConstruct, StepOfferHolderInterface {

    @SerializedName("value")
    @Expose
    override var value: Double? = null

    @SerializedName("item_limit")
    @Expose
    override var itemLimit: Int? = null

    @SerializedName("stepper_offers")
    @Expose
    override val stepOfferList: List<FlatRateStepOffer>? = null

    /**
     * Carries no JSON annotation and starts at zero, as does discountQuantity below.
     */
    var nonDiscountAddOnsPrice: Double = 0.0
    var discountQuantity: Int = 0

    // Deep copy through a JSON round trip
    override fun clone(): Any {
        return try {
            val gson = CommonsKitHelper.getGson2()
            val jsonString = CommonsKitHelper.getGson2().toJson(this)
            gson.fromJson(jsonString, FlatRateOffer::class.java)
        } catch (e: JsonSyntaxException) {
            ExceptionLogger.logException(e)
            // On a parse failure the exception is logged and a plain Any is returned instead of a
            // FlatRateOffer.
            Any()
        }
    }
}
