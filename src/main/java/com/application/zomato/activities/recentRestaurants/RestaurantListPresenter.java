/*
 * Drives a restaurant list screen: it owns the data provider, attaches a
 * RecentRestaurantsRepositoryListener to it and starts the first fetch in its constructor. Loading
 * and error are shown by changing the overlay type and pushing the overlay data again. A refresh
 * click on the overlay fetches again through RetryClickListener, and taps on rows go to
 * RestaurantBeenThereClickListener. The repository must be assigned before the fetch, because
 * results read it back through the listener.
 */
package com.application.zomato.activities.recentRestaurants;

import androidx.annotation.NonNull;

import com.application.zomato.user.beenThere.adapter.BeenThereAdapter;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.ui.android.simpleRvActivity.NitroOverlayRecyclerViewViewModel;
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter;

public final class RestaurantListPresenter extends NitroOverlayRecyclerViewViewModel {
    public RestaurantListCallback listener;
    public RestaurantDataProvider repository;

    public RestaurantListPresenter(@NonNull RestaurantDataProvider restaurantDataProvider, @NonNull RestaurantListCallback restaurantListCallback) {
        this.listener = restaurantListCallback;
        this.overlayData.setNcvRefreshClickListener(new RetryClickListener(this));
        this.repository = restaurantDataProvider;
        // Set before fetching so that a result arriving at once, even synchronously, still reaches
        // the listener. RestaurantLoadCallback drops the outcome while this is null.
        restaurantDataProvider.repositoryListener = new RecentRestaurantsRepositoryListener(this);
        RestaurantDataProvider.DataProviderCallback dataProviderCallback = restaurantDataProvider.listener;
        if (dataProviderCallback != null) {
            dataProviderCallback.fetchRestaurants(new RestaurantLoadCallback(restaurantDataProvider));
        }
    }

    public static void setLoadingState(RestaurantListPresenter restaurantListPresenter, boolean isLoading) {
        if (isLoading) {
            restaurantListPresenter.overlayData.setOverlayType(2);
        } else {
            restaurantListPresenter.overlayData.setOverlayType(0);
        }
        restaurantListPresenter.setOverlayData(restaurantListPresenter.overlayData);
    }

    public static void setErrorState(RestaurantListPresenter restaurantListPresenter, boolean hasError) {
        if (hasError) {
            boolean isNetworkAvailable;
            RestaurantListCallback restaurantListCallback = restaurantListPresenter.listener;
            if (restaurantListCallback != null) {
                // The callback is assumed to be the activity's ListCallback. Without a callback
                // the network counts as unavailable, so ncv type 0 is chosen.
                isNetworkAvailable = NetworkUtils.isNetworkAvailable(((RestaurantListActivity.ListCallback) restaurantListCallback).activity);
            } else {
                isNetworkAvailable = false;
            }
            if (isNetworkAvailable) {
                restaurantListPresenter.overlayData.setNcvType(1);
            } else {
                restaurantListPresenter.overlayData.setNcvType(0);
            }
            restaurantListPresenter.overlayData.setOverlayType(1);
        } else {
            restaurantListPresenter.overlayData.setOverlayType(0);
        }
        restaurantListPresenter.setOverlayData(restaurantListPresenter.overlayData);
    }

    @Override
    public final RecyclerViewAdapter createAdapter() {
        return new BeenThereAdapter(new RestaurantBeenThereClickListener(this));
    }

    @Override
    public final void onDestroy() {
        // Detaching the listener means a fetch that finishes later stores its list but updates
        // nothing on screen.
        this.repository.repositoryListener = null;
        this.repository.destroyed = true;
        this.repository = null;
        super.onDestroy();
    }

    public interface RestaurantListCallback {
    }
}
