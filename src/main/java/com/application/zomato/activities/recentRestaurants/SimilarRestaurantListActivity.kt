/*
 * Provides a restaurant list page for similar restaurants, whose list and header come from the
 * intent extras through SimilarRestaurantDataProvider, along with its own page type and trigger
 * identifier.
 */
package com.application.zomato.activities.recentRestaurants

import com.application.zomato.activities.recentRestaurants.dataProvider.SimilarRestaurantDataProvider

class SimilarRestaurantListActivity : RestaurantListActivity() {

    /**
     * Each call builds a new provider from the current extras. The toolbar title therefore reads
     * the header from those extras too.
     */
    override fun getRestaurantListener(): RestaurantDataProvider.DataProviderCallback =
        SimilarRestaurantDataProvider(intent?.extras)

    override fun getTriggerIdentifier(): String {
        return "similar_restaurant"
    }

    override fun getPageType(): String {
        return "similar_restaurant_page"
    }

    override fun getToolbarTitle(): String = getRestaurantListener().headerText

    companion object
}
