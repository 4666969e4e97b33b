/*
 * Gson model holding one nullable vote value, with named constants for neutral, downvote and
 * upvote.
 */
package com.zomato.reviewsFeed.feedback.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VoteRatingData(
    @SerializedName("value")
    @Expose
    var value: Int? = null,

           ): Serializable {
    /**
     * A null value differs from VALUE_NEUTRAL, which is 0.
     */
    companion object{
        const val VALUE_NEUTRAL = 0
        const val VALUE_DOWNVOTE = 1
        const val VALUE_UPVOTE = 5
    }
}
