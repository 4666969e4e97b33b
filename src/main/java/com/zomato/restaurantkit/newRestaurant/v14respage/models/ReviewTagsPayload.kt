package com.zomato.restaurantkit.newRestaurant.v14respage.models

/**
 * Partial update of a tag pill row: the tags whose post keys are listed get selected set to
 * showSelected; the others keep their state.
 */
class ReviewTagsPayload(
    val postKeys: List<String>?,
    showSelected: Boolean
) {
    val selected: Boolean = showSelected
}
