/*
 * Starts a new restaurant fetch when the overlay's refresh is clicked, reusing the presenter's
 * current data provider. Nothing happens if the provider has no fetch callback.
 */
package com.application.zomato.activities.recentRestaurants;

import android.view.View;

import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler;

public final class RetryClickListener implements ClickActionHandler {
    public final RestaurantListPresenter viewModel;

    public RetryClickListener(RestaurantListPresenter restaurantListPresenter) {
        this.viewModel = restaurantListPresenter;
    }

    @Override
    public final void onClick(View view) {
        RestaurantDataProvider provider = this.viewModel.repository;
        if (provider.listener != null) {
            provider.listener.fetchRestaurants(new RestaurantLoadCallback(provider));
        }
    }
}
