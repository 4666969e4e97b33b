/*
 * Provides a restaurant list page for recently viewed restaurants by overriding the page type,
 * trigger identifier, data provider and toolbar title that the base list activity reads.
 */
package com.application.zomato.activities.recentRestaurants

import com.application.zomato.activities.recentRestaurants.dataProvider.RecentlyViewedRestaurantDataProvider

class RecentlyViewedRestaurantActivity : RestaurantListActivity() {

    override fun getPageType(): String {
        return "recent_restaurant_page"
    }

    override fun getTriggerIdentifier(): String {
        return "recently_viewed"
    }

    override fun getRestaurantListener(): RestaurantDataProvider.DataProviderCallback {
        return RecentlyViewedRestaurantDataProvider()
    }

    /**
     * Builds a fresh data provider on each call just to read its header text.
     */
    override fun getToolbarTitle(): String = getRestaurantListener().headerText
}
