package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.library.mediakit.reviews.display.model.IReviewSectionItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * One rating of the restaurant page's rating block, such as delivery or dining: the rating
 * snippet, the two subtitles under it, a tag, and the buttons beside it. A tap on the rating
 * filters reviews by postKey.
 */
data class RestaurantMultiRatingData(
    @Expose @SerializedName("rating") val ratingSnippetItemData: RatingSnippetItemData? = null,
    @Expose @SerializedName("subtitle1") val subtitle1: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2: TextData? = null,
    @Expose @SerializedName("should_show_underline") val shouldShowUnderline: Boolean? = null,
    @Expose @SerializedName("tag") val tagData: TagData? = null,
    @Expose @SerializedName("top_right_button") val topRightButton: ButtonData? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("post_key") val postKey: String? = null
) : BaseTrackingData(), IReviewSectionItem
