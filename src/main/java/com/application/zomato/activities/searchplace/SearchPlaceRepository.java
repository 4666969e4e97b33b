/*
 * Keeps the place search state, namely the last known position, the saved address and the search
 * API, and connects it to device location updates. On construction it adds itself to the shared
 * location manager's listener list. A current-location request sets that listener's requested flag
 * and then starts a device fetch. When a position arrives it is stored, the suggestion list is
 * cleared and the activity is told of the selection; a null position shows an error dialog
 * instead. Screen changes go through SearchPlaceRepositoryHandler, whose view model and callback
 * are reached by casting the listener.
 */
package com.application.zomato.activities.searchplace;

import android.location.Location;
import android.os.Bundle;

import com.application.zomato.activities.searchplace.recyclerview.SearchPlaceAdapter;
import com.library.zomato.ordering.location.LocationEventListener;
import com.library.zomato.ordering.location.LocationManager2;
import com.library.zomato.ordering.location.search.api.LocationSearchFetcher;
import com.library.zomato.ordering.location.search.api.LocationSearchResultsFetcherImpl;
import com.zomato.commons.ZLatLng;
import com.zomato.ui.android.mvvm.repository.Repository;
import com.zomato.zdatakit.utils.Utils;

public final class SearchPlaceRepository extends Repository implements LocationEventListener {
    public ZLatLng lastLatLng;
    public SearchPlaceRepositoryListener listener;
    public String searchAddress;
    public LocationSearchFetcher searchApi;

    public interface SearchPlaceRepositoryListener extends Repository.Callback {
    }

    public SearchPlaceRepository(Bundle bundle, SearchPlaceRepositoryHandler searchPlaceRepositoryHandler, LocationSearchResultsFetcherImpl locationSearchResultsFetcher) {
        this.savedState = bundle;
        this.listener = searchPlaceRepositoryHandler;
        this.searchApi = locationSearchResultsFetcher;
        // Registering here means location updates reach this repository as soon as it exists,
        // before any request is made.
        LocationManager2.INSTANCE.getLocationListener().listeners.add(this);
    }

    /**
     * Starts a device location fetch with the activity as context. It does nothing when either the
     * listener or its callback is missing.
     */
    public final void requestCurrentLocation() {
        SearchPlaceRepositoryListener searchPlaceRepositoryListener = this.listener;
        if (searchPlaceRepositoryListener != null) {
            SearchPlaceViewModel.SearchPlaceCallback searchPlaceCallback = ((SearchPlaceRepositoryHandler) searchPlaceRepositoryListener).callback;
            if (searchPlaceCallback != null) {
                SearchPlaceActivity activity = ((SearchPlaceActivity.SearchPlaceActivityCallback) searchPlaceCallback).activity;
                LocationManager2 locationManager = LocationManager2.INSTANCE;
                LocationManager2.INSTANCE.getLocationListener().locationRequested = true;
                locationManager.startDeviceFetch(activity, Boolean.FALSE);
            }
        }
    }

    @Override
    public final void onSettingsResolved() {
    }

    @Override
    public final void onLocationCleared() {
    }

    @Override
    public final void onLocationStarted() {
    }

    @Override
    public final void onLocationSearching() {
    }

    @Override
    public final void onLocationStopped() {
    }

    @Override
    public final void onLocationReceived2(Location location) {
        if (location != null) {
            // The position is stored even when no listener is attached, so Done can still return
            // it.
            this.lastLatLng = new ZLatLng(location.getLatitude(), location.getLongitude());
            SearchPlaceRepositoryListener searchPlaceRepositoryListener = this.listener;
            if (searchPlaceRepositoryListener != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                SearchPlaceRepositoryHandler searchPlaceRepositoryHandler = (SearchPlaceRepositoryHandler) searchPlaceRepositoryListener;
                // Loading is hidden and searching is set to true. While searching is true, the
                // text watcher starts no place search, so typing does not replace the location
                // being shown.
                searchPlaceRepositoryHandler.viewModel.setLoadingVisible(false);
                SearchPlaceViewModel searchPlaceViewModel = searchPlaceRepositoryHandler.viewModel;
                SearchPlaceAdapter searchPlaceAdapter = searchPlaceViewModel.locationList;
                searchPlaceAdapter.items.clear();
                searchPlaceAdapter.notifyDataSetChanged();
                searchPlaceViewModel.setLoadingVisible(false);
                searchPlaceViewModel.searching = true;
                searchPlaceViewModel.notifyPropertyChanged(299);
                ZLatLng zLatLng = new ZLatLng(latitude, longitude);
                SearchPlaceViewModel.SearchPlaceCallback searchPlaceCallback = searchPlaceRepositoryHandler.callback;
                // The reported address is empty, since a device location carries no text.
                if (searchPlaceCallback != null) {
                    ((SearchPlaceActivity.SearchPlaceActivityCallback) searchPlaceCallback).onLocationSelected(zLatLng, "");
                }
            }
        } else {
            // A null location only hides loading and shows an error dialog. The previously stored
            // position is kept.
            SearchPlaceRepositoryListener searchPlaceRepositoryListener2 = this.listener;
            if (searchPlaceRepositoryListener2 != null) {
                SearchPlaceRepositoryHandler searchPlaceRepositoryHandler2 = (SearchPlaceRepositoryHandler) searchPlaceRepositoryListener2;
                searchPlaceRepositoryHandler2.viewModel.setLoadingVisible(false);
                SearchPlaceViewModel.SearchPlaceCallback searchPlaceCallback2 = searchPlaceRepositoryHandler2.callback;
                if (searchPlaceCallback2 != null) {
                    Utils.showErrorDialog(((SearchPlaceActivity.SearchPlaceActivityCallback) searchPlaceCallback2).activity);
                }
            }
        }
    }

    /**
     * Location-manager errors are ignored here, as are the other lifecycle events above.
     */
    @Override
    public final void onLocationError(String errorCode) {
    }
}
