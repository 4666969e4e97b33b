package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData

/**
 * The submit button of the review page with the rating and length limits it enforces.
 */
data class SubmitButtonItemData(
    @SerializedName("button_text") @Expose val buttonText: String? = null,
    @SerializedName("button_color") @Expose val buttonColor: ColorData? = null,
    @SerializedName("min_rating") @Expose val minRating: Int? = null,
    @SerializedName("max_review_length") @Expose val maxReviewLength: Int? = null
) : ReviewModel
