/*
 * Wraps an OnMapReadyCallback so that, when the map is ready, the fragment's CustomMapView gets
 * its gesture setup and the Maps SDK is initialized before the caller's callback receives the same
 * map.
 */
package com.zomato.android.locationkit.ui;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * Class to wrap the onMapReady() to initiate some objects
 */
public final class MapReadyCallbackWrapper implements OnMapReadyCallback {
    public final CustomMapFragment mapView;
    public final OnMapReadyCallback callback;

    public MapReadyCallbackWrapper(CustomMapFragment mapView, OnMapReadyCallback callback) {
        this.mapView = mapView;
        this.callback = callback;
    }

    @Override
    public final void onMapReady(final GoogleMap map) {
        // The fragment's view must already be created, or its mapView field is still null here;
        // gestures are set up before the caller gets the map.
        mapView.mapView.initMap(map);

        MapsInitializer.initialize(mapView.getActivity());
        callback.onMapReady(map);
    }
}
