package com.application.zomato.newRestaurant.view

import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantRatingViewRendererData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.UniversalDiffCallback
import com.zomato.ui.lib.organisms.snippets.ratingBar.histogramsnippet.type1.HistogramSnippetType1Data

class RatingHistogramDiffCallback : UniversalDiffCallback<UniversalRvData>() {

    override fun isSameItem(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean {
        // Rating renderer items are never treated as the same, so they always rebind; histograms
        // compare by equality; all other pairs, including mixed types, compare by equality too.
        return if (oldItem is RestaurantRatingViewRendererData && newItem is RestaurantRatingViewRendererData) false
        else if (oldItem is HistogramSnippetType1Data && newItem is HistogramSnippetType1Data){
            oldItem == newItem
        } else {
            oldItem == newItem
        }
    }

    /**
     * Same rules as isSameItem for rating renderers and histograms, so only histogram changes and
     * rating renderers trigger content updates.
     */
    override fun isSameContent(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean {
        return if (oldItem is RestaurantRatingViewRendererData && newItem is RestaurantRatingViewRendererData) false
        else if (oldItem is HistogramSnippetType1Data && newItem is HistogramSnippetType1Data) {
            oldItem == newItem
        } else {
            true
        }
    }
}
