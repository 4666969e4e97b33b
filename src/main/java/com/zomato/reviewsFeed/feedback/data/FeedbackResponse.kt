/*
 * Describes the feedback page payload that Gson builds from JSON. It carries the page title, a
 * rating, res_id and tab_id, the list of FeedbackItem entries, an optional overlay, and the
 * actions for page load and success. Both classes extend BaseTrackingData, so each can carry
 * tracking alongside its content.
 */
package com.zomato.reviewsFeed.feedback.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Every parameter has a default, so Kotlin also gives a no-argument constructor and absent keys
 * keep these defaults; resId reads 0 when res_id is missing. Several properties differ from their
 * JSON keys, for example title maps to pageTitle and items maps to pageItems.
 */
data class FeedbackResponse(
    @SerializedName("status")
    @Expose
    val status: String? = null,
    @SerializedName("message")
    @Expose
    val message: String? = null,
    @SerializedName("title")
    @Expose
    val pageTitle: TextData? = null,
    @SerializedName("rating")
    @Expose
    val rating: Int? = null,
    @SerializedName("overlay")
    @Expose
    val overlayData: OverlayData? = null,
    @SerializedName("res_id")
    @Expose
    val resId: Int = 0,
    @SerializedName("tab_id")
    @Expose
    val tabId: String? = null,
    @SerializedName("items")
    @Expose
    val pageItems: List<FeedbackItem>? = null,
    @SerializedName("success_action")
    @Expose
    val successAction: ActionItemData? = null,
    @SerializedName("page_load_action")
    @Expose
    val pageLoadAction: ActionItemData? = null
) : BaseTrackingData() {
    /**
     * Read from the overlay key; should_show_rating lands in shouldShowRatingBar and stays null,
     * not false, when the key is absent.
     */
    data class OverlayData(

        @SerializedName("title")
        @Expose
        val title: TextData? = null,

        @SerializedName("subtitle")
        @Expose
        val subtitle: TextData? = null,

        @SerializedName("should_show_rating")
        @Expose
        val shouldShowRatingBar: Boolean? = null,

        @SerializedName("image")
        @Expose
        val imageData: ImageData? = null

    ) : BaseTrackingData()
}
