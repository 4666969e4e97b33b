/*
 * Creates list rows for dish ratings from item_feed_card_dish_rating and fills each with the dish
 * name and its star rating.
 */
package com.zomato.reviewsFeed.feed.snippets.viewrenderer

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetTypeDishRatingData
import com.zomato.reviewsFeed.feed.snippets.viewholder.DishRatingViewHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class FeedSnippetTypeDishRatingVR : ViewRenderer<FeedSnippetTypeDishRatingData, DishRatingViewHolder>(
    FeedSnippetTypeDishRatingData::class.java) {

    override fun createViewHolder(parent: ViewGroup): DishRatingViewHolder {
        return DishRatingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_feed_card_dish_rating, parent, false))
    }

    /**
     * Both the name and the rating are set on every bind, so a recycled row shows only the current
     * dish; nothing happens if the holder is null.
     */
    override fun bindView(item: FeedSnippetTypeDishRatingData, holder: DishRatingViewHolder?) {
        super.bindView(item, holder)
        holder?.apply {
            ViewUtils2.setTextData(holder.ratingText, ZTextData.create(data = item.dishName))
            ratingStars.setRating(item.rating)
        }
    }
}
