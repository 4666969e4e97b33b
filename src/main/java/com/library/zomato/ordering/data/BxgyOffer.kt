/*
 * Holds a buy-X-get-Y offer read from JSON by Gson, whose buy count, get count and item limit can
 * only be set inside the class. The paid and free item counts, prices and flags are plain mutable
 * state that other code fills in. clone copies the whole offer through a Gson round trip.
 */
package com.library.zomato.ordering.data

import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.logging.ExceptionLogger

class BxgyOffer : BaseOfferData(), ItemLimitOffer {
    @SerializedName("buy_count")
    @Expose
    var buyCount: Int? = null
        private set

    @SerializedName("get_count")
    @Expose
    var getCount: Int? = null
        private set

    @SerializedName("item_limit")
    @Expose
    override var itemLimit: Int? = null
        private set

    var itemsPaid: Int = 0

    var itemsFree: Int = 0

    var freeItemsChanged: Boolean = false

    var discountedPrice: Double = 0.toDouble()

    var totalPrice: Double = 0.toDouble()

    var lottiePlayed: Boolean = false

    // Deep copy through a JSON round trip
    override fun clone(): Any {
        // If Gson throws a JsonSyntaxException, the error is logged and a bare Any is returned, so
        // callers should check the type before casting it to BxgyOffer.
        return try {
            val json = CommonsKitHelper.getGson2().toJson(this)
            CommonsKitHelper.getGson2().fromJson(json, BxgyOffer::class.java)
        } catch (e: JsonSyntaxException) {
            ExceptionLogger.log(e)
            Any()
        }

    }
}
