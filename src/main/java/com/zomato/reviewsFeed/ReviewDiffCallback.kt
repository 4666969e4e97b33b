/*
 * Tells the reviews list's diffing which rows are the same item and which have unchanged content.
 * Restaurant rating rows compare unequal in both checks, and histogram rows compare by equality in
 * both. Any other pair matches by equality as an item but always counts as unchanged in content.
 */
package com.zomato.reviewsFeed

import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantRatingViewRendererData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.UniversalDiffCallback
import com.zomato.ui.lib.organisms.snippets.ratingBar.histogramsnippet.type1.HistogramSnippetType1Data

class ReviewDiffCallback : UniversalDiffCallback<UniversalRvData>() {
    /**
     * Rating views never match, so they are always rebound; histograms and every other pair,
     * including mixed types, match by equality.
     */
    override fun isSameItem(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean {
        return if (oldItem is RestaurantRatingViewRendererData && newItem is RestaurantRatingViewRendererData) {
            false
        } else if (oldItem is HistogramSnippetType1Data && newItem is HistogramSnippetType1Data) {
            oldItem == newItem
        } else oldItem == newItem
    }

    /**
     * Differs from isSameItem only in the fallback: a pair that isSameItem compares by equality,
     * or any mixed pair, is always reported here as having the same content.
     */
    override fun isSameContent(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean {
        return if (oldItem is RestaurantRatingViewRendererData && newItem is RestaurantRatingViewRendererData) {
            false
        } else if (oldItem is HistogramSnippetType1Data && newItem is HistogramSnippetType1Data) {
            oldItem == newItem
        } else true
    }

}
