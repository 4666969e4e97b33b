/*
 * Holds the state of one restaurant-list load. This covers the callback that fetches restaurants
 * and supplies the header text, the restaurant id passed in, the last fetched restaurants, and the
 * listener told about results.
 */
package com.application.zomato.activities.recentRestaurants;

import com.zomato.ui.android.mvvm.repository.Repository;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.util.List;

public final class RestaurantDataProvider extends Repository {
    public DataProviderCallback listener;
    /**
     * Passed to each restaurant row. RestaurantListActivity sets it to -1 unless a current
     * restaurant id is given.
     */
    public int resId;
    public List<? extends RestaurantCompact> restaurants;
    /**
     * The presenter's listener for load results; cleared, with destroyed set, when it goes away.
     */
    public Repository.Callback repositoryListener;
    public boolean destroyed;

    public interface DataProviderCallback {
        void fetchRestaurants(RestaurantLoadCallback resultCallback);

        String getHeaderText();

        interface ResultCallback {
        }
    }

    public RestaurantDataProvider(DataProviderCallback dataProviderCallback, int restaurantId) {
        this.listener = dataProviderCallback;
        this.resId = restaurantId;
    }
}
