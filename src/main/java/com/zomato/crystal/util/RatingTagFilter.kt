/*
 * Picks the tag ids listed for a star rating and resolves them against the full tag list,
 * returning the matching tag objects in the order of the id list.
 */
package com.zomato.crystal.util

import com.zomato.ui.lib.organisms.snippets.crystal.data.RatingData
import com.zomato.ui.lib.organisms.snippets.crystal.data.RatingTagData

object RatingTagFilter {
    /**
     * Returns the tags mapped to the given rating, each marked unselected
     * and set to that rating
     */
    fun getTagsForRating(
        rating: Int,
        fullRatingData : RatingData?
    ): ArrayList<RatingTagData> {
        // A rating outside 1 to 5, or missing data, gives an empty result.
        val ratingTags = when(rating) {
            1 -> fullRatingData?.tagMap?.tag1Map
            2 -> fullRatingData?.tagMap?.tag2Map
            3 -> fullRatingData?.tagMap?.tag3Map
            4 -> fullRatingData?.tagMap?.tag4Map
            5 -> fullRatingData?.tagMap?.tag5Map
            else -> null
        } ?: emptyList()

        val ratingTagsForRating = ArrayList<RatingTagData>()

        for(ratingTagId in ratingTags) {
            val id = ratingTagId.toInt()
            fullRatingData?.tags?.forEach { t ->
                if(t.id == id) {
                    // Mutates the shared tag object itself, so the cleared selection and the new
                    // rating also show in fullRatingData.
                    t.selected = false
                    t.rating = rating
                    ratingTagsForRating.add(t)
                }
            }
        }

        return ratingTagsForRating
    }
}
