/*
 * Receives the fetched restaurants for one data provider and stores them. It then forwards the
 * outcome to the provider's listener when one is attached.
 */
package com.application.zomato.activities.recentRestaurants;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.util.ArrayList;

public final class RestaurantLoadCallback implements RestaurantDataProvider.DataProviderCallback.ResultCallback {
    public final RestaurantDataProvider repository;

    public RestaurantLoadCallback(RestaurantDataProvider restaurantDataProvider) {
        this.repository = restaurantDataProvider;
    }

    public final void onRestaurantsLoaded(ArrayList<? extends RestaurantCompact> arrayList) {
        this.repository.restaurants = arrayList;
        if (this.repository.repositoryListener != null) {
            // A null or empty list becomes an error with an empty message. A non-empty list makes
            // the listener rebuild the list rows.
            if (ListUtils.isNullOrEmpty(arrayList)) {
                this.repository.repositoryListener.onError("");
            } else {
                this.repository.repositoryListener.onRetryClicked();
            }
        }
    }
}
