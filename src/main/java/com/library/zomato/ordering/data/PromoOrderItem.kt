package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Fields are vals with defaults, so Gson fills them by reflection; id stays an empty string when
 * the response omits it.
 */
class PromoOrderItem {

    /**
     * Id of order item
     */
    @SerializedName("id")
    @Expose
    val id: String = ""

    /**
     * text for item eligible/ineligible cases
     */
    @SerializedName("offer_text")
    @Expose
    val offerText: TextData? = null
}
