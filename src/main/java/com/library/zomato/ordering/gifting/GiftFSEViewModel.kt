package com.library.zomato.ordering.gifting

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.Event2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The gifting page's view model: the page's list, overlay, shimmer and error states, and the
 * updates of the gift's contact, address and message, each of which fetches the page again.
 */
interface GiftFSEViewModel {
    val overlayLiveData: MutableLiveData<NitroOverlayData>
    var pageFetchLiveData: MutableLiveData<GiftingPageFetchResponse>
    var errorMessageLiveData: MutableLiveData<String>
    val showShimmerLiveData: MutableLiveData<Boolean>
    val showFailureToast: MutableLiveData<Event2<Boolean>>
    var itemListLiveData: MediatorLiveData<List<UniversalRvData>>

    fun createLocationSearchConfig(): LocationSearchActivityStarterConfig
    fun fetchPage()
    fun updateContactId(id: String?)
    fun updateMessage(id: String?, data: String?)
    fun updateAddressId(locationId: String)
}
