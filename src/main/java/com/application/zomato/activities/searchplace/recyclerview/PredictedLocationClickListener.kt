/*
 * Handles a tap on a predicted location in the place search list. It hides the keyboard and clears
 * the prediction list. It also switches the list view model into its searching state. If the
 * tapped location already has nonzero coordinates, it hands them and the subtitle straight to the
 * activity callback. Otherwise it asks the search API to resolve the location, and
 * ReverseGeocodeCallback handles the reply. The adapter's listener, the view model, the repository
 * and the handler are reached by casting, so they must be the concrete types named here.
 */
package com.application.zomato.activities.searchplace.recyclerview

import android.view.View
import com.application.zomato.activities.searchplace.ReverseGeocodeCallback
import com.application.zomato.activities.searchplace.SearchPlaceActivity
import com.application.zomato.activities.searchplace.SearchPlaceListListenerImpl
import com.application.zomato.activities.searchplace.SearchPlaceRepositoryHandler
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.KeyboardUtils

internal class PredictedLocationClickListener(
    private val adapter: SearchPlaceAdapter,
    private val itemVm: PredictedLocationItemVM
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // With no listener attached, the tap is ignored entirely.
        val interaction = adapter.listener ?: return
        val zomatoLocation = itemVm.location.location
        val viewModel = (interaction as SearchPlaceListListenerImpl).viewModel
        val viewModelListener = viewModel.callback
        if (viewModelListener != null) {
            KeyboardUtils.hideKeyboard((viewModelListener as SearchPlaceActivity.SearchPlaceActivityCallback).activity)
        }
        val interactor = viewModel.repository
        val interactorListener = interactor.listener
        if (interactorListener != null) {
            val listViewModel = (interactorListener as SearchPlaceRepositoryHandler).viewModel
            val predictionsAdapter = listViewModel.locationList
            // The old predictions are removed and the loader hidden before any selection, so the
            // list is empty while the location resolves.
            predictionsAdapter.items.clear()
            predictionsAdapter.notifyDataSetChanged()
            listViewModel.setLoadingVisible(false)
            listViewModel.searching = true
            // raw data binding property id
            listViewModel.notifyPropertyChanged(299)
        }
        val latitude = zomatoLocation.entityLatitude
        // Coordinates are used directly only when both are non-null and nonzero. For example,
        // latitude 12.9 with longitude 0.0 falls through to the API call.
        if (latitude != null && latitude != 0.0) {
            val longitude = zomatoLocation.entityLongitude
            if (longitude != null && longitude != 0.0) {
                val selectionListener = interactor.listener as SearchPlaceRepositoryHandler
                val latLng = ZLatLng(latitude, longitude)
                val displaySubtitle = zomatoLocation.displaySubtitle
                val locationListener = selectionListener.callback
                if (locationListener != null) {
                    (locationListener as SearchPlaceActivity.SearchPlaceActivityCallback).onLocationSelected(latLng, displaySubtitle)
                }
                // Returning here skips the API lookup, because the coordinates are already known.
                return
            }
        }
        // The fetch runs when either coordinate is null or zero.
        interactor.searchApi.fetchLocationFromLatLng(
            null,
            zomatoLocation,
            false,
            null,
            ReverseGeocodeCallback(interactor, zomatoLocation)
        )
    }
}
