/*
 * Holds the screen state for the new-user location flow. The UI observes the LiveData fields,
 * one-shot SingleLiveEvent channels carry events, and plain fields hold the coordinates, resolved
 * location and running jobs. The methods turn a page response, an error or new address data into
 * LiveData updates, and every overlay change goes through setOverlayData. They assign value
 * directly, so callers must be on the main thread.
 */
package com.library.zomato.ordering.location.newuser.ui.fragments.viewmodel.state

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.location.newuser.repo.newuserlocation.models.GetPageDataResponse
import com.library.zomato.ordering.location.newuser.ui.fragments.NewUserLocationActivityResult
import com.library.zomato.ordering.location.newuser.ui.fragments.viewmodel.impl.ActivateAddressFormClickListener
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.ZLatLng
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.LoadState
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import android.content.Context
import android.net.ConnectivityManager
import kotlinx.coroutines.Job

class NewUserLocationViewModelState(
    val rvItemsLD: MutableLiveData<List<UniversalRvData>> = MutableLiveData(),
    val overlayLD: MutableLiveData<NitroOverlayData> = MutableLiveData(),
    val mapDataLD: MutableLiveData<GetPageDataResponse.Success.MapData> = MutableLiveData(),
    val addressLD: MutableLiveData<GetPageDataResponse.Success.AddressData> = MutableLiveData(),
    val pageTitleLD: MutableLiveData<String> = MutableLiveData(),
    val confirmButtonLD: MutableLiveData<ActionButtonState> = MutableLiveData(),
    val addressSaveState: MutableLiveData<LoadState> = MutableLiveData(),
    val eventScrollRvToPosition: SingleLiveEvent<Int> = SingleLiveEvent(),
    val eventFinishActivity: SingleLiveEvent<NewUserLocationActivityResult> = SingleLiveEvent(),
    val eventShowToast: SingleLiveEvent<String> = SingleLiveEvent(),
    val eventStartActivity: SingleLiveEvent<NewUserLocationUiState.StartActivityEventData> = SingleLiveEvent(),
    var currentLatLng: ZLatLng,
    var location: ZomatoLocation? = null,
    var pageJob: Job? = null,
    var addressJob: Job? = null
) {
    /**
     * Applies a successful response. The overlay is hidden first, then the title, map, button and
     * address are filled, and the form list is rebuilt through setAddressData.
     */
    fun populatePage(pageDataResponse: GetPageDataResponse.Success) {
        // Removes the overlay
        setOverlayData {
            it.overlayType = 0
        }
        location = pageDataResponse.location
        // Keeps the previous coordinates when the response has no location or that location has no
        // latLng.
        currentLatLng = location?.latLng ?: currentLatLng
        pageTitleLD.value = pageDataResponse.pageTitle
        mapDataLD.value = pageDataResponse.mapData
        confirmButtonLD.value= ActionButtonState(pageDataResponse.confirmButton, isLoading = false)
        setAddressData(pageDataResponse.addressData)
    }

    /**
     * Shows the error overlay. Its empty-state value is 1 when an active, connected network exists
     * and 0 otherwise, and its refresh click reloads the page through the given listener.
     */
    fun setErrorOverlayData(refreshNcvClickListener: ActivateAddressFormClickListener) {
        setOverlayData{ overlayData ->
            overlayData.overlayType = 1
            val connectivityManager =
                CommonsHolder.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo
            overlayData.noContentViewData =
                NoContentViewData(
                    if (activeNetwork != null && activeNetwork.isConnected) 1 else 0
                )
            overlayData.ncvRefreshClickListener = refreshNcvClickListener
        }
    }

    fun setAddressData(addressData: GetPageDataResponse.Success.AddressData) {
        addressLD.value = addressData
        val rvItems = mutableListOf<UniversalRvData>()
        // With no curated data or no fields, an empty list is posted, which clears earlier rows.
        addressData.curatedData?.addressFields?.let {
            rvItems.addAll(it)
        }
        rvItemsLD.value = rvItems
    }

    /**
     * Each call posts a new NitroOverlayData with defaults of type 2, size 5 and progress bar 1.
     * The block runs afterwards, so any field it sets wins; populatePage uses this to set type 0.
     */
    fun setOverlayData(block: ((data: NitroOverlayData) -> Unit)?) {
        overlayLD.value = NitroOverlayData().apply {
            overlayType = 2
            sizeType = 5
            progressBarType = 1
            block?.invoke(this)
        }
    }
}
