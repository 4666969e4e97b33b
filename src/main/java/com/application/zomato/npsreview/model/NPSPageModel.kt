/*
 * Describes one survey page read from JSON: its page number and page count, title, survey id, the
 * review section items to show and a footer button.
 */
package com.application.zomato.npsreview.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * Each field defaults to null, so a key missing from the JSON leaves its property null; Java
 * serialization also needs the item and button types to be serializable.
 */
data class NPSPageModel (
    @Expose @SerializedName("page_no") val pageNumber : Int? = null,
    @Expose @SerializedName("total_pages") val totalPages : Int? = null,
    @Expose @SerializedName("page_title") val pageTitle : String? = null,
    @Expose @SerializedName("survey_id") val surveyId : String? = null,
    @Expose @SerializedName("items") val items : List<ReviewSectionItem>? = null,
    @Expose @SerializedName("footer_button") val footerButton : ButtonData? = null
) : Serializable
