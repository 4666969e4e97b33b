/*
 * Holds one rating question for a page: a title, its list of RatingItem options and a question id.
 */
package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * questionId is a non-null Int, yet Gson leaves it 0 when "question_id" is absent.
 */
data class RatingPageItemData(
    @SerializedName("title")
    @Expose
    val title: String?,
    @SerializedName("items")
    @Expose
    val ratingItems: List<RatingItem>?,
    @SerializedName("question_id")
    @Expose
    val questionId: Int) : ReviewModel, Serializable
