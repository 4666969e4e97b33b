/*
 * Serializable request body holding only an optional source, written by Gson under the key source.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GiftCardLandingPageRequest(
    @SerializedName("source")
    @Expose
    val source: String? = null
) : Serializable
