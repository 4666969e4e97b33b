/*
 * Maps one rating choice with a numeric id, a string id, a value, a name, two image URL strings
 * and nested questions. Several JSON keys differ from the property names: for example, ratingId
 * fills id and selectedImageUrl fills selectedData.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FeedbackRating(

    @SerializedName("ratingId")
    @Expose
    val id: Int?,

    @SerializedName("feedbackRatingId")
    @Expose
    val feedbackRatingId: String?,

    @SerializedName("rating")
    @Expose
    val rating: Int?,

    @SerializedName("ratingName")
    @Expose
    val ratingName: String?,

    @SerializedName("unselectedImageUrl")
    @Expose
    val unSelectedData: String?,

    @SerializedName("selectedImageUrl")
    @Expose
    val selectedData: String?,

    @SerializedName("questions")
    @Expose
    val questions: List<QuestionsAndTags>?

) : Serializable
