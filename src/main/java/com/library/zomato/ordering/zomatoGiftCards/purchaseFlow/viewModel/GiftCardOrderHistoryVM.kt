package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.HeaderData

/**
 * State a gift card order history screen observes: loading and page signals, list rows, header,
 * and whether more items remain.
 */
interface GiftCardOrderHistoryVM {
    val loadingLD: MutableLiveData<Boolean>
    val pageLD: MutableLiveData<Int>
    val listItemsLD: MediatorLiveData<List<UniversalRvData>>
    var requestType: RequestType
    val hasMore: Boolean?
    val headerData: MediatorLiveData<HeaderData?>

    /** Sets the request type and fetches the next page from the last postback params. */
    fun fetchData(requestType: RequestType)
}
