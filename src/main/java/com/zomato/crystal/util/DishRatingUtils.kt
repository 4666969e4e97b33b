package com.zomato.crystal.util

import com.zomato.ui.lib.organisms.snippets.crystal.data.RatingData
import com.zomato.ui.lib.organisms.snippets.crystal.data.RatingTagData

object DishRatingUtils {

    /**
     * The tags offered for the given star count: the ids listed in the tag map for that count,
     * looked up in the snippet's tags. Each returned tag carries the rating it was offered for.
     */
    fun getFeedbackItems(rating: Int, ratingData: RatingData?): List<RatingTagData> {
        val tagMap = ratingData?.tagMap
        val ids = when (rating) {
            1 -> tagMap?.tag1Map
            2 -> tagMap?.tag2Map
            3 -> tagMap?.tag3Map
            4 -> tagMap?.tag4Map
            5 -> tagMap?.tag5Map
            else -> null
        } ?: return emptyList()
        return ratingData?.tags.orEmpty().filter { ids.contains(it.id.toString()) }.onEach { it.rating = rating }
    }
}
