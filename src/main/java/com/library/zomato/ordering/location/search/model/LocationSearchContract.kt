package com.library.zomato.ordering.location.search.model

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Implementations also receive upload callbacks, since this contract extends UploadResultListener.
 */
interface LocationSearchContract : UploadResultListener {

    // State properties
    val resultType: ResultType
    val isLocationLoading: Boolean
    val isLocationPermissionGranted: Boolean
    val isGpsEnabled: Boolean
    val isNetworkAvailable: Boolean
    val isKeyboardVisible: Boolean
    val isMapMoving: Boolean
    val isSearchActive: Boolean
    val locationCount: Int
    val isManualLocationAllowed: Boolean
    val isSearchEnabled: Boolean
    val starterConfig: LocationSearchActivityStarterConfig

    // Toolbar / UI properties
    val searchHint: String
    val headerData: LiveData<TextData>
    val infoMessageData: LiveData<MessageData>
    val errorMessageData: LiveData<MessageData>
    val bottomButtonData: LiveData<ButtonData>

    // LiveData
    val loadStateLiveData: LiveData<Pair<Int, LoadState>>
    /**
     * The second element may be null, and only the first is always present.
     */
    val locationTextLiveData: LiveData<Pair<String, String?>>

    // Single events
    val itemClickEvent: SingleLiveEvent<LocationItemData>
    val actionEvent: SingleLiveEvent<LocationSearchViewModel.ActionData>
    val snackbarEvent: SingleLiveEvent<String>
    val toastEvent: SingleLiveEvent<String>
    /**
     * Void has no instances, so this event carries only the signal and its value is always null.
     */
    val refreshEvent: SingleLiveEvent<Void>
    val navigationEvent: SingleLiveEvent<*>

    // Location / Map properties
    val reverseGeocodeResult: LiveData<LocationFromLatLngResponse>
    val pinLocationInfo: LiveData<PinLocationInfo>
    val mapFooterData: LiveData<LocationMapFooter>
    val addressText: String
    val resId: Int?
    val sourceName: String?
    val selectedCity: String?

    fun onScreenResumed()

    /**
     * Suspends, so it must be called from a coroutine or another suspend function.
     */
    suspend fun fetchPinnedAddresses()

    val isAddressEditable: Boolean
    val dismissEvent: SingleLiveEvent<*>
    val handler: Handler

    fun onLocationItemSelected(item: LocationItemData)
    fun onLocationItemRemoved(item: LocationItemData)
    /**
     * Answers synchronously, so it must work from data already held.
     */
    fun isLocationInServiceArea(location: ZomatoLocation): Boolean

    fun onTabChanged(tabType: Int)
    fun onSearchQueryChanged(query: String)
    fun clearSearch()
    fun onLocateMeClicked()
    fun onRetryClicked()
    fun onLocationItemClicked(item: LocationItemData)
    fun handleAddressResult(result: AddressResultModel)

    /**
     * The star projection lets callers read values but not set them without a cast. The same holds
     * for the getters below.
     */
    fun getLoadingLiveData(): MutableLiveData<*>

    fun getAddressListLiveData(): MutableLiveData<*>

    fun getSearchResultsLiveData(): MutableLiveData<*>

    fun getSelectedAddressLiveData(): MutableLiveData<*>
    fun getTopLocationSnippets(): List<TopSearchSnippetV2>?

    fun getUserAddresses(): List<UserAddress>?

    fun isSavedAddressAvailable(): Boolean
}
