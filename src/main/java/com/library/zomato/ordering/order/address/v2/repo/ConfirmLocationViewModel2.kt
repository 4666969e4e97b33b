/*
 * Defines the contract for the confirm-location screen, which tracks a map centre, camera
 * position, marker and pin data. It also exposes the resolved address, points of interest,
 * messages and a confirm button, and lets the user confirm or save the address. State flows out
 * through many LiveData getters and a few one-shot SingleLiveEvent channels. The screen drives it
 * through commands such as updateLocation, refreshLocation, confirmLocation, saveAddress and the
 * search-text calls. Every member is abstract, so any required call order is up to the
 * implementation.
 */
package com.library.zomato.ordering.order.address.v2.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.menucart.views.UpdateLocationPromptFragment
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.library.zomato.ordering.order.address.v2.models.AddressTagField
import com.library.zomato.ordering.order.address.v2.models.SearchBarConfig
import com.library.zomato.ordering.order.address.v2.network.LocationFetchResult
import com.library.zomato.ordering.order.address.v2.views.ConfirmLocationFragment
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

interface ConfirmLocationViewModel2 {

    fun getInitModel(): ConfirmLocationFragment.InitModel

    fun getInitModelLiveData(): LiveData<UpdateLocationPromptFragment.LocationPromptInitModel?>

    fun getSource2(): String

    fun getResultModel(): AddressResultModel?

    fun getLoadingState(): LiveData<LoadState?>

    fun getSearchBarConfig(): LiveData<SearchBarConfig?>

    fun getTitleLiveData(): LiveData<String?>

    fun getSubtitleText(): LiveData<String?>

    /**
     * LiveData of Void? can only ever hold null, so setting it serves purely as a signal. The same
     * holds for getMapLoadedLiveData, getSingle and the Void? events below.
     */
    fun getRetryLiveData(): MutableLiveData<Void?>

    fun getFooterLiveData(): LiveData<LocationMapFooter?>

    fun getPoiListLiveData(): LiveData<List<POIData?>?>

    fun getMapLoadedLiveData(): MutableLiveData<Void?>

    fun getErrorLiveData(): LiveData<HeaderInfo?>

    fun getInfoMessageLiveData(): LiveData<MessageData?>

    /**
     * Several getters, such as this one, return MutableLiveData, which lets the caller write the
     * value as well as observe it, unlike the read-only LiveData getters.
     */
    fun getPinDataLiveData(): MutableLiveData<PinLocationInfo?>

    fun getLocationLiveData(): MutableLiveData<ZomatoLocation?>

    fun getCurrentLocation(): ZomatoLocation?

    fun getLatLngLiveData(): LiveData<ZLatLng?>

    fun getCameraLatLngLiveData(): LiveData<ZLatLng?>

    /**
     * The star projection hides the element type, so observers get values only as Any? and cannot
     * set them without a cast. The same applies to the address tag, state and address getters.
     */
    fun getMarkerLiveData(): MutableLiveData<*>

    fun getToggleLiveData(): LiveData<Boolean?>

    fun getIsLoadingLiveData(): MutableLiveData<Boolean?>

    fun getFetchingLiveData(): MutableLiveData<Boolean?>

    fun getSnappingConfigLiveData(): LiveData<ZomatoLocation.SnappingConfig?>

    fun getScrollLiveData(): LiveData<Int?>

    fun getAddressTagLiveData(): MutableLiveData<*>

    fun getAddressTagFields(): List<AddressTagField?>

    fun getLocationPromptLiveData(): LiveData<MessageData?>

    /**
     * SingleLiveEvent channels are kept apart from the LiveData state streams and carry actions,
     * network results, and dismiss and clear signals.
     */
    fun getActionItemEvent(): SingleLiveEvent<ActionItemData?>

    fun getHeaderData(): LiveData<TextData?>

    fun getHeaderInfoLiveData(): MutableLiveData<HeaderInfo?>

    fun getActionItem(): ActionItemData?

    fun getNetworkEvent(): SingleLiveEvent<LocationFetchResult?>

    fun getSavedLocationLiveData(): MutableLiveData<LocationFetchResult?>

    fun getDismissEvent(): SingleLiveEvent<Void?>

    fun getClearEvent(): SingleLiveEvent<Void?>

    fun getButtonLiveData(): LiveData<ButtonData?>

    fun getConfirmButtonData(): ButtonData?

    fun getCanSubmitLiveData(): MutableLiveData<Boolean?>

    fun getCurrentStep(): MutableLiveData<Int?>

    fun getStateLiveData(): MutableLiveData<*>

    fun onInitialized()

    fun requestLocationUpdates()

    fun hasPendingRequest(): Boolean

    fun createSearchConfig(autoFocus: Boolean): LocationSearchActivityStarterConfig

    fun saveAddress(value: String, type: String, isSilent: Boolean)

    fun saveAddressTag(tagInfo: AddressTag, isSilent: Boolean)

    fun updateLocation(zomatoLocation: ZomatoLocation)

    fun refreshLocation()

    fun clearSelection()

    fun hasValidAddress(): Boolean

    fun submitAddress(value: String)

    fun clearCachedLocation()

    /**
     * The response is nullable, so implementations must handle a missing lookup result.
     */
    fun onLocationResponse(response: LocationFromLatLngResponse?)

    fun confirmLocation()

    fun setConfirmButton(button: ButtonData?)

    fun setMapDraggable(draggable: Boolean)

    /**
     * The state is nullable, so the toggle can be set to an unknown value as well as to on or off.
     */
    fun setToggleState(state: Boolean?)

    fun setMapFooter(footer: LocationMapFooter)

    fun setLocationNames(address: String, city: String)

    fun showPinLocationInfo(header: PinLocationInfo?)

    fun showLocationPrompt(prompt: ZomatoLocation.LocationPrompt?)

    fun dismissPrompt()

    fun setSearchText(value: String)

    fun resetSearch()

    fun clearSearch()

    fun resetState()

    fun getAddressLiveData(): MutableLiveData<*>

    fun getSingle(): MutableLiveData<Void?>

    fun setMapCenter(currentLatLng: ZLatLng)

    /**
     * The pair's two strings carry no names here, so their order is fixed only by the
     * implementation and its callers.
     */
    fun setPlaceholderPair(placeholderPair: Pair<String, String>)

    fun setHeaderButton(headerButton: ButtonData?)

    fun trackEvent(value: String)
}
