/*
 * Handles three LiveData streams for a LocationMapFragment, chosen by branch. 0 takes a snapping
 * config; while the fragment is added and its activity alive, it either starts a timed device
 * location fetch that accepts only fixes passing SnappingAccuracyFilter, or calls
 * LocationSnappingTracker.disableEnableLocation when snapping is off. 1 takes a pixel offset,
 * picks which my-location button shows, slides several controls up by it and pads the map. Any
 * other value shows or hides the GPS message card.
 */
package com.library.zomato.ordering.order.address.v2.views

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.location.LocationSnappingTracker
import com.zomato.android.locationkit.data.MessageData
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.gps.LocationFetchRequest
import com.zomato.android.locationkit.ui.CustomMapFragment
import com.zomato.android.locationkit.ui.CustomMapView
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.setTextData

class LocationMapObserver2(val fragment: LocationMapFragment, val branch: Int) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (branch) {
            0 -> {
                val config = o as ZomatoLocation.SnappingConfig
                (if (fragment.isAdded) fragment else null)
                    ?.run {
                        activity?.takeIf { !it.isFinishing and !it.isDestroyed }?.let {
                            // Proceed with snapping logic
                            if (LocationHelper.isSnappingEnabled()) {
                                // The search view model is updated only while hostRef still yields
                                // a host, but the pin lock is set either way.
                                activity?.apply {
                                    fragment.hostRef?.get()?.searchViewModel?.setMessage(ResourceUtils.getString(R.string.fetching_accurate_location))
                                    fragment.hostRef?.get()?.searchViewModel?.setLoading(true)
                                    fragment.hostRef?.get()?.searchViewModel?.setSnappingInProgress(true)
                                    fragment.isPinLocked = true
                                    val wallClockStart = System.currentTimeMillis()
                                    // config.time becomes the fetch timeout, falling back to 5000
                                    // ms when absent; wallClockStart is handed to
                                    // LocationFetchCallback together with the fragment.
                                    val timeoutMs = config.time?.toLong() ?: 5000L
                                    LocationHelper.getInstance().createDeviceLocationFetcher(requireActivity(), LocationFetchRequest(
                                        10, timeoutMs, 100, 1,
                                        SnappingAccuracyFilter(config),
                                        mutableListOf(SnappingLocationFetchEventObserver()), ""
                                    ), LocationFetchCallback(fragment,fragment, wallClockStart), SetupMapFailureCallback(fragment))
                                }
                            }
                            else LocationSnappingTracker.disableEnableLocation()
                        }
                    }
            }
            1 -> {
                val increaseLevel = o as Int
                // Zero means no offset: both buttons become INVISIBLE and keep their layout space,
                // while earlier translations and map padding stay as they were.
                if (increaseLevel != 0) {
                    // In the address-before-map flow both buttons follow whether actionButton is
                    // set; otherwise V2 shows for a top search bar and V3 for a bottom one, and a
                    // missing config counts as top.
                    if (fragment.isAddressBeforeMapFlow) {
                        if (fragment.actionButton == null) {
                            fragment.binding.myLocationV2.visibility = View.GONE
                            fragment.binding.myLocationV3.visibility = View.GONE
                        } else {
                            fragment.binding.myLocationV2.visibility = View.VISIBLE
                            fragment.binding.myLocationV3.visibility = View.VISIBLE
                        }
                    } else {
                        val isBottomConfig = fragment.hostRef?.get()?.searchViewModel?.searchBarConfigLiveData?.value?.searchBarOnBottom == true
                        fragment.binding.myLocationV2.visibility = if (isBottomConfig) View.GONE else View.VISIBLE
                        fragment.binding.myLocationV3.visibility = if (isBottomConfig) View.VISIBLE else View.GONE
                    }
                    // The value is negated so the views move up: an increaseLevel of 240 gives a
                    // translationY of -240 on each of the five views.
                    val finalValue = -increaseLevel
                    fragment.binding.myLocationV2.animate()?.translationY(finalValue.toFloat())
                    fragment.binding.searchBarBottom.animate()?.translationY(finalValue.toFloat())
                    fragment.binding.myLocationV3.animate()?.translationY(finalValue.toFloat())
                    fragment.binding.gpsMessageLayoutV2.animate()?.translationY(finalValue.toFloat())
                    fragment.binding.promptLayout.animate().translationY(finalValue.toFloat())
                    val mapFragment = fragment.childFragmentManager.findFragmentById(R.id.map)
                    // Map padding is applied only when the child map fragment is a
                    // CustomMapFragment whose view already contains the mapview, with equal top
                    // and bottom padding of increaseLevel.
                    if (mapFragment is CustomMapFragment && mapFragment.view?.findViewById<CustomMapView>(R.id.mapview) != null) {
                        fragment.map.setPadding(0, increaseLevel, 0, increaseLevel)
                    }
                } else {
                    fragment.binding.myLocationV2.visibility = View.INVISIBLE
                    fragment.binding.myLocationV3.visibility = View.INVISIBLE
                }
            }
            else -> {
                val messageData = o as MessageData?
                // Stays null when there is no message, no context or no resolvable background color
                val shown = if (messageData != null) {
                    fragment.binding.gpsMessageLayoutV2.visibility = View.VISIBLE

                    // Title and subtitle are set before the background is resolved, so they stay
                    // in the views even if the card ends up hidden.
                    fragment.binding.gpsMessageTitleV2.setTextData(data = messageData.title)
                    fragment.binding.gpsMessageSubtitleV2.setTextData(data = messageData.subtitle)

                    fragment.context?.let { context ->
                        getColorFromData(context, messageData.bgColor ?: ColorData("black", "500"))?.let { color ->
                            ViewUtils.setBackgroundWithCornerRadius(ResourceUtils.getDimensionPixelOffset(R.dimen.corner_radius_base), color, fragment.binding.gpsMessageTextLayoutV2)
                        }
                    }
                } else {
                    null
                }
                // This also undoes the VISIBLE set above whenever the context or the color cannot
                // be resolved.
                shown ?: run {
                    fragment.binding.gpsMessageLayoutV2.visibility = View.GONE
                }
            }
        }
    }

}
