/*
 * Reacts to restaurant-load events for a RestaurantListPresenter by switching its overlay between
 * loading and error and by filling its list adapter. On a successful load it rebuilds the rows
 * from the restaurants stored in the data provider: one header row, then one row per restaurant.
 * Each overlay change here goes through the presenter's static state setters.
 */
package com.application.zomato.activities.recentRestaurants;

import com.application.zomato.newRestaurant.models.RestaurantItemRVData;
import com.application.zomato.user.beenThere.adapter.BeenThereAdapter;
import com.application.zomato.user.beenThere.model.HeaderItemRVData;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.ui.android.mvvm.repository.Repository;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.util.ArrayList;

public final class RecentRestaurantsRepositoryListener implements Repository.Callback {
    public final RestaurantListPresenter viewModel;

    public RecentRestaurantsRepositoryListener(RestaurantListPresenter restaurantListPresenter) {
        this.viewModel = restaurantListPresenter;
    }

    @Override
    public final void onLoadMoreStarted() {
        // The error state is cleared first, so the overlay type set last is the loading one, 2.
        RestaurantListPresenter.setErrorState(this.viewModel, false);
        RestaurantListPresenter.setLoadingState(this.viewModel, true);
    }

    @Override
    public final void onRetryClicked() {
        RestaurantListPresenter.setLoadingState(this.viewModel, false);
        RestaurantDataProvider provider = this.viewModel.repository;
        ArrayList data;
        // RestaurantLoadCallback calls this once a non-empty list is stored. A null or empty list
        // leads to the error overlay instead of an empty adapter.
        if (ListUtils.isNullOrEmpty(provider.restaurants)) {
            data = null;
        } else {
            // Room for the header plus the restaurant rows
            data = new ArrayList<>(provider.restaurants.size() + 2);
            RestaurantDataProvider.DataProviderCallback listener = provider.listener;
            // The header text comes from the provider's callback, or is empty when no callback is
            // set. For three restaurants the list holds four items.
            data.add(new HeaderItemRVData(listener == null ? "" : listener.getHeaderText()));
            for (RestaurantCompact compact : provider.restaurants) {
                data.add(new RestaurantItemRVData(compact, provider.resId));
            }
        }
        if (ListUtils.isNullOrEmpty(data)) {
            RestaurantListPresenter.setErrorState(this.viewModel, true);
            return;
        }
        ((BeenThereAdapter) this.viewModel.getAdapter()).setItems(data);
    }

    @Override
    public final void onError(String error) {
        RestaurantListPresenter.setLoadingState(this.viewModel, false);
        RestaurantListPresenter.setErrorState(this.viewModel, true);
    }

    /** Nothing is held that needs clearing. */
    @Override
    public final void onCleared() {
    }
}
