/*
 * Adapts the shared location search view model to the consumer app by feeding saved, recent and
 * nearby location lists from the repository into the base class's combinedState. Each non-null
 * list is turned into rows with separators and cached in a field, and the curated list is
 * refreshed only while the search query is empty. addNonSearchSections then appends the cached
 * sections after the base sections, unless the current location is still loading. Choosing a
 * location ends in a location, confirm or address event, or in a handoff to LocationManager2,
 * whose answer comes back through the inner callback.
 */
package com.application.zomato.location.search

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.ordering.location.LocationManager2
import com.library.zomato.ordering.location.LocationTrackerImpl
import com.library.zomato.ordering.location.search.actions.MakeTabbedLocationApiActionData
import com.library.zomato.ordering.location.search.recyclerview.data.ImageItemData
import com.library.zomato.ordering.location.search.recyclerview.data.LocationItemData
import com.library.zomato.ordering.location.search.ui.LocationSearchViewModel
import com.library.zomato.ordering.location.tracking.SearchTrackingEvents
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.communicators.LocationUpdateListener
import com.zomato.android.locationkit.utils.ResultType
import com.zomato.android.locationkit.utils.ZomatoLocationDataMapper
import com.zomato.android.zcommons.legacyViews.SectionHeaderRvData
import com.zomato.android.zcommons.recyclerview.RecyclerItemData
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import java.util.Locale

class ConsumerLocationSearchViewModel(
    repo: ConsumerLocationRepository,
    trackingInterface: SearchTrackingEvents
) : LocationSearchViewModel(repo, trackingInterface) {

    /**
     * Receives the answer to LocationManager2.notifyLocationReady; when no location is found,
     * onNoLocation shows the error toast and clears the loading flag set before the call.
     */
    private inner class LocationFetchCallback : LocationUpdateListener {
        override fun onLocationUpdated(zomatoLocation: ZomatoLocation) {
            // The location is the app's already (home's answer): it goes back to the opener as the
            // page's result.
            locationResultEvent.value = zomatoLocation to ResultType.EXTERNAL
        }

        override fun onNoLocation() {
            toastEvent.value = getErrorMessage()
            loadingEvent.value = false
        }
    }

    /**
     * Holds the repository under its consumer type, which is the type that declares
     * removeLocation.
     */
    private val consumerRepo: ConsumerLocationRepository = repo
    private val locationCallback = LocationFetchCallback()
    /**
     * Each section's cached rows stay null until the repository first emits a non-null list, and a
     * null section is left out of the curated list.
     */
    private var savedUserLocations: ArrayList<RecyclerItemData>? = null
    private var recentLocations: ArrayList<RecyclerItemData>? = null
    private var nearbyLocations: ArrayList<RecyclerItemData>? = null

    /**
     * Each header is built once, on first use; the recent and nearby titles are uppercased with
     * Locale.ROOT so the result does not depend on the device language.
     */
    private val savedUserLocationsTitle: SectionHeaderRvData by lazy {
        createSectionHeader(ResourceUtils.getString(R.string.saved_locations_header))
    }

    private val recentLocationsTitle: SectionHeaderRvData by lazy {
        createSectionHeader(ResourceUtils.getString(R.string.app_recent_locations).uppercase(Locale.ROOT))
    }

    private val nearbyLocationsTitle: SectionHeaderRvData by lazy {
        createSectionHeader(ResourceUtils.getString(R.string.app_nearby_locations).uppercase(Locale.ROOT))
    }

    /**
     * Null emissions are ignored, and a non-empty query keeps the current search results on screen
     * instead of the curated list. Saved rows are the only ones built with edit options.
     */
    init {
        combinedState.apply {
            addSource(repo.getSavedLocationsData()) { list ->
                if (list != null) {
                    savedUserLocations = buildLocationItems("saved_location", list, true)
                    if (TextUtils.isEmpty(query)) {
                        refreshCuratedData()
                    }
                }
            }
        }

        combinedState.apply {
            addSource(repo.getRecentLocationsData()) { list ->
                if (list != null) {
                    recentLocations = buildLocationItems("recent_location", list, false)
                    if (TextUtils.isEmpty(query)) {
                        refreshCuratedData()
                    }
                }
            }
        }

        combinedState.apply {
            addSource(repo.getNearbyLocationsData()) { list ->
                if (list != null) {
                    nearbyLocations = buildLocationItems("nearby_location", list, false)
                    if (TextUtils.isEmpty(query)) {
                        refreshCuratedData()
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Three locations give five rows: item0, separator, item1, separator, item2. Only item0
         * gets the top separator and the base top radius, only item2 gets the base bottom radius,
         * and the middle rows get femto corners. A single location gets base radius on both
         * corners. A null or empty list yields an empty result.
         */
        private fun buildLocationItems(id: String, list: List<ZomatoLocation>?, mod: Boolean): ArrayList<RecyclerItemData> {
            val zList = arrayListOf<RecyclerItemData>()
            list?.forEachIndexed { index, data ->
                val itemData = LocationItemData().apply {
                    if (index == DEFAULT_INDEX) showTopSeparator = true
                    position = index
                    identifier = id
                    title = data.displayTitle
                    subTitle = data.displaySubtitle
                    zomatoLocation = data
                    showEditOptions = mod
                    icon = data.icon
                    distance = data.distanceText
                    showBottomSeparator = false
                    bgColor = ColorData("white", "500")
                    topRadius = ResourceUtils.getDimension(
                        if (index == 0) R.dimen.sushi_spacing_base else R.dimen.sushi_spacing_femto
                    )
                    bottomRadius = ResourceUtils.getDimension(
                        if (index == list.lastIndex) R.dimen.sushi_spacing_base else R.dimen.sushi_spacing_femto
                    )
                }
                // Separators go between rows only, never before the first row.
                if (index != 0)
                    zList.add(createSeparator())

                zList.add(itemData)
            }
            return zList
        }
    }

    override fun addNonSearchSections(
        list: ArrayList<RecyclerItemData>,
        resultsReady: Boolean,
        locationPermissionGranted: Boolean,
        locationFetched: Boolean,
        needServiceable: Boolean,
        hasEditableSearchResult: Boolean
    ) {
        // The base sections are added first, so the curated sections follow them.
        super.addNonSearchSections(
            list,
            resultsReady,
            locationPermissionGranted,
            locationFetched,
            needServiceable,
            hasEditableSearchResult
        )
        // While the current location is loading, every section is skipped, including the closing
        // logo or separator.
        if (!currentLocationLoading) {
            // The sections are appended in the order nearby, saved, recent. An empty nearby or
            // recent list still adds its header with no rows beneath it.
            nearbyLocations?.let {
                list.add(nearbyLocationsTitle)
                list.addAll(it)
            }

            // Unlike the other two sections, an empty saved list adds no header.
            if (!savedUserLocations.isNullOrEmpty()) {
                list.add(savedUserLocationsTitle)
                list.addAll(savedUserLocations!!)
            }

            recentLocations?.let {
                list.add(recentLocationsTitle)
                list.addAll(it)
            }

            // The list closes with the logo image when showPoweredByGoogle is set, and with a
            // separator otherwise.
            if (showPoweredByGoogle) {
                list.add(ImageItemData(ResourceUtils.getDrawable(POWERED_BY_GOOGLE_LOGO), 0.7f))
            } else {
                addSeparator(list)
            }
        }
    }

    override fun onRemoveUnsavedLocation(data: LocationItemData) {
        // Only a present, non-zero id reaches the repository. A location with id 0 or no id is
        // left alone.
        if (data.zomatoLocation?.locationId != null && (data.zomatoLocation?.locationId?.toInt() != 0)) {
            data.zomatoLocation?.locationId?.toInt()?.let { consumerRepo.removeLocation(it) }
        }
    }

    // Searched, recent and nearby entries are only valid when they carry coordinates
    override fun isLocationValid(location: ZomatoLocation, identifier: String?): Boolean {
        // A "saved_location" entry with null latLng passes, but a "recent_location" entry with
        // null latLng fails.
        return ((
                identifier != "searched" &&
                        identifier != "recent_location" &&
                        identifier != "nearby_location"
                ) || location.latLng != null)
    }

    override fun onLocationChosen(data: LocationItemData, identifier: String) {
        // The Wi-Fi status is logged before the null check below, so a row without a location
        // still logs, with "null" coordinates.
        LocationTrackerImpl.WifiStatusLogger.logWifiStatus(
            "location_item_clicked",
            data.zomatoLocation?.latitude.toString(),
            data.zomatoLocation?.longitude.toString(),
            data.zomatoLocation?.addressId.toString()
        )
        val cachedLocation: ZomatoLocation = (data.zomatoLocation ?: return)
        trackLocationSelection(data, identifier)
        // The branches are tested in order and only the first match acts. A tabbed API action
        // first copies its post body params into starterConfig, then emits an INTERNAL result
        // while loading.
        if (data.clickAction?.actionData is MakeTabbedLocationApiActionData) {
            val actionData: MakeTabbedLocationApiActionData =
                (data.clickAction?.actionData as MakeTabbedLocationApiActionData)
            consumerRepo.starterConfig.postbackParams = actionData.postBodyParams
            loadingEvent.value = true
            locationResultEvent.value = cachedLocation to ResultType.INTERNAL
        } else if (cachedLocation.addressId == 0 && consumerRepo.starterConfig.isSkipMapOnConfirmLocationEnabled && consumerRepo.starterConfig.changeLocationAppWide) {
            awaitingResult = true
            loadingEvent.value = true
            locationResultEvent.value = cachedLocation to ResultType.INTERNAL
        } else if (consumerRepo.shouldConfirmLocation(cachedLocation)) {
            confirmLocationEvent.value = buildConfirmModel(cachedLocation)
        } else if (consumerRepo.starterConfig.needAddressModel) {
            // For a non-zero addressId the matching saved address is looked up; if findUserAddress
            // finds none, no event is sent.
            if (cachedLocation.addressId != 0) {
                findUserAddress(cachedLocation)?.let {
                    addressResultEvent.value = AddressResultModel(
                        userAddress = it
                    ) to consumerRepo.resultType
                }
            } else {
                addressResultEvent.value = AddressResultModel(
                    zomatoLocation = cachedLocation
                ) to consumerRepo.resultType
            }
        } else if (LocationHelper.hasLocationPermission()) {
            loadingEvent.value = true
            LocationManager2.notifyLocationReady(
                cachedLocation, locationCallback, sourceName, false
            )
        } else {
            // Without permission, the chosen location is emitted directly with the repository's
            // result type.
            locationResultEvent.value = cachedLocation to consumerRepo.resultType
        }
    }

    override fun shouldShowState(state: Int): Boolean {
        // State 3 is shown in addition to every state the base class shows.
        return (super.shouldShowState(state) || (state == 3))
    }

    override fun trackLocationSelection(data: LocationItemData, identifier: String): Boolean {
        val eventSent = super.trackLocationSelection(data, identifier)
        // For "saved_location" and "recent_location" an extra tap event is sent and true is
        // returned, whatever the base call reported. Every other identifier returns the base
        // result.
        when (identifier) {
            "saved_location" -> {
                sendLocationTapEvent("selected_popular_location")
            }
            "recent_location" -> {
                sendLocationTapEvent("selected_recent_location")
            }
            else -> return eventSent
        }
        return true
    }

    override fun selectAddress(userAddress: UserAddress) {
        // The address is converted to a location and then follows the same permission split as the
        // last two branches of onLocationChosen.
        val zomatoLocation = ZomatoLocationDataMapper.toZomatoLocation(userAddress)
        if (LocationHelper.hasLocationPermission()) {
            loadingEvent.value = true
            LocationManager2.notifyLocationReady(
                zomatoLocation, locationCallback, sourceName, false
            )
        } else {
            locationResultEvent.value = zomatoLocation to consumerRepo.resultType
        }
    }

    class Factory(
        private val repo: ConsumerLocationRepository,
        private val trackingInterface: SearchTrackingEvents
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * This view model is built whatever modelClass is requested, so the factory only fits
         * requests for ConsumerLocationSearchViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ConsumerLocationSearchViewModel(repo, trackingInterface) as T
        }
    }
}
