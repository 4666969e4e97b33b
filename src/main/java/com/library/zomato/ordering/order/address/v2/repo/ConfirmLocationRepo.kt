/*
 * Keeps the confirm-location screen's state in LiveData and drives the LocationFetcher.
 * fetchLocation picks a position: the starter location once, then the camera position, then the
 * selected location. It sets loadState to LOADING, and on a successful answer onLocationFromLatLng
 * stores the location through setLocation and publishes titles and messages. After that,
 * updateFlowStatus and refreshState recompute the buttons and view state. Map moves update
 * cameraLatLng, and onCameraMoved fetches again only while auto refresh is on. saveAddress sends
 * the selected location, ids and tag to saveUserLocation and tracks progress in saveLoadState.
 */
package com.library.zomato.ordering.order.address.v2.repo

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLngBounds
import com.library.zomato.ordering.location.tracking.LocationTracking
import com.library.zomato.ordering.menucart.views.UpdateLocationPromptFragment
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.library.zomato.ordering.order.address.v2.models.SearchBarConfig
import com.library.zomato.ordering.order.address.v2.network.LocationFetchResult
import com.library.zomato.ordering.order.address.v2.network.LocationFetcher
import com.library.zomato.ordering.order.address.v2.rv.LocationData
import com.library.zomato.ordering.order.address.v2.views.ConfirmLocationFragment
import com.zomato.android.locationkit.data.HeaderInfo
import com.zomato.android.locationkit.data.LocationFromLatLngResponse
import com.zomato.android.locationkit.data.LocationMapFooter
import com.zomato.android.locationkit.data.MessageData
import com.zomato.android.locationkit.data.POIData
import com.zomato.android.locationkit.data.PinLocationInfo
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.commons.ZLatLng
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.map.MapData

/**
 * State holder of the confirm-location screen: it keeps the picked location, asks the location
 * fetcher for the details of the map's centre, saves the location and exposes all of it as live
 * data for ConfirmLocationViewModel.
 *
 * Flows: 1 adds a new address, 2 starts from a saved user address, 3 confirms a plain location and
 * 4 starts from a saved map location.
 */
class ConfirmLocationRepo(
    val initModel: ConfirmLocationFragment.InitModel,
    private val fetcher: LocationFetcher,
    private val locationTracker: LocationTracking?,
) {

    companion object {
        /**
         * The screen's title: the one the opener passed, else none.
         */
        @JvmStatic
        fun getDefaultTitle(config: LocationSearchActivityStarterConfig): String? = config.title?.text
    }

    val handler: Handler = HandlerFactory()

    init {
        // Once the screen is up, the pin's address is asked for (the starter location first).
        handler.post(com.library.zomato.ordering.menucart.viewmodels.ViewActionRunnable(this, 10))
    }

    /**
     * Starts as the opener's map location or null; setLocation replaces it with each fetched or
     * chosen location.
     */
    var location: ZomatoLocation? = initModel.starterConfig.mapConfig?.zomatoLocation

    /**
     * The order of the checks matters: a user address wins over a map location, and addAddress
     * counts only when neither is given. For example, a config with both a user address and a map
     * location starts in flow 2. Both getters read only initModel, so they work even though they
     * run before the fields declared below are set.
     */
    val initialFlowType: Int = when {
        getUserAddress() != null -> 2
        getMapLocation() != null -> 4
        initModel.starterConfig.mapConfig?.addAddress == true -> 1
        else -> 3
    }

    /**
     * hasUnsavedAddress treats null here as not saved yet.
     */
    var addressResultModel: AddressResultModel? = null

    /**
     * When set, getLocationFetchSource uses this in place of the starter config's source.
     */
    var sourceTag: String? = null

    /** State of the location save (saveUserLocation). */
    val saveLoadState = MutableLiveData<LoadState?>()

    /** State of the location fetch for the map's centre. */
    val loadState = MutableLiveData<LoadState?>()

    val snappingConfig = MutableLiveData<ZomatoLocation.SnappingConfig>()

    val showCompleteAddress = MutableLiveData<Boolean>()

    /**
     * actionItem, dismiss, clear and networkResult are SingleLiveEvents, used for one-time actions
     * rather than for state that a new observer should receive again.
     */
    private val actionItem = SingleLiveEvent<ActionItemData?>()
    private val dismiss = SingleLiveEvent<Void?>()
    private val clear = SingleLiveEvent<Void?>()
    private val networkResult = SingleLiveEvent<LocationFetchResult>()
    private val enabled = MutableLiveData<Boolean>(false)
    private val showLoader = MutableLiveData<Boolean>(false)
    private val footer = MutableLiveData<LocationMapFooter?>()
    private val locationPrompt = MutableLiveData<UpdateLocationPromptFragment.LocationPromptInitModel>()
    private val mapData = MutableLiveData<MapData?>()
    private val mapBounds = MutableLiveData<LatLngBounds?>()
    private val primaryButton = MutableLiveData<ButtonData?>()
    private val secondaryButton = MutableLiveData<ButtonData?>()
    private val tertiaryButton = MutableLiveData<ButtonData?>()
    private val tertiaryButtonVisibility = MutableLiveData<Int>(android.view.View.GONE)
    private val searchBarConfig = MutableLiveData<SearchBarConfig?>()
    private val canSubmit = MutableLiveData<Boolean>(false)
    private val mapCenter = MutableLiveData<ZLatLng?>()
    private val cameraLatLng = MutableLiveData<ZLatLng?>()
    private val poiList = MutableLiveData<List<POIData?>?>()
    private val saveEnabled = MutableLiveData<Boolean>(false)
    private val serviceabilityState = MutableLiveData<Boolean?>()
    private val placeholder = MutableLiveData<String?>()
    private val inputText = MutableLiveData<String?>()
    private val title = MutableLiveData<String?>()
    private val subtitle = MutableLiveData<String?>()
    private val infoMessage = MutableLiveData<MessageData?>()
    private val headerInfo = MutableLiveData<HeaderInfo?>()
    private val errorMessage = MutableLiveData<MessageData?>()
    private val headerData = MutableLiveData<TextData?>()
    /**
     * Starts at initialFlowType; showOldFlow resets it to that value, and updateFlowStatus reads
     * it to decide whether flow 4 needs form input.
     */
    private val currentFlow = MutableLiveData<Int>(initialFlowType)
    private val searchFlag = MutableLiveData<Boolean?>(false)
    private val locationHeader = MutableLiveData<UniversalRvData?>()
    private val addressFormItems = mutableListOf<LocationData>()

    /** Values typed in the address form, by field identifier. */
    private val inputValues = HashMap<String, String>()

    /**
     * Starts as the starter location; after that, setLocation sets it together with location, so
     * the two stay equal.
     */
    private var selectedLocation: ZomatoLocation? = location
    private var snappedLocation: ZomatoLocation? = null
    private var pinLocationInfo: PinLocationInfo? = null
    private var promptAction: ActionItemData? = null
    private var noLocationPopup: Pair<String?, String?>? = null
    private var defaultTagValue: String? = null
    private var selectedTag: AddressTag? = null
    /**
     * Off by default, so a camera move only records the position until
     * setAutoRefreshRequired(true) is called.
     */
    private var isAutoRefreshRequired = false
    /**
     * Becomes true on the first drag and stays true; every later fetch sends it.
     */
    private var isMapMoved = false
    /**
     * Once true, fetchLocation stops preferring the starter map location.
     */
    private var isStarterConfigUsed = false
    private var locationSource: String? = null

    fun getActionItem(): SingleLiveEvent<ActionItemData?> = actionItem
    fun getDismiss(): SingleLiveEvent<Void?> = dismiss
    fun getClear(): SingleLiveEvent<Void?> = clear
    fun getNetworkResult(): SingleLiveEvent<LocationFetchResult> = networkResult
    fun getEnabled(): LiveData<Boolean> = enabled
    fun getShowLoader(): LiveData<Boolean> = showLoader
    fun getFooter(): LiveData<LocationMapFooter?> = footer
    fun getLocationPrompt(): LiveData<UpdateLocationPromptFragment.LocationPromptInitModel> = locationPrompt
    fun getMapData(): LiveData<MapData?> = mapData
    fun getMapBounds(): LiveData<LatLngBounds?> = mapBounds
    fun getPrimaryButton(): LiveData<ButtonData?> = primaryButton
    fun getSecondaryButton(): LiveData<ButtonData?> = secondaryButton
    fun getTertiaryButton(): LiveData<ButtonData?> = tertiaryButton
    fun getTertiaryButtonVisibility(): LiveData<Int> = tertiaryButtonVisibility
    fun getSearchBarConfig(): LiveData<SearchBarConfig?> = searchBarConfig
    fun getCanSubmit(): LiveData<Boolean> = canSubmit
    fun getMapCenter(): LiveData<ZLatLng?> = mapCenter
    fun getCameraLatLng(): LiveData<ZLatLng?> = cameraLatLng
    fun getPoiList(): LiveData<List<POIData?>?> = poiList
    fun getSaveEnabled(): LiveData<Boolean> = saveEnabled
    fun getServiceabilityState(): LiveData<Boolean?> = serviceabilityState
    fun getPlaceholder(): LiveData<String?> = placeholder
    /**
     * Returned as MutableLiveData, so callers can write the input text directly.
     */
    fun getInputText(): MutableLiveData<String?> = inputText
    fun getTitle(): LiveData<String?> = title
    fun getSubtitle(): LiveData<String?> = subtitle
    fun getInfoMessage(): LiveData<MessageData?> = infoMessage
    fun getHeaderInfo(): LiveData<HeaderInfo?> = headerInfo
    fun getErrorMessage(): LiveData<MessageData?> = errorMessage
    fun getHeaderData(): LiveData<TextData?> = headerData
    fun getLoadingState(): LiveData<LoadState?> = loadState
    fun getConfirmLoadState(): LiveData<LoadState?> = saveLoadState
    fun getCurrentFlow(): LiveData<Int> = currentFlow
    fun getSearchFlag(): LiveData<Boolean?> = searchFlag
    fun getLocationHeader(): LiveData<UniversalRvData?> = locationHeader
    fun getAddressFormItems(): List<LocationData> = addressFormItems
    fun getAddressResult(): AddressResultModel? = addressResultModel
    fun getSelectedLocation(): ZomatoLocation? = selectedLocation
    fun getSnappedLocation(): ZomatoLocation? = snappedLocation
    fun getPromptAction(): ActionItemData? = promptAction
    fun getConfirmButton(): ButtonData? = primaryButton.value
    /**
     * sourceTag wins when set; otherwise the starter config's source as text, or null.
     */
    fun getLocationFetchSource(): String? = sourceTag ?: initModel.starterConfig.source?.toString()

    fun getMapLocation(): ZomatoLocation? = initModel.starterConfig.mapConfig?.zomatoLocation

    fun getUserAddress(): UserAddress? = initModel.starterConfig.mapConfig?.userAddress

    /**
     * Edit mode means the screen opened on a saved user address.
     */
    fun isEditMode(): Boolean = getUserAddress() != null

    /** An address is unsaved while the add-address flow has a location that was never saved. */
    fun hasUnsavedAddress(): Boolean = selectedLocation != null && addressResultModel == null

    /** GPS snapping applies only when the screen did not open on a given location. */
    fun shouldSnapLocation(): Boolean = getMapLocation() == null && getUserAddress() == null

    /**
     * Changes the shared starter config itself, not a copy, so the keyboard flag stays set for
     * everything that reads that config later.
     */
    fun getSearchStarterConfig(autoFocus: Boolean): LocationSearchActivityStarterConfig =
        initModel.starterConfig.also { it.startKeyboardSearchOnLoad = autoFocus }

    fun setSearchFlag(value: Boolean) {
        searchFlag.value = value
    }

    /** Loads the screen's prompt, when the starting location carries one. */
    fun getLocationPromptConfig() {
        location?.locationPrompt?.let { showLocationPrompt(it) }
    }

    fun showLocationPrompt(prompt: ZomatoLocation.LocationPrompt) {
        // Kept so that the prompt's primary click action can be read later through
        // getPromptAction.
        promptAction = prompt.primaryButton?.clickAction
        // A missing type or header orientation falls back to DEFAULT and vertical; the title and
        // subtitle get default text sizes 26 and 23.
        locationPrompt.value = UpdateLocationPromptFragment.LocationPromptInitModel(
            image = null,
            primaryButton = prompt.primaryButton,
            secondaryButton = prompt.secondaryButton,
            title = ZTextData.create(defaultTextSize = 26, data = prompt.title),
            subtitle = ZTextData.create(defaultTextSize = 23, data = prompt.subtitle),
            type = prompt.type ?: "DEFAULT",
            buttonOrientation = prompt.orientation,
            impressionAction = prompt.impressionAction,
            headerOrientation = prompt.headerOrientation ?: "vertical",
            headerBgColor = prompt.headerBgColor,
            pageBgColor = prompt.bgColor,
        )
    }

    /** Fetches the details of the location the map points at (the starter location on first use). */
    fun fetchLocation() {
        // Before clearStarterConfig is called, the starter map location is used when present;
        // otherwise the last camera position is used, then the selected location's latLng. With
        // none of these, the method returns without touching loadState.
        val latLng = (if (!isStarterConfigUsed) getMapLocation()?.latLng else null)
            ?: cameraLatLng.value ?: selectedLocation?.latLng ?: return
        loadState.value = LoadState.LOADING
        val starterConfig = initModel.starterConfig
        // A missing resId or user address id is sent as 0, and isMapMoved passes along whether the
        // map was dragged since the screen opened.
        fetcher.fetchTabbedLocation(
            latLng = latLng,
            resId = starterConfig.resId ?: 0,
            addressId = getUserAddress()?.id ?: 0,
            isAddressFlow = initModel.isAddressFlow,
            forceEntityName = starterConfig.forceEntityName,
            locationType = initModel.locationType,
            entityType = initModel.entityType,
            source = getLocationFetchSource(),
            isMapMoved = isMapMoved,
            postbackParams = starterConfig.postbackParams,
            callback = object : ResourceCallback<LocationFetchResult> {
                override fun onSuccess(data: LocationFetchResult) {
                    // The raw result is published before either branch runs, so observers also see
                    // unsuccessful answers.
                    networkResult.value = data
                    // The answer's location has no latLng of its own (not in its JSON): it is the pin's.
                    data.locationResponse?.location?.let { it.latLng = it.latLng ?: latLng }
                    // An unsuccessful answer only sets FAILED; the previous location and titles
                    // remain.
                    if (data.isSuccessful) {
                        onLocationFromLatLng(data.locationResponse)
                    } else {
                        loadState.value = LoadState.FAILED
                    }
                }

                override fun onFailure(throwable: Throwable?) {
                    // A thrown error ends in the same FAILED state as an unsuccessful answer;
                    // retry runs the same fetch again.
                    loadState.value = LoadState.FAILED
                }
            }
        )
    }

    fun setShowLoader(isLoading: Boolean) {
        showLoader.value = isLoading
    }

    fun setPrimaryButton(buttonData: ButtonData?) {
        primaryButton.value = buttonData
    }

    fun clearStarterConfig() {
        isStarterConfigUsed = true
    }

    fun retry() {
        fetchLocation()
    }

    fun onLocationFromLatLng(response: LocationFromLatLngResponse?) {
        val fetched = response?.location
        // A response without a location ends as NO_CONTENT rather than FAILED and changes no other
        // state.
        if (response == null || fetched == null) {
            loadState.value = LoadState.NO_CONTENT
            return
        }
        // Only the first location fetched after a snapping config is present is kept; later
        // fetches leave snappedLocation as it is.
        if (snappingConfig.value != null && snappedLocation == null) snappedLocation = fetched
        // moveCamera is false, so mapCenter is left alone and only cameraLatLng takes the answer's
        // position.
        setLocation(fetched.latLng, fetched, false)
        // The response's own title and subtitle win over the location's entity title and subtitle.
        title.value = response.title ?: fetched.entityTitle
        subtitle.value = response.subtitle ?: fetched.entitySubtitle
        errorMessage.value = response.pinMessageData
        // The header and the success action are published only when present, so an answer without
        // them keeps the previous header and fires no action.
        response.addressFormHeader?.let { headerData.value = it }
        response.successAction?.let { actionItem.value = it }
        // updateFlowStatus and refreshState both read selectedLocation, which setLocation has just
        // replaced; LOADED is set last, after all the state is published.
        updateFlowStatus()
        refreshState()
        loadState.value = LoadState.LOADED
    }

    fun setLocation(latLng: ZLatLng?, zomatoLocation: ZomatoLocation?, moveCamera: Boolean) {
        location = zomatoLocation
        selectedLocation = zomatoLocation
        // Only an explicit pick moves the camera through mapCenter; cameraLatLng is updated in
        // both cases.
        if (moveCamera) mapCenter.value = latLng
        cameraLatLng.value = latLng
    }

    fun onLocationSelected(zomatoLocation: ZomatoLocation) {
        // A chosen location moves the camera and is then fetched fresh. fetchLocation uses the
        // cameraLatLng set just before, unless the starter location has not been used yet.
        setLocation(zomatoLocation.latLng, zomatoLocation, true)
        fetchLocation()
    }

    fun onCameraMoved(latLng: ZLatLng) {
        cameraLatLng.value = latLng
        if (isAutoRefreshRequired) fetchLocation()
    }

    fun onMapDragged() {
        isMapMoved = true
        // Dragging blocks submission until the next successful fetch runs updateFlowStatus.
        canSubmit.value = false
    }

    fun onMapClicked() {
        trackEvent("MapClicked")
    }

    /** Submission is possible once a location is picked; the form must be filled in flow 4. */
    fun updateFlowStatus() {
        val hasLocation = selectedLocation != null
        enabled.value = hasLocation
        canSubmit.value = hasLocation
        // For example, in flow 4 with inputValues holding only a blank entry, save stays disabled;
        // typing "12" into any field enables it. Other flows need only a selected location.
        saveEnabled.value = hasLocation && (currentFlow.value != 4 || inputValues.values.any { it.isNotBlank() })
    }

    /** Republishes the picked location's view state. */
    fun refreshState() {
        val current = selectedLocation
        poiList.value = current?.pois
        // True whenever a location is selected, false when none is.
        serviceabilityState.value = current != null
        // The display title is preferred, with the entity name as fallback.
        inputText.value = current?.displayTitle ?: current?.entityName
        placeholder.value = current?.displaySubtitle
        showLoader.value = false
    }

    /** The predicted address could not be used: the map is shown as for a new location. */
    fun showOldFlow() {
        currentFlow.value = initialFlowType
        showCompleteAddress.value = false
        fetchLocation()
    }

    fun initAddressTag() {
        // With no user address this sets null, so saveAddress falls back to an empty tag unless
        // one is selected.
        defaultTagValue = getUserAddress()?.alias
    }

    fun postActionToSave() {
        actionItem.value = ActionItemData(actionType = "save_address")
    }

    /** Saves the picked location; the result comes back through ZomatoLocationCallback. */
    fun saveAddress() {
        // Without a selected location, or without any position for it, nothing is saved and
        // saveLoadState is left unchanged.
        val current = selectedLocation ?: return
        val latLng = cameraLatLng.value ?: current.latLng ?: return
        saveLoadState.value = LoadState.LOADING
        // The tag is the selected tag's text when that is non-empty, else defaultTagValue, else an
        // empty string. A missing map location id is sent as "0", while a missing address id is
        // sent as null.
        fetcher.saveUserLocation(
            latLng,
            current,
            (getMapLocation()?.locationId ?: 0).toString(),
            getUserAddress()?.id?.toString(),
            selectedTag?.tagText?.takeIf { it.isNotEmpty() } ?: defaultTagValue ?: "",
            ZomatoLocationCallback(this)
        )
    }

    fun proceed() {
        saveAddress()
    }

    fun onTextChanged(identifier: String, text: String) {
        // Each change is stored and rechecks saveEnabled straight away.
        inputValues[identifier] = text
        updateFlowStatus()
    }

    fun onInputFocusChanged(identifier: String, text: String, hasFocus: Boolean) {
        inputValues[identifier] = text
        // A focus change stores the text but rechecks the buttons only when focus leaves the
        // field.
        if (!hasFocus) updateFlowStatus()
    }

    fun onDisabledInputClicked() {
        trackEvent("DisabledInputClicked")
    }

    fun setDefaultTagValue(value: String) {
        defaultTagValue = value
    }

    fun onTagChanged(tag: AddressTag, isChecked: Boolean) {
        // Unchecking clears the selection, whichever tag was unchecked.
        selectedTag = if (isChecked) tag else null
        updateFlowStatus()
    }

    fun onChangeAppLocation() {
        // The flag is set on the shared starter config, so every place that reads that config sees
        // it.
        initModel.starterConfig.changeLocationAppWide = true
    }

    fun onChangeLocationClicked() {
        trackEvent("ChangeLocationClicked")
    }

    fun onPromptActionClicked() {
        trackEvent("PromptActionClicked")
    }

    fun setPinLocationInfo(info: PinLocationInfo?) {
        pinLocationInfo = info
    }

    fun setNoLocationPopup(noLocationPopup: Pair<String?, String?>) {
        this.noLocationPopup = noLocationPopup
    }

    fun setAutoRefreshRequired(isAutoRefreshRequired: Boolean) {
        this.isAutoRefreshRequired = isAutoRefreshRequired
    }

    fun updateFooter(locationMapFooter: LocationMapFooter) {
        footer.value = locationMapFooter
    }

    fun trackLocationSource(source: String) {
        locationSource = source
        // The source is remembered so that trackEvent can send it with later events.
        locationTracker?.trackLocationSource(source, "", initModel.starterConfig.source)
    }

    fun trackEvent(event: String) {
        // Events sent before any trackLocationSource call go out with an empty source.
        locationTracker?.trackLocationSource(event, locationSource ?: "", initModel.starterConfig.source)
    }

    fun trackButtonClick(data: ButtonData?) {
        // The button's text becomes the event name; a null button or null text falls back to a
        // fixed name.
        trackEvent(data?.text ?: "ButtonClicked")
    }

    fun trackConfirmClick(buttonData: ButtonData?) {
        trackEvent(buttonData?.text ?: "ConfirmClicked")
    }

    /** Drops pending posts when the view model is cleared. */
    fun clear() {
        // Passing null removes every pending callback and message, including the post made in init
        // if it has not run yet.
        handler.removeCallbacksAndMessages(null)
    }
}
