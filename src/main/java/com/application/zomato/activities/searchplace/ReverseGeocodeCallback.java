/*
 * Completes the selection of one location. On success it passes that location's coordinates and
 * display subtitle to the activity's location callback. The values sent come from the location
 * given at construction, not from the response.
 */
package com.application.zomato.activities.searchplace;

import com.zomato.android.locationkit.data.LocationFromLatLngResponse;
import com.zomato.android.locationkit.data.ZomatoLocation;
import com.zomato.commons.ZLatLng;
import com.zomato.commons.network.ResourceCallback;

public final class ReverseGeocodeCallback implements ResourceCallback {
    public final SearchPlaceRepository repository;
    public final ZomatoLocation location;

    public ReverseGeocodeCallback(SearchPlaceRepository searchPlaceRepository, ZomatoLocation zomatoLocation) {
        this.repository = searchPlaceRepository;
        this.location = zomatoLocation;
    }

    @Override
    public final void onSuccess(Object result) {
        LocationFromLatLngResponse response = (LocationFromLatLngResponse) result;
        SearchPlaceRepository.SearchPlaceRepositoryListener listener = this.repository.listener;
        if (listener != null) {
            // Nothing is sent unless both the repository's listener and that listener's callback
            // are set.
            ZLatLng zLatLng = new ZLatLng(this.location.getEntityLatitude(), this.location.getEntityLongitude());
            String displaySubtitle = this.location.getDisplaySubtitle();
            SearchPlaceViewModel.SearchPlaceCallback searchPlaceCallback = ((SearchPlaceRepositoryHandler) listener).callback;
            if (searchPlaceCallback != null) {
                ((SearchPlaceActivity.SearchPlaceActivityCallback) searchPlaceCallback).onLocationSelected(zLatLng, displaySubtitle);
            }
        }
    }

    /**
     * A failure leaves the screen unchanged and shows no error.
     */
    @Override
    public final void onFailure(Throwable th) {
    }
}
