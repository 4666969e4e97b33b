package com.zomato.reviewsFeed.review.display.listeners

import com.zomato.restaurantkit.newRestaurant.v14respage.models.SearchableTag

/**
 * Implemented by the activities that host the review list.
 */
interface ReviewDisplayListener {

    fun openReviewSearch(selectedTags: ArrayList<SearchableTag>)

    /**
     * Tapping the searchable tags opens the review search with them.
     */
    fun onSearchableTagsClicked(tags: ArrayList<SearchableTag>) = openReviewSearch(tags)

    fun onRefresh() {}

    fun onSearchKeySelected(key: String) {}

    fun openUrl(url: String) {}
}
