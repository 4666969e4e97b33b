/*
 * Holds the star rating widget and the rating text of a feed card's dish-rating row, both looked
 * up once by ID when the holder is created.
 */
package com.zomato.reviewsFeed.feed.snippets.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.snippets.ZMenuRating

class DishRatingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val ratingStars: ZMenuRating = itemView.findViewById(R.id.itemFeedCardDishRatingStars)
    val ratingText: ZTextView = itemView.findViewById(R.id.itemFeedCardDishRatingText)
}
