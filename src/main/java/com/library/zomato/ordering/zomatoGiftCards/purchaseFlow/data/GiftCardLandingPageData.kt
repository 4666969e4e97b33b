/*
 * Gson model of the gift card landing page reply: status and message, the header, the snippet list
 * read from the "items" key into results, and an optional footer. Every field defaults to null, so
 * a key missing from the JSON leaves its field null.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * The gift card landing page: header, the snippets under "items" and a footer button.
 */
data class GiftCardLandingPageData(
    @SerializedName("status")
    @Expose
    val status: String? = null,
    @SerializedName("message")
    @Expose
    val message: String? = null,
    @SerializedName("header_data")
    @Expose
    val headerData: HeaderData? = null,
    @SerializedName("items")
    @Expose
    val results: List<SnippetResponseData>? = null,
    @SerializedName("footer")
    @Expose
    val footer: Footer? = null,
) : BaseTrackingData() {

    /**
     * Holds the single button at the foot of the page; being Serializable, it can be put into a
     * Bundle or Intent.
     */
    data class Footer(
        @SerializedName("button")
        @Expose
        val buttonData: ButtonData? = null,
    ) : Serializable
}
