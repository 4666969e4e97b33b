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
    val loadingLD: MutableLiveData<Any?>
    val pageLD: MutableLiveData<Any?>
    val listItemsLD: MediatorLiveData<List<UniversalRvData>>
    var requestType: RequestType
    val hasMore: Boolean
    val headerData: MediatorLiveData<HeaderData?>
}
