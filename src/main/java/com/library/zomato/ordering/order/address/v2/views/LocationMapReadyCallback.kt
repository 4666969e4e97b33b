/*
 * Finishes setting up the map fragment once the maps SDK hands over a ready GoogleMap. It stores
 * the map, applies map settings, attaches camera listeners, enables my location and sets click
 * handlers on three views. It then subscribes observers to the host's search viewmodel streams and
 * to the fragment's own location data.
 */
package com.library.zomato.ordering.order.address.v2.views

import androidx.camera.camera2.internal.MultiTypeListener
import androidx.camera.camera2.internal.o0
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.library.zomato.ordering.dine.history.orderDetails.view.ClickDispatcher
import com.library.zomato.ordering.location.search.ui.ObserverDispatcher
import com.library.zomato.ordering.menucart.rv.viewholders.ViewClickDispatcher
import com.library.zomato.ordering.order.address.v2.utils.MapStyleHelper

class LocationMapReadyCallback(val fragment: LocationMapFragment) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        // Stored first because every later step reads fragment.map rather than the googleMap
        // argument.
        fragment.map = googleMap
        // Without a context the settings are skipped, but the listeners and observers below are
        // still attached.
        fragment.context?.let { context ->
            MapStyleHelper.applyMapSettings(context, fragment.map, true)
        }
        fragment.map.setOnCameraMoveStartedListener(o0(fragment, 19))
        fragment.map.setOnCameraMoveListener(MultiTypeListener(fragment, 11))
        fragment.enableMyLocation()
        fragment.binding.myLocationV2.setOnClickListener(ViewClickDispatcher(fragment, 13))
        fragment.binding.searchBarBottom.setOnClickListener(ClickDispatcher(fragment, 20))
        fragment.binding.myLocationV3.setOnClickListener(com.library.zomato.ordering.menucart.rv.viewholders.ClickDispatcher(fragment, 12))
        // All observers use the view lifecycle owner, so they stop with the fragment's view; a
        // missing host or search viewmodel leaves that stream unobserved.
        fragment.hostRef?.get()?.searchViewModel?.latLngLiveData?.observe(fragment.viewLifecycleOwner, ObserverDispatcher(fragment, 15))
        fragment.hostRef?.get()?.searchViewModel?.poiListLiveData?.observe(fragment.viewLifecycleOwner, LocationMapFragmentObserver(fragment, 1))
        fragment.hostRef?.get()?.searchViewModel?.boundsLiveData?.observe(fragment.viewLifecycleOwner, LocationMapObserver(fragment, 2))
        fragment.hostRef?.get()?.searchViewModel?.bottomMessageLiveData?.observe(fragment.viewLifecycleOwner, LocationMapObserver2(fragment, 2))
        fragment.hostRef?.get()?.searchViewModel?.locationPairLiveData?.observe(fragment.viewLifecycleOwner, LocationMapBoundsObserver(fragment, 1))
        // The fragment's own viewmodel is read without null checks, unlike the host streams.
        fragment.viewmodel.locationData.observe(fragment.viewLifecycleOwner, LocationMapObserver(fragment, 1))
        fragment.hostRef?.get()?.searchViewModel?.bottomPaddingLiveData?.observe(fragment.viewLifecycleOwner, LocationMapObserver2(fragment, 1))
    }
}
