/*
 * Maps a feedback payload: rating, questionnaire and form titles, two popups, and a rating list
 * read from the questionnaireV2 key.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.AlertData
import java.io.Serializable

data class Feedback(

    @SerializedName("questionnaireV2")
    @Expose
    val questionnaire: ArrayList<FeedbackRating>?,

    @SerializedName("ratingTitle")
    @Expose
    val ratingTitle: String?,

    @SerializedName("questionnaireTitle")
    @Expose
    val questionnaireTitle: String?,

    @SerializedName("formTitle")
    @Expose
    val formTitle: String?,

    @SerializedName("submitSuccessPopup")
    @Expose
    val submitSuccessPopup: AlertData?,

    @SerializedName("invalidStatePopup")
    @Expose
    val invalidStatePopup: AlertData?

) : Serializable {
    /**
     * Set after parsing rather than through the constructor, so the data class equals, hashCode,
     * toString and copy ignore it; it starts as null.
     */
    var selectedFeedbackRating: FeedbackRating? = null
}
