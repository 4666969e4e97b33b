package com.library.zomato.ordering.dine.commons

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A group of bill rows drawn inside one frame.
 */
data class DineEnclosedBillsData(
    @SerializedName("type")
    @Expose
    override val type: String? = null,
    @SerializedName("items")
    @Expose
    val billItemList: List<DineCheckoutBillItemType1Data?>? = null,
) : DinePageSection, Serializable
