/*
 * Drives a screen where a new user picks a location and fills in an address form. Picking a
 * location stores it and its coordinates in the shared state object, and then loadPage fetches
 * page data for that point. A successful fetch fills the page. A failed fetch shows an error
 * overlay. handleClickAction saves the address or opens a location search, and it reports back
 * only through LiveData values and one-shot events on that state. The form handler is given the
 * same state object, so it reads and writes the values this class uses.
 */
package com.library.zomato.ordering.location.newuser.ui.fragments.viewmodel.impl

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.library.zomato.ordering.location.newuser.repo.address.AddressRepo
import com.library.zomato.ordering.location.newuser.repo.address.models.SaveAddressRequestData
import com.library.zomato.ordering.location.newuser.repo.address.models.SaveAddressResult
import com.library.zomato.ordering.location.newuser.repo.newuserlocation.NewUserLocationRepo
import com.library.zomato.ordering.location.newuser.repo.newuserlocation.models.GetPageDataRequest
import com.library.zomato.ordering.location.newuser.repo.newuserlocation.models.GetPageDataResponse
import com.library.zomato.ordering.location.newuser.ui.fragments.NewUserLocationActivityResult
import com.library.zomato.ordering.location.newuser.ui.fragments.viewmodel.NewUserLocationViewModel
import com.library.zomato.ordering.location.newuser.ui.fragments.viewmodel.state.ActionButtonState
import com.library.zomato.ordering.location.newuser.ui.fragments.viewmodel.state.NewUserLocationUiState
import com.library.zomato.ordering.location.newuser.ui.fragments.viewmodel.state.NewUserLocationViewModelState
import com.library.zomato.ordering.location.newuser.utils.template.AddressFormHandler
import com.library.zomato.ordering.location.newuser.utils.tracking.NewUserAddressTracker
import com.library.zomato.ordering.order.address.v2.models.AddressField
import com.zomato.android.locationkit.data.POIData
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationFlow
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.commons.ZLatLng
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.LoadState
import com.zomato.restaurantkit.newRestaurant.utils.AddressEndpointConfig
import com.zomato.ui.atomiclib.data.action.ActionItemData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Everything the class needs comes in through the constructor. initConfig supplies the starting
 * coordinates, the forced entity values, the source and the change-location settings used below.
 */
class NewUserLocationViewModelImpl(
    savedStateHandle: SavedStateHandle,
    private val newUserLocationRepo: NewUserLocationRepo,
    private val addressRepo: AddressRepo,
    private val initConfig: NewUserLocationInitConfig,
    private val tracker: NewUserAddressTracker,
) : NewUserLocationViewModel() {

    /**
     * location stays null until onLocationSelected runs, so early fetches fall back to the forced
     * values from initConfig.
     */
    private val state = NewUserLocationViewModelState(
        currentLatLng = ZLatLng(initConfig.initialLat, initConfig.initialLng)
    )

    override val viewModelState = state

    /**
     * One handler is built over this class's state, so the form items, focus flags and validity it
     * manages are the values loadPage and the save flow read.
     */
    private val addressTemplate = AddressFormHandler(
        initConfig = initConfig,
        state = state,
        tracker = tracker,
    )
    /**
     * Both template slots refer to the same handler instance, so anything done through either slot
     * affects the same form.
     */
    override val primaryTemplate = addressTemplate
    override val secondaryTemplate = addressTemplate

    /**
     * Throws only when cancelled: any other exception is logged and turned into an Error
     * response, so loadPage has only the success and error branches to handle.
     */
    private suspend fun fetchData(): GetPageDataResponse =
        try {
            // Values from a picked location take precedence over the initConfig values. Before any
            // pick, the forced name, title, subtitle and type are sent together with the initial
            // coordinates.
            val requestData = GetPageDataRequest(
                state.currentLatLng,
                initConfig.resId,
                initConfig.source.source,
                0,
                state.currentLatLng,
                state.location?.entityName ?: initConfig.forceEntityName,
                state.location?.entityTitle ?: initConfig.forceEntityTitle,
                state.location?.entitySubtitle ?: initConfig.forceEntitySubtitle,
                state.location?.locationType ?: initConfig.locationType,
            )
            newUserLocationRepo.getPageData(requestData)
        } catch (ex: CancellationException) {
            // Cancellation is rethrown rather than turned into Error, so when loadPage cancels an
            // older job, that job stops and does not show an error overlay.
            throw ex
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
            GetPageDataResponse.Error()
        }

    override fun onLocationSelected(
        zomatoLocation: ZomatoLocation,
        pageLoadData: NewUserLocationViewModel.PageLoadData,
    ) {
        // Both fields are set before loadPage because fetchData reads them. A location without
        // latLng keeps the previous coordinates.
        state.location = zomatoLocation
        zomatoLocation.latLng?.let { state.currentLatLng = it }
        loadPage(pageLoadData)
    }

    override fun loadPage(pageLoadData: NewUserLocationViewModel.PageLoadData) {
        // The running fetch is cancelled first, so a slower, older response cannot overwrite the
        // page for a newer location.
        state.pageJob?.cancel()
        state.pageJob =
            viewModelScope.launch {
                // Any overlay from an earlier attempt, such as the error overlay, is cleared
                // before the new request.
                state.setOverlayData(null)

                when (val it = fetchData()) {
                    is GetPageDataResponse.Success -> {
                        state.populatePage(it)
                        if (pageLoadData.activateAddressFormOnLoad) {
                            // The form items are read after populatePage, so they reflect the data
                            // just loaded.
                            val rvItems = addressTemplate.state.rvItemsLD.value

                            // index is -1 when no AddressField exists. The focus flag is matched
                            // by identity (===) against the field's isFocused object, so only the
                            // first form field's own flag is set true.
                            val indexOfFirstFormField = rvItems?.let { items ->
                                val index = items.indexOfFirst { item -> item is AddressField }
                                // Focus the text field whose focus state belongs to the first form field
                                addressTemplate.state.addressLD.value?.curatedData?.textFieldFocusList?.firstOrNull { focusData ->
                                    focusData === (items.getOrNull(index) as? AddressField)?.isFocused
                                }?.value = true
                                index
                            }

                            // A found index is scrolled to: with items [header, AddressField, …],
                            // position 1 is posted. A null item list posts null. An index of -1
                            // posts nothing.
                            if (indexOfFirstFormField == null || indexOfFirstFormField != -1) {
                                (addressTemplate.state.eventScrollRvToPosition as SingleLiveEvent<Int?>).value = indexOfFirstFormField
                            }
                        }
                    }
                    is GetPageDataResponse.Error -> {
                        ExceptionLogger.logException(Exception("Received error response $it"))
                        // The error overlay's listener holds this ViewModel and the same
                        // pageLoadData, so acting on it carries the original
                        // activateAddressFormOnLoad choice.
                        state.setErrorOverlayData(
                            ActivateAddressFormClickListener(this@NewUserLocationViewModelImpl, pageLoadData),
                        )
                    }
                }
            }
    }

    override fun handleClickAction(clickAction: ActionItemData) {
        // Action types other than the two below are ignored.
        when (clickAction.actionType) {
            "save_address" -> {
                // Starting a new save cancels an earlier one, and the button flag is reset to
                // false before validation.
                state.addressJob?.cancel()
                state.addressSaveState.value = LoadState.LOADED
                state.confirmButtonLD.value = state.confirmButtonLD.value?.let { ActionButtonState(it.buttonData, false) }
                state.addressJob =
                    viewModelScope.launch {
                        // An invalid form triggers validation of the fields and ends the job
                        // without a request. The save state stays LOADED and the flag stays false.
                        if (state.addressLD.value?.isTemplateValid != true) {
                            addressTemplate.validateFields(true)
                            return@launch
                        }
                        // While the request is in flight, the save state is LOADING and the button
                        // is rebuilt with the flag true.
                        state.addressSaveState.value = LoadState.LOADING
                        state.confirmButtonLD.value = state.confirmButtonLD.value?.let { ActionButtonState(it.buttonData, true) }
                        // Any exception from building or sending the request is logged and becomes
                        // SaveAddressError(null), so the code below only ever sees one of the two
                        // result types.
                        val result =
                            try {
                                // The request combines the chosen coordinates and location, the
                                // first selected POI as JSON (or null), the form's selected field
                                // template as JSON, and the device's current location readings and
                                // settings.
                                val addressRequestData =
                                    SaveAddressRequestData(
                                        "",
                                        "",
                                        "",
                                        initConfig.resId,
                                        "",
                                        null,
                                        "",
                                        ListUtils2.formatString(initConfig.source.source),
                                        state.currentLatLng.latitude,
                                        state.currentLatLng.longitude,
                                        state.location?.place,
                                        false,
                                        state.location?.locationId?.toString(),
                                        state.location?.pois?.firstOrNull { it.isSelected == true }?.let { poiDatum ->
                                            CommonsKitHelper.getGson2().toJson(
                                                POIData(
                                                    id = poiDatum.id,
                                                    name = poiDatum.name,
                                                    heuristics = poiDatum.heuristics,
                                                ),
                                            )
                                        },
                                        CommonsKitHelper.getGson2().toJson(state.addressLD.value?.curatedData?.selectedFieldTemplate),
                                        LocationHelper.getLatitude().toString(),
                                        LocationHelper.getLongitude().toString(),
                                        LocationHelper.getInstance().getAccuracy(),
                                        false,
                                        LocationHelper.hasLocationPermission(),
                                        LocationHelper.isLocationModeOn(),
                                        false,
                                        "map_flow",
                                        LocationFlow.LOCATION_FLOW_SEARCH,
                                        LocationHelper.getInstance().locationManager.latitude,
                                        LocationHelper.getInstance().locationManager.longitude,
                                        "",
                                        when (initConfig.source) {
                                            // Cart sources read a preference that defaults to
                                            // false: when it is false the old endpoint is forced,
                                            // and when true the gateway is forced. Every other
                                            // source forces neither.
                                            LocationSearchSource.ORDER_CART,
                                            LocationSearchSource.ORDER_CART_CHECKOUT,
                                            -> {
                                                if (BasePreferencesManager.getBoolean("is_upsert_address_on_cart_through_gateway", false)) {
                                                    AddressEndpointConfig.FORCE_GATEWAY
                                                } else {
                                                    AddressEndpointConfig.FORCE_OLD
                                                }
                                            }
                                            else -> AddressEndpointConfig.DONT_FORCE
                                        },
                                    )
                                addressRepo.saveAddress(addressRequestData)
                            } catch (ex: Exception) {
                                ExceptionLogger.logException(ex)
                                SaveAddressResult.SaveAddressError(null)
                            }

                        // The loading state and the button flag are reset whatever the outcome,
                        // before the result is handled.
                        state.addressSaveState.value = LoadState.LOADED
                        state.confirmButtonLD.value = state.confirmButtonLD.value?.let { ActionButtonState(it.buttonData, false) }
                        when (result) {
                            is SaveAddressResult.SaveAddressError -> {
                                // A non-blank server message is shown as it is. Otherwise the
                                // toast says "try again" when the active network is connected, and
                                // "no internet" otherwise.
                                state.eventShowToast.value =
                                    result.errorMessage?.takeIf(String::isNotBlank) ?: with(CommonsHolder.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager) {
                                        if (activeNetworkInfo?.isConnected == true) {
                                            ResourceUtils.getString(R.string.error_try_again)
                                        } else {
                                            ResourceUtils.getString(R.string.emptycases_no_internet)
                                        }
                                    }
                                ExceptionLogger.logException(Exception("Error while saving address, Response: $result"))
                            }
                            is SaveAddressResult.SaveAddressSuccess -> {
                                // Tracking uses the same selection rule as the request: the first
                                // POI marked selected, so its id is null when none is selected.
                                tracker.trackAddressAdded(
                                    initConfig.sessionId.orEmpty(),
                                    result.userAddress,
                                    state.currentLatLng,
                                    state.location?.pois?.firstOrNull { it.isSelected == true }?.id,
                                )
                                // The finish event returns the saved address together with the
                                // picked location, which is null if the user never picked one.
                                state.eventFinishActivity.value = NewUserLocationActivityResult(result.userAddress, state.location)
                            }
                        }
                    }
            }

            "change_location" -> {
                // The search screen is configured from changeLocationConfig rather than from the
                // top-level initConfig values.
                val changeLocationConfig = initConfig.changeLocationConfig

                // isAddressFlow false and isNewUserFlow true are fixed for this screen. Only
                // forceEntityName is copied across after construction.
                val config = LocationSearchActivityStarterConfig(resId = changeLocationConfig.resId, source = changeLocationConfig.source, isAddressFlow = false, isNewUserFlow = true)
                config.forceEntityName = changeLocationConfig.forceEntityName
                // Launching the activity is left to whoever observes eventStartActivity.
                state.eventStartActivity.value = NewUserLocationUiState.StartActivityEventData.StartActivityEvent(config)
            }
        }
    }
}
