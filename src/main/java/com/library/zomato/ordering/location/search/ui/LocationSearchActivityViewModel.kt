/*
 * Holds the location search screen's state as LiveData fields and one-shot SingleLiveEvents for
 * observers to react to, and most methods just push a value into one of them. The starter config
 * given at creation fixes several flags for the model's whole life: whether a map config exists,
 * the address-before-map flow, mapless mode and dismiss confirmation. onAddressResult carries the
 * main logic. It routes a finished address either app-wide through LocationManager2 or to one of
 * several events, then may tell the upload manager or location observers that the current address
 * changed. Factory builds the model with that config.
 */
package com.library.zomato.ordering.location.search.ui

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.model.LatLngBounds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.ordering.location.LocationEventDispatcher
import com.library.zomato.ordering.location.LocationManager2
import com.library.zomato.ordering.location.search.model.AddAddressResult
import com.library.zomato.ordering.menucart.views.UpdateLocationPromptFragment
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.models.AddressResult
import com.library.zomato.ordering.order.address.v2.models.SearchBarConfig
import com.library.zomato.ordering.order.address.v2.network.LocationFetchResult
import com.library.zomato.ordering.order.address.v2.views.ConfirmLocationFragment
import com.zomato.android.locationkit.data.HeaderInfo
import com.zomato.android.locationkit.data.LocationFromLatLngResponse
import com.zomato.android.locationkit.data.MessageData
import com.zomato.android.locationkit.data.POIData
import com.zomato.android.locationkit.data.PinLocationInfo
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationFlow
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.commons.ZLatLng
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils2
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.map.MapData

/**
 * Built through Factory, so the starter config reaches the constructor.
 */
class LocationSearchActivityViewModel(val starterConfig: LocationSearchActivityStarterConfig) : ViewModel() {

    val mapDataLiveData: MutableLiveData<MapData> = MutableLiveData()
    val latLngLiveData: MutableLiveData<ZLatLng> = MutableLiveData()
    val poiListLiveData: MutableLiveData<List<POIData>> = MutableLiveData()
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val progressLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val messageLiveData: MutableLiveData<String> = MutableLiveData()
    val latLngEvent: SingleLiveEvent<ZLatLng> = SingleLiveEvent()
    val selectedLocationLiveData: MutableLiveData<ZomatoLocation> = MutableLiveData()

    /**
     * Holds a device location, which may be null, paired with a flag; clearLocationPair resets it
     * to null and false.
     */
    val locationPairLiveData: MutableLiveData<Pair<Location?, Boolean>> = MutableLiveData()
    val snappingConfigLiveData: MutableLiveData<ZomatoLocation.SnappingConfig> = MutableLiveData()
    val mapVisibilityEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val pinLatLngLiveData: MutableLiveData<ZLatLng> = MutableLiveData()
    val buttonLiveData: MutableLiveData<ButtonData> = MutableLiveData()

    val addressResultEvent: SingleLiveEvent<AddressResultModel> = SingleLiveEvent()

    val dismissEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()

    val analyticsEvent: SingleLiveEvent<String> = SingleLiveEvent()

    val unitEvent = SingleLiveEvent<Unit>()

    val bottomPaddingLiveData: MutableLiveData<Int> = MutableLiveData()

    val flagEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()

    val bottomMessageLiveData = MutableLiveData<MessageData>()
    val infoMessageLiveData = MutableLiveData<MessageData>()
    val headerInfoLiveData = MutableLiveData<HeaderInfo>()
    val headerTextLiveData = MutableLiveData<TextData>()

    val actionButtonLiveData = MutableLiveData<ButtonData?>()

    val pinLocationLiveData = MutableLiveData<PinLocationInfo?>()
    val latLngResponseLiveData = MutableLiveData<LocationFromLatLngResponse>()
    /** The title of the address found under the map pin, shown above the pin. */
    val pinLiveData = MutableLiveData<String?>()

    val resetEvent = SingleLiveEvent<Void>()
    val noZomatoPopupLiveData = MutableLiveData<Pair<String, String>>()

    val boundsLiveData = MutableLiveData<LatLngBounds?>()

    val searchBarConfigLiveData = MutableLiveData<SearchBarConfig>()
    val titleLiveData = MutableLiveData<TextData>()
    val mapLocationLiveData = MutableLiveData<LocationFetchResult?>()

    val clearEvent = SingleLiveEvent<Unit>()
    /**
     * Read once from the starter config at construction, so later changes to that config are not
     * seen.
     */
    val confirmUserDismissOnAddAddress = starterConfig.confirmUserDismissOnAddAddress
    val clearSearchEvent = SingleLiveEvent<Void>()
    val clearLocationEvent = SingleLiveEvent<Void>()
    val clearMapEvent = SingleLiveEvent<Void>()
    val confirmLocationInitLiveData = SingleLiveEvent<ConfirmLocationFragment.InitModel>()
    val finishEvent = SingleLiveEvent<Void>()
    val selectLocationInitLiveData = SingleLiveEvent<LocationSearchActivityStarterConfig>()
    val locationSelectedEvent = SingleLiveEvent<ZomatoLocation>()
    val addressUpdateEvent = SingleLiveEvent<AddressResultModel>()
    val addAddressEvent = SingleLiveEvent<AddAddressResult>()
    val newAddAddressFlowLiveData = SingleLiveEvent<Unit>()
    /**
     * Computed once at construction; onAddressResult uses it to send a result that has an old
     * state to addressResultEvent instead of addressUpdateEvent.
     */
    val isMapConfigMissing = starterConfig.mapConfig == null
    val isAddressBeforeMapFlow = starterConfig.isAddressBeforeMapFlow
    val clearMapFlowEvent = SingleLiveEvent<Unit>()
    /**
     * Together with isAddressBeforeMapFlow, this makes updateLocation mark the location as a
     * non-map search pick.
     */
    var isAddressSearchFlow = false

    /**
     * Starts as the user-location flow; only changeLocationFlow replaces it here.
     */
    var locationFlow = LocationFlow.LOCATION_FLOW_USER_LOCATION

    val keyboardVisibleLiveData = MutableLiveData<Boolean>()
    val pendingAddressLiveData = MutableLiveData<AddressResultModel?>()
    val locationPromptEvent = SingleLiveEvent<UpdateLocationPromptFragment.LocationPromptInitModel>()
    val openSaveAddressEvent = SingleLiveEvent<LocationSearchActivityStarterConfig>()

    /**
     * The address picked on this screen when a form opened it for a result (SaveAddressFragment
     * fills its location from it). Worked out from that observer; guess: the holder type and that
     * the formatted text is the location's display title.
     */
    val searchResult = MutableLiveData<SearchResultAddress?>()

    /** A picked location with the text the address form shows for it. */
    data class SearchResultAddress(val location: ZomatoLocation?, val formattedLocation: String?) {
        // Falls back to entityTitle when displayTitle is null; if both are null the formatted text
        // is null.
        constructor(location: ZomatoLocation) : this(location, location.displayTitle ?: location.entityTitle)
    }
    val openSearchEvent = SingleLiveEvent<LocationSearchActivityStarterConfig>()
    val navigateToMapEvent = SingleLiveEvent<LocationSearchActivityStarterConfig>()

    /** Mapless mode: the save address sheet opens without the map when the config skips it. */
    val isMapless: Boolean
        get() = starterConfig.isSkipMapOnConfirmLocationEnabled

    /**
     * False when mapConfig is null, or when its addAddress is null or false.
     */
    fun isAddAddressFlow(): Boolean = starterConfig.mapConfig?.addAddress == true

    fun postAnalyticsEvent(event: String) {
        analyticsEvent.setValue(event)
    }

    fun setActionButtonData(data: ButtonData?) {
        actionButtonLiveData.value = data
    }

    fun setProgress(value: Boolean) {
        progressLiveData.value = value
    }

    fun setMapData(data: MapData?) {
        mapDataLiveData.value = data
    }

    fun setBounds(bounds: LatLngBounds?) {
        boundsLiveData.value = bounds
    }

    fun clearLocationPair() {
        locationPairLiveData.value = null to false
    }

    /**
     * A missing map config gives id 0 and nulls, so the result is false. For example, locationId
     * 0, userAddress null and addAddress false give false, while any non-zero id alone gives true.
     */
    fun hasInitialLocation(): Boolean {
        var hasInitialLocation = false
        val mapConfig = starterConfig.mapConfig
        val zomatolocation_id = mapConfig?.zomatoLocation?.locationId ?: 0
        if (zomatolocation_id != 0
            || mapConfig?.userAddress != null
            || mapConfig?.addAddress == true) {
            hasInitialLocation = true
        }
        return hasInitialLocation
    }

    /**
     * Setting null on a Void SingleLiveEvent fires it with no payload; fireClearEvent and
     * fireResetEvent work the same way.
     */
    fun fireClearSearchEvent() {
        clearSearchEvent.value = null
    }

    fun fireClearEvent() {
        clearEvent.value = null
    }

    fun onAddAddressResult(addressResult: AddressResult.AddAddressResult) {
        // Copies addressModel into a new HashMap so the event holds its own map; a null model
        // stays null.
        addAddressEvent.value = AddAddressResult(addressResult.addressAction, addressResult.addressModel?.let { HashMap(it) as HashMap<String, Any> })
    }

    fun setLatLngResponse(response: LocationFromLatLngResponse?) {
        latLngResponseLiveData.value = response
        // The pin title follows the response, so a null response also clears the title.
        pinLiveData.value = response?.title
    }

    /**
     * With no old state, the address goes to addressUpdateEvent, or to notifyLocationSelected when
     * only the location is needed. With an old state, it goes to addressUpdateEvent if a map
     * config exists, else to addressResultEvent. When changeLocationAppWide is set and a location
     * is present, the first three paths also apply it app-wide. That skips the trailing
     * current-address notifications.
     */
    fun onAddressResult(address: AddressResultModel) {
        // The success action is attached before any branch runs, so every event that carries this
        // address has it.
        address.addressUpdateSuccessActionData = starterConfig.addressUpdateSuccessAction
        // Observers are synced only when both the remote flag enable_address_mismatch_fix and the
        // config's notify-on-change option are true.
        val shouldSyncObservers = (FirebaseRemoteConfig.getInstance().getBoolean("enable_address_mismatch_fix") && starterConfig.shouldNotifyObserversOnChangeAddress)
        val oldState = address.oldState
        var shouldExit = false
        if (oldState == null && starterConfig.needAddressModel) {
            if (starterConfig.changeLocationAppWide && address.zomatoLocation != null) {
                LocationManager2.onLocationResult(
                    address.zomatoLocation,
                    null,
                    ListUtils2.nonNullString(starterConfig.source?.source),
                    shouldSyncObservers
                )
                // Marks that the location was applied app-wide, which skips the old-id
                // notifications below.
                shouldExit = true
            }
            addressUpdateEvent.value = address
        } else if (address.oldState == null && !starterConfig.needAddressModel) {
            // Only the location matters here; a null location makes this branch do nothing.
            address.zomatoLocation?.run {
                if (starterConfig.changeLocationAppWide) {
                    LocationManager2.onLocationResult(
                        address.zomatoLocation,
                        null,
                        ListUtils2.nonNullString(starterConfig.source?.source),
                        shouldSyncObservers
                    )
                    shouldExit = true
                }
                // Runs whether or not the location was applied app-wide, so selection is always
                // signalled and the screen may finish.
                notifyLocationSelected(this)
            }
        } else if (!isMapConfigMissing) {
            // Reached only when oldState is non-null, because the two branches above cover both
            // needAddressModel values.
            if (starterConfig.changeLocationAppWide && address.zomatoLocation != null) {
                LocationManager2.onLocationResult(
                    address.zomatoLocation,
                    null,
                    ListUtils2.nonNullString(starterConfig.source?.source),
                    shouldSyncObservers
                )
                shouldExit = true
            }
            addressUpdateEvent.value = address
        } else {
            // The map is cleared before the address is posted, so observers of addressResultEvent
            // see a cleared map.
            clearMapEvent.value = null
            addressResultEvent.setValue(address)
        }
        // Runs only when no branch applied the location app-wide.
        if (!shouldExit) {
            // When the old id matches the current address id and the result has no user address,
            // the upload manager is told the address changed.
            if (address.oldId == LocationHelper.getCurrentAddressId() && address.userAddress == null) {
                UploadManager.getInstance().notifyAddressChanged(
                    address.oldId!!,
                    ListUtils2.nonNullString(starterConfig.source?.source),
                    true
                )
            } else if (address.oldId == LocationHelper.getCurrentAddressId() || address.oldId == LocationHelper.getCurrentLocation()
                    ?.locationId
            ) {
                // Otherwise, a match with the current address id or the current location id tells
                // observers the new location is ready; a null location sends nothing.
                address.zomatoLocation?.also { location ->
                    LocationManager2.notifyLocationReady(
                        location,
                        null,
                        ListUtils2.nonNullString(starterConfig.source?.source),
                        false
                    )
                }
            }
        }
    }

    fun setMessage(message: String) {
        messageLiveData.value = message
    }

    fun setLoading(value: Boolean) {
        loadingLiveData.value = value
    }

    /**
     * isLocationSet lives in the companion, so it outlives this model; the location is posted
     * first, and the screen finishes only if the config dismisses on selection.
     */
    fun notifyLocationSelected(zomatoLocation: ZomatoLocation) {
        isLocationSet = true
        locationSelectedEvent.value = zomatoLocation
        if (starterConfig.shouldDismissOnSelection) finishEvent.call()
    }

    fun updateLocation(zomatoLocation: ZomatoLocation) {
        // In the address-before-map flow during an address search, the map flow is cleared and the
        // location is tagged as other_address_search before it is published.
        if (isAddressBeforeMapFlow && isAddressSearchFlow) {
            clearMapFlowEvent.value = null
            zomatoLocation.mapFlow = false
            zomatoLocation.actionType = "other_address_search"
        }
        // The clear event fires before the new selection is posted, so observers reset old state
        // first.
        clearLocationEvent.value = null
        selectedLocationLiveData.value = zomatoLocation
    }

    fun setLocationPair(location: Location?, value: Boolean) {
        locationPairLiveData.value = location to value
    }

    fun showNoZomatoPopup(noZomatoLocationPopup: Pair<String, String>) {
        noZomatoPopupLiveData.value = noZomatoLocationPopup
    }

    fun setSnappingConfig(snappingConfig: ZomatoLocation.SnappingConfig) {
        snappingConfigLiveData.value = snappingConfig
    }

    fun setInfoMessage(data: MessageData?) {
        infoMessageLiveData.value = data
    }

    fun setHeaderText(headerData: TextData) {
        headerTextLiveData.value = headerData
    }

    fun setHeaderInfo(info: HeaderInfo?) {
        headerInfoLiveData.value = info
    }

    fun setPinLatLng(lng: ZLatLng?) {
        pinLatLngLiveData.value = lng
    }

    fun setMapVisible(value: Boolean) {
        mapVisibilityEvent.value = value
    }

    fun setMapLatLng(latLng: ZLatLng) {
        latLngLiveData.value = latLng
    }

    fun postLatLngEvent(latLng: ZLatLng) {
        latLngEvent.value = latLng
    }

    fun changeLocationFlow(locationFlow: LocationFlow) {
        this.locationFlow = locationFlow
    }

    fun setFlagEvent(value: Boolean) {
        flagEvent.value = value
    }

    fun setButtonData(data: ButtonData?) {
        buttonLiveData.value = data
    }

    fun setPoiList(list: List<POIData>?) {
        poiListLiveData.value = list
    }

    fun setMessageData(data: MessageData?) {
        bottomMessageLiveData.value = data
    }

    fun setPinLocationInfo(info: PinLocationInfo?) {
        pinLocationLiveData.value = info
    }

    /** The map screen's close tap: closes the whole search screen, like a finish event. */
    /** True while the map pin snaps to a fresh GPS fix (set before the snapping fetch starts). */
    private var snappingActive: Boolean = false

    /**
     * Reads the flag set through setSnappingInProgress; nothing else in this model changes it.
     */
    fun isSnappingInProgress(): Boolean = snappingActive

    fun setSnappingInProgress(inProgress: Boolean) {
        snappingActive = inProgress
    }

    /** The latest search term (request id to query) to look addresses up for. */
    val searchTermLiveData = MutableLiveData<Pair<Int, String>>()

    /**
     * LiveData keeps only the last value, so an observer that attaches late sees only the newest
     * pair.
     */
    fun findAddress(searchTerm: Pair<Int, String>) {
        searchTermLiveData.value = searchTerm
    }

    /**
     * Uses the same finishEvent that notifyLocationSelected fires when dismiss-on-selection is
     * set.
     */
    fun onCloseClicked() {
        finishEvent.call()
    }

    fun fireResetEvent() {
        resetEvent.value = null
    }

    companion object {
        /**
         * Shared by all instances and kept after a model is cleared; here only
         * notifyLocationSelected sets it, and nothing resets it.
         */
        var isLocationSet = false
    }

    class Factory(val starterConfig: LocationSearchActivityStarterConfig) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds this model with the given config; the unchecked
         * cast holds only when callers ask for this class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return LocationSearchActivityViewModel(starterConfig) as T
        }
    }
}
