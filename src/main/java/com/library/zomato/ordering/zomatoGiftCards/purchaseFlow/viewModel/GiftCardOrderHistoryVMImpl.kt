/*
 * Turns the repository's order history stream into list, header, loading and page-state LiveData
 * for the gift card order history screen. fetchData records the request type and asks the
 * repository to load using the stored postback params, so each non-empty success moves pagination
 * forward. Results come back through orderHistoryLiveData, which both mediators in init observe.
 * As MediatorLiveData, they only listen to that source while they have active observers.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.repo.GiftCardRepository
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data

class GiftCardOrderHistoryVMImpl(
    repoPurchase: GiftCardRepository,
    private val entryPoint: String?
) : ViewModel(), GiftCardOrderHistoryVM {

    private val repository = repoPurchase
    private val snippetData: MediatorLiveData<List<UniversalRvData>>
    override val headerData: MediatorLiveData<HeaderData?>
    private val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Starts null, so the first fetch sends none. Each non-empty success replaces it, and the next
     * fetch sends it.
     */
    private var postbackParams: String? = null
    /**
     * Set to null after a non-empty success, 1 after an error and 2 after a success with no items.
     */
    private val viewState = MutableLiveData<Int>()
    /**
     * Stays null until the first non-empty success.
     */
    override var hasMore: Boolean? = null
    override var requestType = RequestType.NORMAL

    override fun fetchData(requestType: RequestType) {
        this.requestType = requestType
        repository.fetchOrderHistory(postbackParams, entryPoint)
    }

    init {
        snippetData = MediatorLiveData<List<UniversalRvData>>().apply {
            addSource(repository.orderHistoryLiveData) { t ->
                when(t.status) {
                    Resource.Status.SUCCESS -> {
                        // Success clears loading to null, while an error sets it to false.
                        isLoading.value = null
                        if ((t.data?.items?.size ?: 0) > 0) {
                            // Each non-empty success replaces the whole list with that response's
                            // items only; nothing is appended here.
                            value = t.data?.items?.run {
                                ArrayList<UniversalRvData>().apply {
                                    (SearchResultCurator.curateSnippets(this@run) as ArrayList<UniversalRvData>).forEach {
                                        // Type-43 image snippets get a fixed square size from
                                        // size_220, and order history cards lose elevation before
                                        // being added.
                                        if (it is ImageTextSnippetDataType43) {
                                            it.apply {
                                                imageWidth = ResourceUtils.getDimensionPixelSize(R.dimen.size_220)
                                                imageHeight = ResourceUtils.getDimensionPixelSize(R.dimen.size_220)
                                            }
                                        } else if (it is ZOrderHistorySnippetType1Data) {
                                            it.elevationRequired = false
                                        }
                                        add(it)
                                    }
                                }
                            }
                            // Pagination fields change only when items came back. An empty page
                            // keeps the previous postback params and hasMore.
                            postbackParams = t.data?.postbackParams
                            hasMore = t.data?.hasMore
                            viewState.value = null
                        } else {
                            // With no items, the list keeps its previous value.
                            viewState.value = 2
                        }
                        // Impression tracking fires at most once per response object, guarded by
                        // its isTracked flag, for empty and non-empty pages alike. It does not
                        // fire when data is null.
                        t.data?.apply {
                            if (isTracked.not()) {
                                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(this, "impression")
                                isTracked = true
                            }
                        }
                    }
                    Resource.Status.ERROR -> {
                        isLoading.value = false
                        viewState.value = 1
                    }
                    Resource.Status.LOADING -> {
                        isLoading.value = true
                    }
                    else -> {}
                }
            }
        }
        // The header changes only on success and becomes null if that response has no header;
        // other statuses keep the last header.
        headerData = MediatorLiveData<HeaderData?>().apply {
            addSource(repository.orderHistoryLiveData) {
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        value = it.data?.header
                    }
                    else -> {}
                }
            }
        }
    }

    override val pageLD: MutableLiveData<Int>
        get() = viewState

    override val listItemsLD: MediatorLiveData<List<UniversalRvData>>
        get() = snippetData

    override val loadingLD: MutableLiveData<Boolean>
        get() = isLoading

    /**
     * Passes the repository and entry point into the view model. It ignores modelClass and returns
     * this view model for any requested class through an unchecked cast.
     */
    class GiftCardOrderHistoryVMFactory(
        private val repository: GiftCardRepository,
        private val entryPoint: String?
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            GiftCardOrderHistoryVMImpl(repository, entryPoint) as T
    }
}
