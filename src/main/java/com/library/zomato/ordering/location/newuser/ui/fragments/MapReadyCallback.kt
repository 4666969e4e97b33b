/*
 * When the map loads, stores it on the fragment and applies map settings if the fragment still has
 * a context. Only then does it start observing map data, tied to the view lifecycle, so updates
 * arrive after the map is stored.
 */
package com.library.zomato.ordering.location.newuser.ui.fragments

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.library.zomato.ordering.home.HomeMultiObserver
import com.library.zomato.ordering.order.address.v2.utils.MapStyleHelper

class MapReadyCallback(val fragment: NewUserLocationFragment) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        fragment.map = googleMap
        fragment.context?.let { MapStyleHelper.applyMapSettings(it, fragment.map, false) }
        fragment.viewModel.viewModelState.mapDataLD.observe(fragment.viewLifecycleOwner, HomeMultiObserver(fragment.initMapObserver(), 2))
    }
}
