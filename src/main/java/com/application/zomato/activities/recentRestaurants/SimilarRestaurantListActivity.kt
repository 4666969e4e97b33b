package com.application.zomato.activities.recentRestaurants

import com.application.zomato.activities.recentRestaurants.dataProvider.SimilarRestaurantDataProvider

/**
 * Similar restaurant list screen, fed from the launching intent's extras rather than a network
 * call.
 */
class SimilarRestaurantListActivity : RestaurantListActivity() {

    /**
     * Extras may be null; the provider then reports empty data.
     */
    override fun createDataProvider(): RestaurantDataProvider =
        SimilarRestaurantDataProvider(intent?.extras)

    override val triggerIdentifier: String get() {
        return "similar_restaurant"
    }

    override val pageName: String get() {
        return "similar_restaurant_page"
    }

    companion object
}
