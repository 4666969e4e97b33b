package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A count under a feed post, such as its likes or comments; type names what is counted. Its text
 * is the count and the word for it, or empty while the count is not positive.
 */
class HorizontalSubtitleData(
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("count") var count: Int = 0,
    @Expose @SerializedName("text") val text: String? = null
) : Serializable {

    /**
     * Adds delta to the count, never going below zero.
     */
    fun updateCount(delta: Int) {
        count = maxOf(0, count + delta)
    }

    override fun toString(): String = if (count > 0) listOfNotNull(count.toString(), text).joinToString(" ") else ""
}
