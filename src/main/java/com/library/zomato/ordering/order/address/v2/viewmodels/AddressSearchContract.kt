/*
 * Defines everything an address search and map view model offers its screen. It folds in
 * AddressScreenSource, the text and tag callbacks of AddressTextFieldViewModel.TextInteraction and
 * AddressTagFieldViewModel.TagInteraction, and LocationHeaderView.ChangeButtonListener. The
 * members fall into three groups. LiveData getters hold state a view observes but cannot write.
 * SingleLiveEvent getters carry signals the view reacts to. Plain functions are the calls the view
 * makes back on user input, map movement or network results. The interface itself fixes no call
 * order.
 */
package com.library.zomato.ordering.order.address.v2.viewmodels

import android.animation.ObjectAnimator
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.google.android.gms.maps.model.LatLngBounds
import com.library.zomato.ordering.menucart.views.UpdateLocationPromptFragment
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.models.AddressResult
import com.library.zomato.ordering.order.address.v2.models.SearchBarConfig
import com.library.zomato.ordering.order.address.v2.network.LocationFetchResult
import com.library.zomato.ordering.order.address.v2.views.LocationHeaderView
import com.zomato.android.locationkit.data.HeaderInfo
import com.zomato.android.locationkit.data.LocationFromLatLngResponse
import com.zomato.android.locationkit.data.LocationMapFooter
import com.zomato.android.locationkit.data.MessageData
import com.zomato.android.locationkit.data.POIData
import com.zomato.android.locationkit.data.PinLocationInfo
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.commons.ZLatLng
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.LoadState
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.map.MapData

/**
 * Because it extends both TextInteraction and TagInteraction, an implementation can be passed to
 * AddressTagFieldViewModel as its interaction and receives the tag toggles and default-tag text
 * that view model forwards.
 */
interface AddressSearchContract : AddressScreenSource, AddressTextFieldViewModel.TextInteraction,
    LocationHeaderView.ChangeButtonListener, AddressTagFieldViewModel.TagInteraction {

    /**
     * Nullable, so views must cope with having no animator; the contract gives this property no
     * setter, so one is supplied through startAnimator or setGlowAnimator.
     */
    val animator: ObjectAnimator?

    fun startAnimator(animator: ObjectAnimator?)
    fun setGlowTapTimestamp(time: Long)
    fun getGlowTapTimestamp(): Long
    fun resetMap()
    /**
     * Typed Void?, so observers get no payload, only the fact that the event fired; getDismiss,
     * getGoToCurrentLocation and getClear work the same way.
     */
    val retryEvent: SingleLiveEvent<Void?>
    /**
     * The type fixes no unit; scheduleSearch takes a Long delay too, so a caller passing this
     * value must keep both in the same unit.
     */
    val debounceDelay: Long
    fun requestLocation()
    fun scheduleSearch(delay: Long)

    fun refreshLocation()
    fun refreshState()
    fun clearPendingActions()
    fun hasLocationPermission() : Boolean
    fun getHeaderText() : LiveData<TextData?>
    fun getMessage(): LiveData<MessageData?>
    fun showProgress(): LiveData<Boolean>
    fun getPoiList(): LiveData<List<POIData?>?>
    /**
     * Returns a plain list rather than LiveData, so a caller gets the items as they are at call
     * time and is not told of later changes.
     */
    fun getItems(): List<UniversalRvData>
    fun getAddressEvent(): SingleLiveEvent<AddressResult?>
    /**
     * Emits pairs whose parts may both be null, unlike setSelectedPair, which requires a non-null
     * first part.
     */
    fun getPairEvent(): SingleLiveEvent<Pair<String?, String?>>
    fun getLoadState(): LiveData<LoadState?>
    fun getErrorMessage(): LiveData<MessageData?>
    /**
     * Returned as MediatorLiveData, like getResultState, so a caller may add sources to it.
     */
    fun getCombinedState(): MediatorLiveData<Boolean>
    fun getResultState(): MediatorLiveData<Boolean>
    fun getEnabledState(): LiveData<Boolean>
    fun getSaveEnabled(): LiveData<Boolean>
    /**
     * A plain Boolean, like isEditMode and hasLocationPermission: it is read on demand, and no
     * observer is notified when it changes.
     */
    fun getIsSearchEnabled(): Boolean

    fun setMapInteractive(isInteractive: Boolean)
    fun selectLocation(location: ZomatoLocation)
    fun setMapCenter(center: ZLatLng)
    fun getCameraTarget(): LiveData<ZLatLng?>
    fun getMapCenter(): LiveData<ZLatLng?>
    fun getMapBounds(): LiveData<LatLngBounds?>

    fun hasResults(): LiveData<Boolean?>
    fun getSelectedIndex(): LiveData<Int?>
    fun getIsMapMoving(): LiveData<Boolean?>
    fun getSnappingConfig(): LiveData<ZomatoLocation.SnappingConfig>
    fun getPlaceName(): LiveData<String?>
    fun getHeaderInfo(): LiveData<HeaderInfo?>
    fun getTitle(): LiveData<String?>
    fun getSubtitle(): LiveData<String?>
    fun getErrorCode(): LiveData<Int>

    fun getLocationPromptModel(): LiveData<UpdateLocationPromptFragment.LocationPromptInitModel>
    fun showLocationPrompt()
    fun setSelectedPair(selectedPair: Pair<String, String?>)

    /**
     * Takes a nullable response, as onLocationFromLatLng does, so implementations must handle a
     * null result as well as a filled one.
     */
    fun onReverseGeocoded(response: LocationFromLatLngResponse?)
    fun getMapData(): LiveData<MapData?>
    fun getMapFooter(): LiveData<LocationMapFooter?>
    /**
     * Carries the same LocationFetchResult type as getNetworkResult, but the two are separate
     * members: an observer sees only what is posted to the one it subscribes to.
     */
    fun getNetworkEvent(): SingleLiveEvent<LocationFetchResult>
    fun showPinLocationInfo(pinLocationInfo: PinLocationInfo?)
    fun showMapFooter(mapFooter: LocationMapFooter)
    fun showToast(message: String)
    fun onDismiss()
    fun showEmptyState()
    fun refreshMap()
    fun setLoading(isLoading: Boolean)
    fun getResultEvent(): SingleLiveEvent<AddressResultModel?>

    fun getButtonText(): LiveData<String>
    fun getSearchBarConfig(): LiveData<SearchBarConfig>
    /**
     * Star-projected, as getNavigationEvent is: a caller sees values only as Any? and cannot post
     * through this reference.
     */
    fun getErrorEvent(): SingleLiveEvent<*>
    fun getNavigationEvent(): SingleLiveEvent<*>
    /**
     * Four members expose this event type: this one, getSearchStarterEvent, getChangeLocation and
     * getEditAddress. Each is its own event, so a view must observe every one it wants to act on.
     */
    fun getStarterEvent(): SingleLiveEvent<LocationSearchActivityStarterConfig>
    fun getSearchStarterEvent(): SingleLiveEvent<LocationSearchActivityStarterConfig>
    fun getPrimaryButton(): LiveData<ButtonData?>
    fun setPrimaryButton(primaryButtonData: ButtonData?)
    fun getSecondaryButton(): LiveData<ButtonData?>
    /** True while the secondary button is enabled; the confirm-location binding colours it from this. */
    fun getSecondaryButtonState(): LiveData<Boolean>
    fun clearSearchText()
    fun getTertiaryButton(): LiveData<ButtonData?>

    /**
     * Accepts null, as handleClickAction and trackButtonClick do, so implementations must handle a
     * missing action.
     */
    fun performAction(actionItemData: ActionItemData?)
    fun getActionEvent(): SingleLiveEvent<ActionItemData?>

    fun getDismiss(): SingleLiveEvent<Void?>
    fun getAddressAction(): SingleLiveEvent<AddressResult?>
    fun getChangeLocation(): SingleLiveEvent<LocationSearchActivityStarterConfig>
    fun getShowLoader(): LiveData<Boolean>
    fun getInfoMessage(): LiveData<MessageData?>
    fun getErrorToast(): LiveData<String?>
    fun getHeaderData(): LiveData<TextData?>
    fun onCurrentLocationClicked()
    fun onRetryClicked()
    fun getEnabled(): LiveData<Boolean>
    fun onLocationSelected(zomatoLocation: ZomatoLocation)
    fun getLoadingState(): LiveData<LoadState?>
    fun onInputFocusLost(identifier: String, text: String)
    fun onEditAddressClicked()
    fun onChangeAppLocation()
    fun onTextChanged(identifier: String, text: String, oldText: String)
    fun trackButtonClick(data: ButtonData?)
    fun onCameraMoved(latLng: ZLatLng)
    fun getAddressNotSavedPopup(): SingleLiveEvent<Pair<String?, String?>>
    fun setNoLocationPopup(noLocationPopup: Pair<String?, String?>)
    fun getNetworkResult(): SingleLiveEvent<LocationFetchResult>
    fun getLocationPrompt(): LiveData<UpdateLocationPromptFragment.LocationPromptInitModel>
    fun getTertiaryButtonVisibility(): LiveData<Int>
    fun getCanSubmit(): LiveData<Boolean>
    fun getActionItem(): SingleLiveEvent<ActionItemData?>
    fun getFooter(): LiveData<LocationMapFooter?>
    fun onDisabledInputClicked(identifier: String)
    fun setGlowAnimator(animator: ObjectAnimator?)
    fun setAutoRefreshRequired(isAutoRefreshRequired: Boolean)
    fun getNcvType(): LiveData<Int>
    fun isEditMode(): Boolean
    fun getCameraLatLng(): LiveData<ZLatLng?>
    fun getGoToCurrentLocation(): SingleLiveEvent<Void?>
    fun getClear(): SingleLiveEvent<Void?>
    fun getSchedule(): SingleLiveEvent<Unit>
    fun updateForceShowShimmer(value: Boolean)
    fun proceed()
    fun trackEvent(event: String)
    fun onMapDragged()
    fun getServiceable(): LiveData<Boolean>
    fun onPromptActionClicked()
    fun getShowShimmer(): LiveData<Boolean>
    fun getGlowAnimator(): ObjectAnimator?
    fun onPinLocationInfoReceived(info: PinLocationInfo?)
    fun getEditAddress(): SingleLiveEvent<LocationSearchActivityStarterConfig>
    fun getAddressResultModel(): SingleLiveEvent<AddressResultModel?>
    fun getNcvVisibility(): LiveData<Boolean>
    fun updateFooter(locationMapFooter: LocationMapFooter)
    fun onLocationFromLatLng(response: LocationFromLatLngResponse?)
    fun onMapClicked()
    fun onChangeLocationClicked()
    fun onInputFocused(identifier: String, text: String)
    fun handleBackPress(): Boolean
    fun onConfirmButtonClicked()
    fun handleClickAction(data: ActionItemData?)
    fun onPinEvent()
}
