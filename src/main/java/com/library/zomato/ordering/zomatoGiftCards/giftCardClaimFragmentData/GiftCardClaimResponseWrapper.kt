package com.library.zomato.ordering.zomatoGiftCards.giftCardClaimFragmentData

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Response of the gift card claim call; the page is under "response" when status is "success",
 * and message explains a failure.
 */
data class GiftCardClaimResponseWrapper(
    @SerializedName("status")
    @Expose
    val status: String? = null,
    @SerializedName("message")
    @Expose
    val message: String? = null,
    @SerializedName("response")
    @Expose
    val response: GiftCardClaimResponseData? = null,
) : Serializable
