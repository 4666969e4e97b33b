/*
 * Declares what a location search screen model offers its UI: fixed configuration, read-only
 * LiveData the view observes for ongoing state, and SingleLiveEvent fields for one-shot signals
 * such as snackbars and errors. Boolean queries choose which sections and behaviours appear, and
 * the remaining methods are commands the UI calls on user input. It also inherits the
 * UploadResultListener callbacks.
 */
package com.library.zomato.ordering.location.search.model

import android.os.Handler
import androidx.lifecycle.LiveData
import com.library.zomato.ordering.data.PinnedAddressConfig
import com.library.zomato.ordering.location.model.CountryModel
import com.library.zomato.ordering.location.search.api.TopSearchSnippetV2
import com.library.zomato.ordering.location.search.recyclerview.data.LocationItemData
import com.library.zomato.ordering.location.search.ui.LocationSearchViewModel
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.zomato.android.locationkit.data.LocationFromLatLngResponse
import com.zomato.android.locationkit.data.LocationMapFooter
import com.zomato.android.locationkit.data.MessageData
import com.zomato.android.locationkit.data.PinLocationInfo
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.ResultType
import com.zomato.android.zcommons.uploadManager.UploadResultListener
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

interface LocationSearchContract : UploadResultListener {

    val starterConfig: LocationSearchActivityStarterConfig
    /**
     * A Handler lets implementations post or delay work onto its looper's thread.
     */
    val handler: Handler
    val resultType: ResultType
    val resId: Int?
    val trackingSource: String?
    val searchHint: String
    val pageTitle: String
    val savedAddressesTitle: String?
    val maxAddressCount: Int
    val sharedAddresses: List<UserAddress>?
    val topSearchSnippets: List<TopSearchSnippetV2>?

    // LiveData
    val headerData: LiveData<TextData>
    val message: LiveData<MessageData>
    val infoMessage: LiveData<MessageData>
    val buttonData: LiveData<ButtonData>
    val pinInfo: LiveData<PinLocationInfo>
    val reverseGeocodeResult: LiveData<LocationFromLatLngResponse>
    val mapFooter: LiveData<LocationMapFooter>
    val latLngText: LiveData<Pair<String, String>>
    /**
     * AddressListListener in this package posts Pair(1, LoadState.LOADED) to its model's loadState
     * on both success and failure of the address fetch, so observers see LOADED even when the
     * request fails.
     */
    val loadState: LiveData<Pair<Int, LoadState>>
    /**
     * Null when the server sends no pinned address config; AddressListListener then also caches
     * the JSON of null.
     */
    val pinnedAddressConfigLiveData: LiveData<PinnedAddressConfig?>
    val addressesLiveData: LiveData<List<UserAddress>?>
    val locationSearchResource: LiveData<Resource<List<CountryModel>>?>
    val searchResult: LiveData<SearchResultEvent?>
    val searchResultCount: LiveData<Int>

    // Single events
    val startEvent: SingleLiveEvent<LocationSearchViewModel.LocationActions>
    /**
     * Void events carry no payload; observers react only to the fact that a refresh was raised.
     */
    val refreshEvent: SingleLiveEvent<Void>
    val snackbarEvent: SingleLiveEvent<String>
    val errorEvent: SingleLiveEvent<String?>
    val locationDetailsEvent: SingleLiveEvent<LocationItemData?>
    val itemUpdateEvent: SingleLiveEvent<LocationItemData?>

    fun isAutoSelectEnabled(): Boolean
    fun showPoweredByGoogle(): Boolean
    fun isPinnedAddressEnabled(): Boolean
    fun hasInitialFocus(): Boolean
    fun isO2Flow(): Boolean
    fun showCurrentLocation(): Boolean
    fun showAddAddress(): Boolean
    fun showSavedAddressesHeader(): Boolean
    fun isShowingAllAddresses(): Boolean
    fun showAllAddresses()
    fun shouldUpdateSelectedLocation(): Boolean
    fun shouldConfirmLocation(location: ZomatoLocation): Boolean
    /**
     * Only implementations that override this report true.
     */
    fun handlesResultInternally(): Boolean = false

    /**
     * Suspend function, so it must be called from a coroutine or another suspend function.
     */
    suspend fun fetchPinnedAddressConfig()

    fun search(query: String)
    fun clearSearch()
    fun resetSearchState()
    fun fetchLocationDetails(data: LocationItemData)
    fun openAddAddressPage()
    fun removeAddress(addressId: Int)
    fun togglePin(data: LocationItemData)
    fun shareAddress(data: LocationItemData)
    fun onAddressResult(addressModel: AddressResultModel)
}
