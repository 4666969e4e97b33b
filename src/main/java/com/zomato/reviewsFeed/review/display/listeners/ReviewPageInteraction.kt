package com.zomato.reviewsFeed.review.display.listeners

import com.zomato.restaurantkit.newRestaurant.v14respage.models.SearchableTag

/**
 * Implemented by an activity that hosts the review tab of a restaurant page.
 */
interface ReviewPageInteraction {

    fun onReviewDisplayCreated()

    fun openReviewSearch(selectedTags: ArrayList<SearchableTag>)
}
