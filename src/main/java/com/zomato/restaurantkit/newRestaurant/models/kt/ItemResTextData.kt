package com.zomato.restaurantkit.newRestaurant.models.kt

import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData

/**
 * A text row of the restaurant posts list; view type 126. Collapsed, the text shows maxLines
 * lines followed by joiningText and truncationActionText, which expands it when tapped.
 */
class ItemResTextData @JvmOverloads constructor(
    val text: CharSequence?,
    val maxLines: Int = Int.MAX_VALUE,
    val expanded: Boolean = false,
    val joiningText: String? = null,
    val truncationActionText: CharSequence? = null,
    val textColor: Int = 0,
    val textViewType: Int = 0,
    val gravity: Int = 0,
    val topPadding: Int = 0,
    val bottomPadding: Int = 0,
    val sidePadding: Int = 0
) : FeedRecyclerViewData {

    override fun getType(): Int = TYPE

    override fun getId(): String? = text?.toString()

    companion object {
        const val TYPE = 126
    }
}
