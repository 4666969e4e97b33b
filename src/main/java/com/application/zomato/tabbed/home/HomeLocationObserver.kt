/*
 * Handles home-screen LiveData emissions chosen by _id2. With 0 it refetches tab tags. With 1 it
 * requests location permission and tries to start the home request from a location cached for the
 * current Wi-Fi SSID. With 2 it shows an error toast. Any other value raises or restores the gold
 * toggle and the picture-in-picture view. The SSID path writes to activity.homeViewModel and its
 * repo in a fixed order: it marks the view model as waiting, sets the home data to loading,
 * fetches, then clears isAppLaunch.
 */
package com.application.zomato.tabbed.home

import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.Observer
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.common.JumboPerfTrace
import com.library.zomato.ordering.location.LocationCacheConfig
import com.zomato.android.locationkit.fetcher.ssid.SSIDLocationEntity
import com.zomato.android.locationkit.fetcher.ssid.SSIDLocationWrapper
import com.zomato.android.locationkit.utils.ErrorLogHelper
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.zcommons.tabbed.data.TabEnum
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.perftrack.TraceManager

class HomeLocationObserver(private val activity: HomeActivity, val _id2 : Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (_id2) {
            0 -> {
                // On the money tab, tags are fetched for the current page type. Other tabs use
                // fetchTabTags' default.
                if(activity.isCurrentTab(TabEnum.TAB_TYPE_ZOMATO_MONEY))
                HomeViewModel.fetchTabTags(activity.homeViewModel, activity.currentPageType?.pageType)
                else
                    HomeViewModel.fetchTabTags(activity.homeViewModel)
            }
            1 -> {
                activity.requestPermission()
                var location : ZLatLng? = null
                // A null SSID is mapped to the "<unknown ssid>" placeholder, so one comparison
                // covers both cases.
                val ssid = LocationHelper.wifiInfo.ssid ?: "<unknown ssid>"
                val ssidLocationData: SSIDLocationEntity.LocationData?
                if (ssid != "<unknown ssid>") {
                    // Analytics events are sent only when ErrorLogHelper has a communicator. The
                    // location lookup runs either way.
                    if (ErrorLogHelper.communicator != null) {
                        val builder = EventRecord.builder()
                        builder.eventName = "user_wifi_status"
                        builder.var1 = true.toString()
                        Jumbo.sendEvent(builder.build())
                    }
                    // Looks up the stored location for this SSID. A null result means none exists,
                    // and the next event records that as false.
                    ssidLocationData = SSIDLocationWrapper.getLocationBlocking(ssid)
                    if (ErrorLogHelper.communicator != null) {
                        val hasCachedLocation = ssidLocationData != null
                        val builder = EventRecord.EventRecordBuilder()
                        builder.eventName = "ssid_cached_location_exists"
                        builder.var1 = hasCachedLocation.toString()
                        Jumbo.sendEvent(builder.build())
                    }
                } else {
                    if (ErrorLogHelper.communicator != null) {
                        val builder = EventRecord.builder()
                        builder.eventName = "user_wifi_status"
                        builder.var1 = false.toString()
                        Jumbo.sendEvent(builder.build())
                    }
                    ssidLocationData = null
                }
                val latitude = ssidLocationData?.latitude
                val longitude = ssidLocationData?.longitude
                // Both coordinates must be present, so a location with only one is treated as a
                // cache miss.
                if (latitude != null && longitude != null) {
                    location = ZLatLng(latitude.toDouble(),
                        longitude.toDouble())
                }
                val useCachedLatLng = LocationCacheConfig.useLocationCache
                // The cache is used only when a location was found and LocationCacheConfig enables
                // it. Otherwise only the not-used event is logged.
                if (location != null && useCachedLatLng) {
                    HomePageTracker.locationCacheHit = true
                    HomePageTracker.trackEvent(
                        "cached_lat_lng_used", useCachedLatLng.toString(),
                        location.latitude.toString(),
                        location.longitude.toString()
                        )
                    activity.homeViewModel.cachedLatitude = location.latitude
                    activity.homeViewModel.cachedLongitude = location.longitude
                    // If the view model already has cached data, only the coordinates are stored
                    // and no request is made.
                    if (!activity.homeViewModel.hasCachedData) {
                        activity.homeViewModel.isWaitingForLocation = true
                        val repo = activity.homeViewModel.repo
                        val source = LocationSearchSource.APP_LAUNCH_CACHE.source
                        val permissionState = if (!LocationHelper.isLocationPermissionGranted() || !LocationHelper.isLocationServiceEnabled()) -1 else 1
                        // TAB_REQUEST is started in both TraceManager and JumboPerfTrace before
                        // the data goes to loading and the fetch is issued.
                        TraceManager.startTrace("TAB_REQUEST")
                        JumboPerfTrace.markStart("TAB_REQUEST")
                        repo.setHomeData(Resource.loading())
                        // Fetches by the cached coordinates with source APP_LAUNCH_CACHE, and
                        // results are delivered to repo.latLngCallback.
                        repo.homeLocationRequester.fetchByLatLng(
                            location, null, null, null, null, 0L,
                            repo.latLngCallback, source,
                            repo.lastLatLng, repo.queryParams
                        )
                        repo.isAppLaunch = false
                    }
                    return
                } else {
                    HomePageTracker.trackEvent(
                        "cached_lat_lng_not_used", LocationCacheConfig.useLocationCache.toString(),
                    )
                }
            }
            2 -> {
                val error = value as String?
                if (error != null && !activity.isFinishing && !TextUtils.isEmpty(error)) {
                    KeyboardUtils.hideKeyboard(activity)
                    Toast.makeText(activity, error, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // A null value takes the restore branch, the same as false.
                val showGoldToggle = value as Boolean?
                if (showGoldToggle == true) {
                    activity.goldToggleHelper?.raiseView()
                    // Raising the gold toggle hides the PiP by the view model's pipOffset. The
                    // restore branch puts both back.
                    activity.hidePip(activity.homeViewModel.pipOffset)
                } else {
                    activity.goldToggleHelper?.restoreTranslation()
                    activity.restorePipPosition()
                }
            }
        }
    }
}
