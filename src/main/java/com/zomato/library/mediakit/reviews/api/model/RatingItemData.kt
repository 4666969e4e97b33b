/*
 * Holds a rating for review screens, read from JSON; it extends RatingData and is also a
 * ReviewModel.
 */
package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.RatingData

/**
 * rating_id is typed as Number, so Gson gives a generic number rather than an Int, and callers
 * must convert it.
 */
data class RatingItemData(
    @SerializedName("experience") @Expose val experience: String? = null,
    @SerializedName("rating") @Expose val raing: Int? = null,
        @SerializedName("original_rating") @Expose val originalRating: Int? = null,
    @SerializedName("rating_id") @Expose val raingId: Number? = null
) : RatingData(), ReviewModel
