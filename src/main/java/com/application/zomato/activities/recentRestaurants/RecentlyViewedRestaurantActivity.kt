package com.application.zomato.activities.recentRestaurants

import com.application.zomato.activities.recentRestaurants.dataProvider.RecentlyViewedRestaurantDataProvider

/**
 * Recently viewed list screen; the page name and trigger identifier are sent with every restaurant
 * tap to tag where it came from.
 */
class RecentlyViewedRestaurantActivity : RestaurantListActivity() {

    override val pageName: String get() {
        return "recent_restaurant_page"
    }

    override val triggerIdentifier: String get() {
        return "recently_viewed"
    }

    override fun createDataProvider(): RestaurantDataProvider {
        return RecentlyViewedRestaurantDataProvider()
    }
}
