package com.application.zomato.activities.searchplace.recyclerview

import android.view.View
import com.application.zomato.activities.searchplace.LocationDetailsCallback
import com.application.zomato.activities.searchplace.PredictedLocationSelectionListener
import com.application.zomato.activities.searchplace.SearchPlaceActivity
import com.application.zomato.activities.searchplace.SearchPlaceInteractorListener
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.KeyboardUtils

internal class PredictedLocationClickListener(
    private val adapter: PredictedLocationAdapter,
    private val itemVm: PredictedLocationItemVM
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Nothing happens when the adapter has no listener.
        val interaction = adapter.listener ?: return
        val zomatoLocation = itemVm.location.location
        val viewModel = (interaction as PredictedLocationSelectionListener).viewModel
        val viewModelListener = viewModel.listener
        if (viewModelListener != null) {
            KeyboardUtils.hideKeyboard((viewModelListener as SearchPlaceActivity.ViewModelListener).activity)
        }
        val interactor = viewModel.interactor
        val interactorListener = interactor.listener
        if (interactorListener != null) {
            val listViewModel = (interactorListener as SearchPlaceInteractorListener).viewModel
            val predictionsAdapter = listViewModel.adapter
            // Clear and hide the predictions before reporting the choice, so the list does not
            // stay over the selected location.
            predictionsAdapter.items.clear()
            predictionsAdapter.notifyItemsChanged()
            listViewModel.setPredictionsVisible(false)
            listViewModel.predictionSelected = true
            // raw data binding property id
            listViewModel.notifyPropertyChanged(299)
        }
        // Coordinates are used directly only when both are non-null and non-zero; a 0.0 value is
        // taken as missing, so a location at exactly 0 latitude or longitude is always looked up
        // again.
        val latitude = zomatoLocation.entityLatitude
        if (latitude != null && latitude != 0.0) {
            val longitude = zomatoLocation.entityLongitude
            if (longitude != null && longitude != 0.0) {
                val selectionListener = interactor.listener as SearchPlaceInteractorListener
                val latLng = ZLatLng(zomatoLocation.entityLatitude, zomatoLocation.entityLongitude)
                val displaySubtitle = zomatoLocation.displaySubtitle
                val locationListener = selectionListener.listener
                if (locationListener != null) {
                    (locationListener as SearchPlaceActivity.ViewModelListener).onLocationSelected(latLng, displaySubtitle)
                }
                // Coordinates were already known, so the location lookup below is skipped.
                return
            }
        }
        // Without usable coordinates, fetch the location details; LocationDetailsCallback handles
        // the result.
        interactor.locationFetcher.fetchLocation(
            null,
            zomatoLocation,
            false,
            null,
            LocationDetailsCallback(interactor, zomatoLocation)
        )
    }
}
