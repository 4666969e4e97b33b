/*
 * A percentage offer read from JSON through Gson, with a value, calculation type, maximum amount,
 * minimum order and optional step offers, all nullable. clone builds a deep copy by writing the
 * object to JSON and parsing it back as a new PercentageOffer.
 */
package com.library.zomato.ordering.data

import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.logging.ExceptionLogger

class PercentageOffer : BaseOfferData(), PercentageOfferConstruct, StepOfferHolderInterface {

    @SerializedName("calculation_type")
    @Expose
    override var calculationType: String? = null

    @SerializedName("value")
    @Expose
    override var value: Double? = null

    @SerializedName("max_amount")
    @Expose
    override var maxAmount: Int? = null

    @SerializedName("stepper_offers")
    @Expose
    override var stepOfferList: MutableList<PercentageStepOffer>? = null

    /**
     * Has no SerializedName or Expose annotation and starts at 0.0, unlike the JSON-mapped fields.
     */
    var discountApplied: Double = 0.0

    @SerializedName("min_order")
    @Expose
    override var minOrder: Int? = null

    override fun clone(): Any {
        return try {
            val json = CommonsKitHelper.getGson2().toJson(this)
            // Parsing with the class token gives a new PercentageOffer, so nested lists such as
            // stepOfferList are not shared with the source.
            CommonsKitHelper.getGson2().fromJson(json, PercentageOffer::class.java)
        } catch (e: JsonSyntaxException) {
            ExceptionLogger.logException(e)
            // On a JsonSyntaxException the error is logged and a plain Any is returned, not a
            // PercentageOffer, so a caller that casts the result must handle that case.
            Any()
        }
    }

}
