/*
 * Declares what the location search screen reads from its backing model and calls on it, on top of
 * the adapter's LocationSearchListener callbacks. State is exposed as LiveData or MutableLiveData,
 * and one-off actions as SingleLiveEvent fields. The UI drives the model through setQuery,
 * fetchData, selectAddress and the result callbacks. Implementations decide how those calls turn
 * into emissions on the fields.
 */
package com.library.zomato.ordering.location.search.ui

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.PinnedAddressConfig
import com.library.zomato.ordering.location.search.model.LocationSearchResult
import com.library.zomato.ordering.location.search.recyclerview.LocationSearchAdapter
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.models.AddressResult
import com.library.zomato.ordering.order.address.v2.network.LocationFetchResult
import com.library.zomato.ordering.order.address.v2.views.ConfirmLocationFragment
import com.zomato.android.locationkit.data.LocationFromLatLngResponse
import com.zomato.android.locationkit.data.LocationMapFooter
import com.zomato.android.locationkit.data.MessageData
import com.zomato.android.locationkit.data.PinLocationInfo
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.ResultType
import com.zomato.android.zcommons.recyclerview.RecyclerItemData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.LoadState
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

interface LocationSearchPresenter : LocationSearchAdapter.LocationSearchListener {
    val scrollPositionEvent2: SingleLiveEvent<Int>
    val listItems: LiveData<RecyclerItemData>
    val dialogEvent: SingleLiveEvent<LocationSearchViewModel.LocationActions>
    /**
     * Exposed as MutableLiveData, so any holder of the presenter can set it, not only the
     * implementation.
     */
    val progressVisibility: MutableLiveData<Boolean>
    val query: String
    val snackbarEvent: SingleLiveEvent<String>
    val toastEvent: SingleLiveEvent<String>

    /**
     * A MediatorLiveData, so it can merge other LiveData sources into one CuratedData carrying the
     * rows and the scroll-to-top flag.
     */
    val combinedState: MediatorLiveData<CuratedData>
    val buttonData: LiveData<ButtonData>
    val pinnedAddressConfig: PinnedAddressConfig?
    fun setQuery(newQuery: String)
    fun fetchData()
    fun selectAddress(address: UserAddress)


    /**
     * Pairs an Int with a load state; note that onLoadStateChanged takes the state first and the
     * id second.
     */
    val pageLoadState: LiveData<Pair<Int, LoadState>>
    val headerData: LiveData<TextData>
    val reloadEvent: SingleLiveEvent<Void>


    fun onLoadStateChanged(state: LoadState, id: Int)
    fun onLocationUpdated(location: Location?, update: Boolean)
    /**
     * Carries the chosen location together with its ResultType, unlike locationSelectedEvent,
     * which carries the location alone.
     */
    val locationResultEvent: SingleLiveEvent<Pair<ZomatoLocation, ResultType>>
    fun showNetworkError(result: LocationFetchResult?)
    fun onAddressResult(result: AddressResultModel)

    val mapFooter: LiveData<LocationMapFooter>
    val pinInfo: LiveData<PinLocationInfo>
    val message: LiveData<MessageData>
    val sourceName: String

    val locationSelectedEvent: SingleLiveEvent<ZomatoLocation>
    val addressModelEvent: SingleLiveEvent<AddressResult>
    val addressResultEvent: SingleLiveEvent<Pair<AddressResultModel, ResultType>>
    /**
     * A plain query rather than a stream, so callers get the answer at the moment of the call.
     */
    fun hasPermission(): Boolean
    val loadingEvent: SingleLiveEvent<Boolean>
    val event: SingleLiveEvent<LocationSearchViewModel.LocationEvent>
    val showProgressEvent: SingleLiveEvent<Boolean>
    val confirmLocationEvent: SingleLiveEvent<ConfirmLocationFragment.InitModel>
    val  reverseGeocodeResult : LiveData<LocationFromLatLngResponse>
    /**
     * The init model may be null here while the Location is always present.
     */
    val confirmWithLocationEvent: SingleLiveEvent<Pair<ConfirmLocationFragment.InitModel?, Location>>
    val latLngText: LiveData<Pair<String, String>>
}
