package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One greeting of the customisation page: the card it belongs to (a card's identifier) and the
 * message written into the greeting field when that card is picked.
 */
data class GiftCardGreetingData(
    @SerializedName("identifier")
    @Expose
    val identifier: String? = null,
    @SerializedName("description")
    @Expose
    val description: String? = null,
) : Serializable
