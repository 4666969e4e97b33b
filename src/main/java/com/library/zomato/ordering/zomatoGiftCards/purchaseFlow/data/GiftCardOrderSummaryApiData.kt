/*
 * Holds the order-summary response that Gson fills from JSON: a status and message, plus an
 * optional header, polling data, bottom button and list of snippets.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * The JSON key "items" fills results. Header, pollingData, bottomButton and results default to
 * null, while status and message have no default, so Kotlin callers must pass them.
 */
data class GiftCardOrderSummaryApiData(
    @SerializedName("status")
    @Expose
    val status: String?,
    @SerializedName("message")
    @Expose
    val message: String?,
    @SerializedName("header")
    @Expose
    val header: HeaderData? = null,
    @SerializedName("polling_data")
    @Expose
    val pollingData: PollingData? = null,
    @SerializedName("bottom_button")
    @Expose
    val bottomButton: ButtonData? = null,
    @SerializedName("items")
    @Expose
    val results: List<SnippetResponseData>? = null
): BaseTrackingData()
