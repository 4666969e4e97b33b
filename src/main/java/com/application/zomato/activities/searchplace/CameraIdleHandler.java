/*
 * When the map camera stops moving, stores the position at the camera's centre as the repository's
 * last position and passes it to the activity's camera-location update. The position is stored
 * even when no callback is set, so the Done button still returns the latest centre.
 */
package com.application.zomato.activities.searchplace;

import com.google.android.gms.maps.GoogleMap;
import com.zomato.commons.ZLatLng;

public final class CameraIdleHandler implements GoogleMap.OnCameraIdleListener {
    public final SearchPlaceActivity activity;

    public CameraIdleHandler(SearchPlaceActivity searchPlaceActivity) {
        this.activity = searchPlaceActivity;
    }

    @Override
    public final void onCameraIdle() {
        SearchPlaceViewModel searchPlaceViewModel = this.activity.viewModel;
        ZLatLng latLng = new ZLatLng(this.activity.googleMap.getCameraPosition().target);
        searchPlaceViewModel.repository.lastLatLng = latLng;
        SearchPlaceViewModel.SearchPlaceCallback callback = searchPlaceViewModel.callback;
        if (callback != null) {
            SearchPlaceActivity.updateCameraLocation(((SearchPlaceActivity.SearchPlaceActivityCallback) callback).activity, latLng);
        }
    }
}
