/*
 * Carries post keys from the JSON key post_keys, where the whole list and each entry may be null.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ScrollToReviewsData(
        @Expose @SerializedName("post_keys") var postKeys: List<String?>? = null
) : Serializable {
    /**
     * postKeys is a var, so it can be reassigned after parsing, and equals, hashCode and this
     * string follow its current value.
     */
    override fun toString() = "ScrollToReviewsData(postKeys=$postKeys)"
}
