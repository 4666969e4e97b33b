/*
 * Backs a location-confirmation screen. Nearly every LiveData and event it exposes comes from
 * ConfirmLocationRepo, and user input such as map moves, text and tag edits and button taps is
 * passed back to that repo. Button taps go through handleClickAction, which branches on the action
 * type and otherwise calls proceed(). proceed() and the confirm-load observer branch on the repo's
 * current flow value. When no flow matches, proceed() fetches details for the selected location
 * through LocationFetchHelper with this object as the callback, and promptLiveData marks that
 * fetch as running in combinedStateLiveData. Many overrides near the end are aliases that return
 * the same objects or call the same methods as earlier ones.
 */
package com.library.zomato.ordering.order.address.v2.viewmodels

import android.animation.ObjectAnimator
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.application.zomato.R
import com.application.zomato.newRestaurant.viewmodel.ResourceMappingFunction
import com.google.android.gms.maps.model.LatLngBounds
import com.library.zomato.ordering.location.LocationFetchHelper
import com.zomato.android.locationkit.utils.LocationHelper
import com.library.zomato.ordering.menucart.views.UpdateLocationPromptFragment
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.models.AddressResult
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.library.zomato.ordering.order.address.v2.models.SearchBarConfig
import com.library.zomato.ordering.order.address.v2.network.LocationFetchResult
import com.library.zomato.ordering.order.address.v2.repo.ConfirmLocationRepo
import com.zomato.android.locationkit.data.HeaderInfo
import com.zomato.android.locationkit.data.LocationFromLatLngResponse
import com.zomato.android.locationkit.data.LocationMapFooter
import com.zomato.android.locationkit.data.MessageData
import com.zomato.android.locationkit.data.POIData
import com.zomato.android.locationkit.data.PinLocationInfo
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.communicators.LocationFetchCommunicator
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.zcommons.utils.GlowUtils
import com.zomato.commons.ZLatLng
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.map.MapData
import kotlin.Pair

/**
 * Serves two interfaces at once. It is the screen's AddressSearchContract and also the
 * LocationFetchCommunicator that LocationFetchHelper reports back to after a detail fetch. The
 * repo passed in is the single source of screen state.
 */
class ConfirmLocationViewModel(
    val repo: ConfirmLocationRepo,
) : ViewModel(), AddressSearchContract, LocationFetchCommunicator {

    /**
     * Title and subtitle strings for the unsaved-address popup, emitted only by handleBackPress.
     * setNoLocationPopup does not write here; it hands its pair to the repo.
     */
    val noLocationPopupEvent: SingleLiveEvent<Pair<String?, String?>> =
        SingleLiveEvent()
    /**
     * Emits the search starter config built with the repo's current search flag.
     * openLocationSearchEvent below always uses false instead.
     */
    val locationSearchEvent: SingleLiveEvent<LocationSearchActivityStarterConfig> = SingleLiveEvent()
    /**
     * Receives an AddressResult from the update-model action branches and from onLocationFetched
     * after a successful detail fetch.
     */
    val addressModelEvent: SingleLiveEvent<AddressResult?> = SingleLiveEvent()
    val addressResultEvent: SingleLiveEvent<AddressResultModel?> = SingleLiveEvent()
    /**
     * Fired with a null payload by the goto_current_location action; observers react to the firing
     * itself.
     */
    val currentLocationEvent: SingleLiveEvent<Void?> = SingleLiveEvent()
    /**
     * Taken straight from the repo, so actions the repo emits reach the view without passing
     * through this class.
     */
    val actionItemEvent = repo.getActionItem()
    /**
     * Carries both the network-dependent retry/no-internet message from showErrorToast and any
     * text passed to showToast.
     */
    val errorMessageEvent: SingleLiveEvent<String?> = SingleLiveEvent()
    val dismissEvent = repo.getDismiss()
    val openLocationSearchEvent: SingleLiveEvent<LocationSearchActivityStarterConfig> = SingleLiveEvent()
    /**
     * Renames the JVM getter of this property. Without it, the generated getEnabledState() would
     * clash with the getEnabledState() override declared further down.
     */
    @get:JvmName("getEnabledStateValue")
    val enabledState = repo.getEnabled()
    val isLoadingState: LiveData<Boolean> = repo.getShowLoader()

    /**
     * Declared as var. Observers attached earlier keep the LiveData they received if this is ever
     * reassigned.
     */
    var footerLiveData: LiveData<LocationMapFooter?> = repo.getFooter()

    /**
     * Initializers and init blocks run in declaration order. This call therefore reaches the repo
     * before initModelLiveData below is assigned from repo.getLocationPrompt().
     */
    init {
        repo.getLocationPromptConfig()
    }

    var initModelLiveData: LiveData<UpdateLocationPromptFragment.LocationPromptInitModel> = repo.getLocationPrompt()

    val mapDataLiveData: LiveData<MapData?> = repo.getMapData()

    val mapBoundsLiveData: LiveData<LatLngBounds?> = repo.getMapBounds()

    val snappingConfigLiveData: LiveData<ZomatoLocation.SnappingConfig> = repo.snappingConfig

    val primaryButtonLiveData: LiveData<ButtonData?> = repo.getPrimaryButton()

    val secondaryButtonLiveData: LiveData<ButtonData?> = repo.getSecondaryButton()

    /**
     * Swaps a null config for a default SearchBarConfig, so observers of this LiveData always
     * receive a non-null value.
     */
    val searchBarConfigLiveData: LiveData<SearchBarConfig> = repo.getSearchBarConfig().map {
        it ?: SearchBarConfig()
    }

    /**
     * Renames the JVM getter so it does not clash with the getNetworkEvent() override later in the
     * class.
     */
    @get:JvmName("getNetworkEventValue")
    val networkEvent: SingleLiveEvent<LocationFetchResult> = repo.getNetworkResult()

    val tertiaryButtonLiveData: LiveData<Int> = repo.getTertiaryButtonVisibility()

    val tertiaryButtonData: LiveData<ButtonData?> = repo.getTertiaryButton()

    val canSubmitLiveData: LiveData<Boolean> = repo.getCanSubmit()

    val mapCenterLiveData: LiveData<ZLatLng?> = repo.getMapCenter()

    val clearEvent: SingleLiveEvent<Void?> = repo.getClear()

    val loadStateLiveData: LiveData<LoadState?> = repo.getLoadingState()

    /**
     * True while the repo's load state is LOADING or while forceShowShimmer is set. The flag is
     * read only when the load state emits, so updateForceShowShimmer alone emits nothing.
     */
    val shimmerMediator: LiveData<Boolean> = repo.getLoadingState().map {
        it == LoadState.LOADING || forceShowShimmer
    }

    val cameraLatLngLiveData: LiveData<ZLatLng?> = repo.getCameraLatLng()

    val poiListLiveData: LiveData<List<POIData?>?> = repo.getPoiList()

    val saveEnabledLiveData: LiveData<Boolean> = repo.getSaveEnabled()

    /**
     * True only for NO_CONTENT. Every other state, including null, maps to false.
     */
    val showNCV: LiveData<Boolean> = repo.getLoadingState().map {
        it == LoadState.NO_CONTENT
    }

    /**
     * Maps the repo's nullable serviceability to a plain Boolean: null and false both become
     * false.
     */
    private val serviceMediator: LiveData<Boolean> = repo.getServiceabilityState().map {
        it == true
    }

    /**
     * Search box text held only in this class. clearSearchText and clearInput reset it to an empty
     * string, not to null.
     */
    val searchTextLiveData = MutableLiveData<String>()

    val scheduleEvent = SingleLiveEvent<Unit>()

    /**
     * Ignores the Boolean it maps from and reruns getNCVDataType on each showNCV emission. The
     * network check therefore reflects the moment the load state changed, not the moment it is
     * read.
     */
    val ncvDataTypeLiveData: LiveData<Int> = showNCV.map {
        getNCVDataType()
    }

    // Observed for the whole lifetime of the view model so that the NCV data type mapping stays active
    private val resultObserver = Observer<Int> { }

    /**
     * Busy flag for the screen. Its two sources are the confirm load state (set up in the second
     * init block) and promptLiveData, and whichever emitted last wins.
     */
    val combinedStateLiveData = MediatorLiveData<Boolean>()

    /**
     * Set to true just before a LocationFetchHelper detail fetch starts. It is set back to false
     * in onLocationFetched or onLocationFetchFailed.
     */
    internal val promptLiveData = MutableLiveData<Boolean>()

    val placeholderLiveData: LiveData<String?> = repo.getPlaceholder()

    val inputTextLiveData: LiveData<String?> = repo.getInputText()

    val titleLiveData: LiveData<String?> = repo.getTitle()

    val subtitleLiveData: LiveData<String?> = repo.getSubtitle()

    val infoMessageLiveData: LiveData<MessageData?> = repo.getInfoMessage()

    val headerInfoLiveData: LiveData<HeaderInfo?> = repo.getHeaderInfo()

    val errorMessageLiveData: LiveData<MessageData?> = repo.getErrorMessage()

    val headerDataLiveData: LiveData<TextData?> = repo.getHeaderData()

    /**
     * Extra condition OR-ed into shimmerMediator. Changing it has no effect until the load state
     * emits again.
     */
    var forceShowShimmer: Boolean = false

    /**
     * Zero means no glow tap is pending. onConfirmButtonClicked resets it to zero after tracking,
     * so each tap is reported at most once.
     */
    var glowTapTime: Long = 0L

    /**
     * Glow animator handed in through setGlowAnimator or startAnimator. onConfirmButtonClicked
     * always asks GlowUtils to stop it.
     */
    override var animator: ObjectAnimator? = null

    override val inputText: MutableLiveData<String?> = repo.getInputText()

    override val mergedState = MediatorLiveData<Any>()

    override val dialogEvent = SingleLiveEvent<Unit>()

    override val retryEvent = SingleLiveEvent<Void?>()

    // The shine's last tap time: the glow replays only once the inactive delay since it has passed.
    override val debounceDelay: Long
        get() = glowTapTime

    private val isMapMoving = MutableLiveData<Boolean?>()

    private val selectedIndex = MutableLiveData<Int?>()

    private var isMapInteractive = true

    companion object {
        const val DEFAULT_VALUE = 0
        const val STATIC_FLAGS = 0
    }

    /**
     * This block must stay below the declarations it uses (the event fields, promptLiveData,
     * combinedStateLiveData, ncvDataTypeLiveData and resultObserver). Moved higher, it would read
     * fields that are not yet initialized.
     */
    init {
        // Loading on the confirm flow drives the combined state; once loaded, the next screen is opened per flow
        combinedStateLiveData.addSource(repo.getConfirmLoadState()) { state ->
            val isLoading = when (state) {
                LoadState.LOADING -> true
                LoadState.LOADED -> {
                    // The flow value is read afresh in each comparison. A null or unmatched value
                    // (anything other than 1 to 4) emits no navigation event but still yields
                    // false.
                    if (repo.getCurrentFlow().value == 1 || repo.getCurrentFlow().value == 2) {
                        // Flows 1 and 2 open location search with a starter config built with
                        // false. Flows 3 and 4 instead emit the repo's address result. Either way,
                        // the event fires before combinedStateLiveData drops to false on the line
                        // that follows the when.
                        openLocationSearchEvent.value =
                            repo.getSearchStarterConfig(false)
                    } else if (repo.getCurrentFlow().value == 3 || repo.getCurrentFlow().value == 4) {
                        addressResultEvent.value = repo.getAddressResult()
                    }
                    false
                }
                LoadState.FAILED -> {
                    // A failed confirm load shows a message chosen by network availability, then
                    // clears the busy state like LOADED does.
                    showErrorToast()
                    false
                }
                else -> false
            }
            // Example: states LOADING, then LOADED with flow 3 produce true, then
            // addressResultEvent, then false.
            combinedStateLiveData.value = isLoading
        }
        combinedStateLiveData.addSource(promptLiveData) {
            // Null values from promptLiveData are skipped, so only explicit true or false writes
            // change the combined state.
            if (it != null) {
                combinedStateLiveData.value = it
            }
        }
        // Without a permanent observer, ncvDataTypeLiveData's map chain would not run until the
        // view subscribed. onCleared removes this observer again.
        dataTypeObserver()
    }

    private fun dataTypeObserver() {
        ncvDataTypeLiveData.observeForever(resultObserver)
    }

    override fun getDismiss(): SingleLiveEvent<Void?> {
        return dismissEvent
    }

    override fun getAddressAction(): SingleLiveEvent<AddressResult?> {
        return addressModelEvent
    }

    override fun getChangeLocation(): SingleLiveEvent<LocationSearchActivityStarterConfig> {
        return locationSearchEvent
    }

    override fun getShowLoader(): LiveData<Boolean> {
        return isLoadingState
    }

    override fun getPlaceholder(): LiveData<String?> {
        return placeholderLiveData
    }

    override fun getTitle(): LiveData<String?> {
        return titleLiveData
    }

    override fun getSubtitle(): LiveData<String?> {
        return subtitleLiveData
    }

    override fun getInfoMessage(): LiveData<MessageData?> {
        return infoMessageLiveData
    }

    override fun getHeaderInfo(): LiveData<HeaderInfo?> {
        return headerInfoLiveData
    }

    override fun getErrorToast(): LiveData<String?> {
        return errorMessageEvent
    }

    override fun getErrorMessage(): LiveData<MessageData?> {
        return errorMessageLiveData
    }

    override fun getHeaderData(): LiveData<TextData?> {
        return headerDataLiveData
    }

    override fun getButtonText(): LiveData<String> {
        // Each call builds a new mapped LiveData over the current flow, converting the flow
        // through ResourceMappingFunction(4). Callers should observe the returned instance rather
        // than calling this repeatedly.
        return repo.getCurrentFlow().map { ResourceMappingFunction(4).apply(it) as String }
    }

    override fun onChangeButtonClicked(buttonData: ButtonData) {
        // Tracks the tap before acting. Routing through handleClickAction means an unknown or null
        // action type ends in proceed().
        trackEvent("BottomsheetChangeButtonTapped")
        handleClickAction(buttonData.clickAction)
    }

    override fun onCurrentLocationClicked() {
        repo.trackLocationSource("current_location")
    }

    override fun onRetryClicked() {
        // Order is tracking, then the repo retry, then retryEvent firing with a null payload so
        // the view can react.
        repo.trackLocationSource("retry")
        repo.retry()
        retryEvent.value = null
    }

    /**
     * Builds a one-time snapshot rather than a live list. The repo's header comes first when it is
     * non-null, and address form items are appended only for flow 4.
     */
    override fun getItems(): List<UniversalRvData> {
        val list = mutableListOf<UniversalRvData>()
        repo.getLocationHeader().value?.let {
            list.add(it)
        }
        if (repo.getCurrentFlow().value == 4)
            list.addAll(repo.getAddressFormItems().asIterable())

        return list
    }

    override fun getEnabled(): LiveData<Boolean> {
        return enabledState
    }

    override fun onLocationSelected(zomatoLocation: ZomatoLocation) {
        repo.onLocationSelected(zomatoLocation)
    }

    override fun getLoadingState(): LiveData<LoadState?> {
        return loadStateLiveData
    }

    override fun onInputFocusLost(identifier: String, text: String) {
        repo.onInputFocusChanged(identifier, text, false)
    }

    override fun onEditAddressClicked() {
        openLocationSearchEvent.value = repo.getSearchStarterConfig(false)
    }

    override fun onChangeAppLocation() {
        // Lets the repo react first, then opens search using the repo's current search flag.
        repo.onChangeAppLocation()
        openLocationSearch()
    }

    fun openLocationSearch() {
        // A null search flag is treated as false when building the starter config.
        locationSearchEvent.value =
            repo.getSearchStarterConfig(repo.getSearchFlag().value ?: false)
    }

    override fun getMapData(): LiveData<MapData?> {
        return mapDataLiveData
    }

    override fun onTextChanged(identifier: String, text: String, oldText: String) {
        // oldText is not forwarded; the repo only receives the identifier and the new text.
        repo.onTextChanged(identifier, text)
    }

    override fun setGlowTapTimestamp(time: Long) {
        this.glowTapTime = time
    }

    override fun trackButtonClick(data: ButtonData?) {
        repo.trackButtonClick(data)
    }

    override fun onCameraMoved(latLng: ZLatLng) {
        repo.onCameraMoved(latLng)
    }

    override fun getAddressNotSavedPopup(): SingleLiveEvent<Pair<String?, String?>> {
        return noLocationPopupEvent
    }

    override fun setNoLocationPopup(noLocationPopup: Pair<String?, String?>) {
        repo.setNoLocationPopup(noLocationPopup)
    }

    override fun getMapBounds(): LiveData<LatLngBounds?> {
        return mapBoundsLiveData
    }

    override fun getSnappingConfig(): LiveData<ZomatoLocation.SnappingConfig> {
        return snappingConfigLiveData
    }

    override fun getPrimaryButton(): LiveData<ButtonData?> {
        return primaryButtonLiveData
    }

    override fun getSecondaryButton(): LiveData<ButtonData?> {
        return secondaryButtonLiveData
    }

    override fun getSearchBarConfig(): LiveData<SearchBarConfig> {
        return searchBarConfigLiveData
    }

    override fun getNetworkResult(): SingleLiveEvent<LocationFetchResult> {
        return networkEvent
    }

    override fun getLocationPrompt(): LiveData<UpdateLocationPromptFragment.LocationPromptInitModel> {
        return initModelLiveData
    }

    override fun getTertiaryButtonVisibility(): LiveData<Int> {
        return tertiaryButtonLiveData
    }

    override fun getTertiaryButton(): LiveData<ButtonData?> {
        return tertiaryButtonData
    }

    override fun getCanSubmit(): LiveData<Boolean> {
        return canSubmitLiveData
    }

    override fun getMapCenter(): LiveData<ZLatLng?> {
        return mapCenterLiveData
    }

    override fun getActionItem(): SingleLiveEvent<ActionItemData?> {
        return actionItemEvent
    }

    override fun getFooter(): LiveData<LocationMapFooter?> {
        return footerLiveData
    }

    override fun onDisabledInputClicked(identifier: String) {
        // The identifier is dropped; the repo hook takes no arguments.
        repo.onDisabledInputClicked()
    }

    override fun setGlowAnimator(animator: ObjectAnimator?) {
        this.animator = animator
    }

    override fun setAutoRefreshRequired(isAutoRefreshRequired: Boolean) {
        repo.setAutoRefreshRequired(isAutoRefreshRequired)
    }

    override fun getNcvType(): LiveData<Int> {
        return ncvDataTypeLiveData
    }

    override fun isEditMode(): Boolean {
        return repo.isEditMode()
    }

    override fun getCameraLatLng(): LiveData<ZLatLng?> {
        return cameraLatLngLiveData
    }

    override fun getGoToCurrentLocation(): SingleLiveEvent<Void?> {
        return currentLocationEvent
    }

    override fun getClear(): SingleLiveEvent<Void?> {
        return clearEvent
    }

    override fun getSchedule(): SingleLiveEvent<Unit> {
        return scheduleEvent
    }

    override fun updateForceShowShimmer(value: Boolean) {
        forceShowShimmer = value
    }

    override fun proceed() {
        // Flows 1 to 4 hand off entirely to the repo.
        if (repo.getCurrentFlow().value == 1 ||
            repo.getCurrentFlow().value == 2 ||
            repo.getCurrentFlow().value == 3 ||
            repo.getCurrentFlow().value == 4
        ) {
            repo.proceed()
        } else {
            // For any other flow, including a null flow value, a detail fetch starts only if the
            // repo has a selected location; otherwise nothing happens. Passing this object means
            // the result returns through onLocationFetched or onLocationFetchFailed, which clear
            // promptLiveData again.
            repo.getSelectedLocation()
                ?.let { zomatoLocation ->
                    promptLiveData.value = true
                    LocationFetchHelper.fetchLocationDetails(
                        zomatoLocation,
                        this,
                        repo.getLocationFetchSource(),
                        true
                    )
                }
        }
    }

    override fun getGlowTapTimestamp(): Long {
        return glowTapTime
    }

    override fun trackEvent(event: String) {
        repo.trackEvent(event)
    }

    override fun onMapDragged() {
        repo.onMapDragged()
        repo.trackLocationSource("map_drag")
    }

    override fun getServiceable(): LiveData<Boolean> {
        return serviceMediator
    }

    override fun onCleared() {
        super.onCleared()
        // Removing the permanent observer stops ncvDataTypeLiveData, and through it showNCV, from
        // staying subscribed to the repo's load state after this view model is gone.
        repo.clear()
        ncvDataTypeLiveData.removeObserver(resultObserver)
    }

    override fun onPromptActionClicked() {
        // The repo is told first, so the prompt action it then returns already reflects the tap
        // before being routed.
        repo.onPromptActionClicked()
        handleClickAction(repo.getPromptAction())
    }

    override fun getCombinedState(): MediatorLiveData<Boolean> {
        return combinedStateLiveData
    }

    override fun getShowShimmer(): LiveData<Boolean> {
        return shimmerMediator
    }

    override fun getGlowAnimator(): ObjectAnimator? {
        return animator
    }

    override fun onPinLocationInfoReceived(info: PinLocationInfo?) {
        repo.setPinLocationInfo(info)
    }

    override fun getSaveEnabled(): LiveData<Boolean> {
        return saveEnabledLiveData
    }

    override fun getSearchText(): MutableLiveData<String> {
        return searchTextLiveData
    }

    // The secondary button follows the screen's enabled state.
    override fun getSecondaryButtonState(): LiveData<Boolean> = enabledState

    override fun clearSearchText() {
        searchTextLiveData.value = ""
    }

    override fun onLocationFetched(zomatoLocation: ZomatoLocation) {
        // The address event is posted before the busy flag clears. Observers of
        // combinedStateLiveData see false only after the result is out.
        addressModelEvent.value = AddressResult.ZomatoLocationResult(zomatoLocation)
        promptLiveData.value = false
    }

    override fun onLocationFetchFailed() {
        // The busy flag clears first, then an error message chosen by network availability is
        // shown.
        promptLiveData.value = false
        showErrorToast()
    }

    override fun getEditAddress(): SingleLiveEvent<LocationSearchActivityStarterConfig> {
        return openLocationSearchEvent
    }

    override fun getAddressResultModel(): SingleLiveEvent<AddressResultModel?> {
        return addressResultEvent
    }

    override fun getNcvVisibility(): LiveData<Boolean> {
        return showNCV
    }

    override fun onDefaultTagValueChanged(tag: AddressTag, value: String) {
        // Only the value reaches the repo; the tag argument is not used.
        repo.setDefaultTagValue(value)
    }

    override fun onStartedAddingTag(tag: AddressTag, value: String) {
        // Tag editing reuses the text-input focus path under the fixed identifier "AddressAlias":
        // true when editing starts, false when it ends.
        repo.onInputFocusChanged("AddressAlias", value, true)
    }

    override fun onEndAddingTag(tag: AddressTag, value: String) {
        repo.onInputFocusChanged("AddressAlias", value, false)
    }

    override fun onTagChanged(tag: AddressTag, isChecked: Boolean) {
        repo.onTagChanged(tag, isChecked)
    }

    override fun onTagClickedWhileDisabled() {
        repo.onDisabledInputClicked()
    }

    override fun updateFooter(locationMapFooter: LocationMapFooter) {
        repo.updateFooter(locationMapFooter)
    }

    override fun onLocationFromLatLng(response: LocationFromLatLngResponse?) {
        repo.onLocationFromLatLng(response)
    }

    override fun getPoiList(): LiveData<List<POIData?>?> {
        return poiListLiveData
    }

    override fun onMapClicked() {
        repo.onMapClicked()
    }

    override fun onChangeLocationClicked() {
        // Sets the repo's search flag to false right before openLocationSearch reads it, so the
        // search is opened based on the flag just written.
        repo.onChangeLocationClicked()
        repo.setSearchFlag(false)
        openLocationSearch()
    }

    override fun onInputFocused(identifier: String, text: String) {
        repo.onInputFocusChanged(identifier, text, true)
    }

    // The no-content view type: 1 (retry) with a network, 0 (no internet) without, as elsewhere.
    private fun getNCVDataType(): Int = if (NetworkUtils.isNetworkAvailable()) 1 else 0

    fun showErrorToast() {
        // Example: with no network the message is the no-internet string; with a network it is the
        // try-again string.
        errorMessageEvent.value = if (NetworkUtils.isNetworkAvailable()) {
            ResourceUtils.getString(R.string.error_try_again)
        } else {
            ResourceUtils.getString(R.string.emptycases_no_internet)
        }
    }

    override fun handleBackPress(): Boolean {
        // Returns true, meaning the back press is consumed, only in flow 1 with an unsaved
        // address, and then the not-saved popup text is emitted. All other cases return false so
        // the host handles back as usual.
        if (repo.getCurrentFlow().value == 1 && repo.hasUnsavedAddress()) {
            noLocationPopupEvent.value = Pair(
                ResourceUtils.getString(R.string.ordersdk_address_not_saved_title),
                ResourceUtils.getString(R.string.ordersdk_address_not_saved_subtitle)
            )
            return true
        }
        return false
    }

    override fun onConfirmButtonClicked() {
        val tapTime = glowTapTime
        // A tap is counted as a glow tap only if one was recorded (non-zero) and GlowUtils still
        // considers the glow active for that time. Resetting to zero first stops a second confirm
        // from tracking the same tap again.
        if (tapTime != 0L && GlowUtils.isGlowActive(tapTime)) {
            glowTapTime = 0L
            val value = primaryButtonLiveData.value
            GlowUtils.trackGlowEvent(
                "GlowTap",
                "confirm_location",
                value?.text,
                GlowUtils.glowCount.toString(),
                GlowUtils.tapCount.toString()
            )
        }
        // Runs whether or not a glow tap was tracked, so the confirm button stops glowing on every
        // confirm.
        GlowUtils.stopGlowAnimation(animator, "confirm_location")
        val buttonData = repo.getConfirmButton()
        repo.trackConfirmClick(buttonData)
        // A null confirm button gives a null action, which handleClickAction treats as unknown and
        // answers with proceed().
        handleClickAction(buttonData?.clickAction)
    }

    override fun handleClickAction(data: ActionItemData?) {
        // Branches on the action type only. A null action, or an action with no type, matches no
        // string case and falls to proceed().
        when (data?.actionType) {
            "update_address_model" -> {
                // Emits the add-address model from the repo's init starter config, tagged with
                // this action name so the receiver can distinguish it from
                // update_model_and_save_address.
                addressModelEvent.value = AddressResult.AddAddressResult(
                    addressAction = "update_address_model",
                    addressModel = repo.initModel
                        .starterConfig.addAddressModel
                )
            }

            "edit_address" -> {
                openLocationSearchEvent.value = repo.getSearchStarterConfig(false)
            }

            "change_app_location" -> {
                onChangeAppLocation()
            }

            "goto_current_location" -> {
                currentLocationEvent.value = null
            }

            "upload_address", "save_address" -> {
                repo.saveAddress()
            }

            "show_bottom_prompt" -> {
                // If the action carries no LocationPrompt payload, the prompt is skipped and the
                // screen proceeds instead.
                val prompt = data?.actionData as? ZomatoLocation.LocationPrompt
                if (prompt != null) {
                    repo.showLocationPrompt(prompt)
                } else {
                    proceed()
                }
            }

            "confirm_location_proceed_nu_flow" -> {
                // Acts only when the repo's enabled value is exactly true; false or null do
                // nothing. Unlike proceed(), it starts the detail fetch regardless of the current
                // flow.
                val enabled = repo.getEnabled().value
                if (enabled == true) {
                    val zomatoLocation = repo.getSelectedLocation()
                    if (zomatoLocation != null) {
                        promptLiveData.value = true
                        LocationFetchHelper.fetchLocationDetails(
                            zomatoLocation,
                            this,
                            repo.getLocationFetchSource(),
                            true
                        )
                    }
                }
            }

            "update_model_and_save_address" -> {
                // Same payload as update_address_model; only the action name differs, and the
                // receiver decides what that means.
                addressModelEvent.value = AddressResult.AddAddressResult(
                    addressAction = "update_model_and_save_address",
                    addressModel = repo.initModel
                        .starterConfig.addAddressModel
                )
            }

            else -> {
                proceed()
            }
        }
    }

    override fun startAnimator(animator: ObjectAnimator?) = setGlowAnimator(animator)

    /**
     * resetMap, requestLiveData-free requestLocation and refreshLocation all end in the same
     * repo.fetchLocation call.
     */
    override fun resetMap() = repo.fetchLocation()

    override fun requestLocation() = repo.fetchLocation()

    override fun scheduleSearch(delay: Long) {
        // The Runnable is posted on the repo's handler. clearPendingActions removes it before it
        // runs, along with everything else queued on that handler.
        repo.handler.postDelayed({ scheduleEvent.value = Unit }, delay)
    }

    override fun refreshLocation() = repo.fetchLocation()

    // The confirm sheet's main button (its binding's click) confirms the picked location.
    override fun refreshState() = onConfirmButtonClicked()

    /**
     * A null token makes removeCallbacksAndMessages drop every pending callback and message on the
     * repo's handler, not only those posted by scheduleSearch.
     */
    override fun clearPendingActions() = repo.handler.removeCallbacksAndMessages(null)

    override fun hasLocationPermission(): Boolean = LocationHelper.hasLocationPermission()

    override fun getHeaderText(): LiveData<TextData?> = headerDataLiveData

    override fun getMessage(): LiveData<MessageData?> = infoMessageLiveData

    override fun showProgress(): LiveData<Boolean> = isLoadingState

    override fun getAddressEvent(): SingleLiveEvent<AddressResult?> = addressModelEvent

    override fun getPairEvent(): SingleLiveEvent<Pair<String?, String?>> = noLocationPopupEvent

    override fun getLoadState(): LiveData<LoadState?> = loadStateLiveData

    override fun getResultState(): MediatorLiveData<Boolean> = combinedStateLiveData

    override fun getEnabledState(): LiveData<Boolean> = enabledState

    /**
     * Delegates to handleBackPress, so a call may also emit the unsaved-address popup as a side
     * effect.
     */
    override fun getIsSearchEnabled(): Boolean = handleBackPress()

    override fun setMapInteractive(isInteractive: Boolean) {
        isMapInteractive = isInteractive
    }

    override fun selectLocation(location: ZomatoLocation) = onLocationSelected(location)

    override fun setMapCenter(center: ZLatLng) = onCameraMoved(center)

    override fun getCameraTarget(): LiveData<ZLatLng?> = cameraLatLngLiveData

    override fun hasResults(): LiveData<Boolean?> = repo.getServiceabilityState()

    override fun getSelectedIndex(): LiveData<Int?> = selectedIndex

    override fun getIsMapMoving(): LiveData<Boolean?> = isMapMoving

    override fun getPlaceName(): LiveData<String?> = errorMessageEvent

    override fun getErrorCode(): LiveData<Int> = ncvDataTypeLiveData

    override fun getLocationPromptModel(): LiveData<UpdateLocationPromptFragment.LocationPromptInitModel> = initModelLiveData

    override fun showLocationPrompt() {
        // Re-requests the prompt config from the repo, as the first init block does.
        repo.getLocationPromptConfig()
    }

    override fun setSelectedPair(selectedPair: Pair<String, String?>) = setNoLocationPopup(selectedPair)

    override fun onReverseGeocoded(response: LocationFromLatLngResponse?) = onLocationFromLatLng(response)

    override fun getMapFooter(): LiveData<LocationMapFooter?> = footerLiveData

    override fun getNetworkEvent(): SingleLiveEvent<LocationFetchResult> = networkEvent

    override fun showPinLocationInfo(pinLocationInfo: PinLocationInfo?) = onPinLocationInfoReceived(pinLocationInfo)

    override fun showMapFooter(mapFooter: LocationMapFooter) = updateFooter(mapFooter)

    override fun showToast(message: String) {
        errorMessageEvent.value = message
    }

    override fun onDismiss() = onConfirmButtonClicked()

    override fun showEmptyState() = clearInput()

    override fun refreshMap() = repo.refreshState()

    override fun setLoading(isLoading: Boolean) = repo.setShowLoader(isLoading)

    override fun getResultEvent(): SingleLiveEvent<AddressResultModel?> = addressResultEvent

    override fun getErrorEvent(): SingleLiveEvent<*> = errorMessageEvent

    override fun getNavigationEvent(): SingleLiveEvent<*> = clearEvent

    override fun getStarterEvent(): SingleLiveEvent<LocationSearchActivityStarterConfig> = locationSearchEvent

    override fun getSearchStarterEvent(): SingleLiveEvent<LocationSearchActivityStarterConfig> = openLocationSearchEvent

    override fun setPrimaryButton(primaryButtonData: ButtonData?) = repo.setPrimaryButton(primaryButtonData)

    override fun performAction(actionItemData: ActionItemData?) = handleClickAction(actionItemData)

    override fun getActionEvent(): SingleLiveEvent<ActionItemData?> = actionItemEvent

    override fun clearInput() {
        // The two inputs get different empty values: null for the input text and an empty string
        // for the search text.
        inputText.value = null
        searchTextLiveData.value = ""
    }

    override fun onStartedAddingText(identifier: String, text: String) = onInputFocused(identifier, text)

    override fun onTagTextChanged(identifier: String, text: String, oldText: String) = onTextChanged(identifier, text, oldText)

    override fun onEndAddingText(identifier: String, text: String) = onInputFocusLost(identifier, text)

    override fun onTagDisabledClick(identifier: String) = onDisabledInputClicked(identifier)

    // The host's pin moved under the user's hand: handled as a map drag.
    override fun onPinEvent() = onMapDragged()

    /**
     * Ignores modelClass and always builds a ConfirmLocationViewModel over the given repo. The
     * unchecked cast succeeds only when that class was the one requested.
     */
    class Factory(private val addressRepo: ConfirmLocationRepo) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ConfirmLocationViewModel(addressRepo) as T
    }

}
