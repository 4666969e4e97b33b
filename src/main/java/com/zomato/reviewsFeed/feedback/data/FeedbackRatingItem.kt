/*
 * Immutable rating entry read by Gson with an original and a current rating, a rating id, header,
 * image, colour and an optional bottom container.
 */
package com.zomato.reviewsFeed.feedback.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * As a data class, equals, hashCode and copy use only these constructor values, not the inherited
 * post id or postback params.
 */
data class FeedbackRatingItem(
    @SerializedName("right_image")
    @Expose
    val rightImage: ImageData? = null,
    @SerializedName("header_title")
    @Expose
    val headerTitle: TextData? = null,
    @SerializedName("original_rating")
    @Expose
    val originalRating: Int? = null,
    @SerializedName("rating")
    @Expose
    val rating: Int? = null,
    @SerializedName("rating_id")
    @Expose
    val ratingId: Int? = null,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,
    @SerializedName("bottom_container")
    @Expose
    val bottomContainer: FeedbackRatingItemBottomContainer? = null
) : FeedbackPostItem()
