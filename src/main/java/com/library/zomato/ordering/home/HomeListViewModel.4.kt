package com.library.zomato.ordering.home

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.library.zomato.ordering.home.prefetch.HomeListPrefetchHelper
import com.library.zomato.ordering.home.repo.SearchStoriesRepo
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.filterv14.ConsumerFilterDataCuratorVM
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.bookmark.BookmarkInteractionListener
import com.zomato.android.zcommons.filters.data.GuidedTourData
import com.zomato.android.zcommons.search.data.LocationHeaderPillData
import com.zomato.android.zcommons.tabbed.data.SearchBarTopData
import com.zomato.android.zcommons.tabbed.data.SearchHeaderData
import com.zomato.android.zcommons.uploadManager.UploadCallback
import com.zomato.android.zcommons.utils.TabChildItemsUpdate
import com.zomato.android.zcommons.zStories.data.ZStoriesCollectionData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.network.Resource
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.CacheKeyProvider
import com.zomato.ui.atomiclib.uitracking.PageTrackingDataProvider
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.OpenTabActionData
import com.zomato.ui.lib.data.action.ToastActionData
import com.zomato.ui.lib.data.action.ToastDuration
import com.zomato.ui.lib.data.interfaces.UniversalListUpdate
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetDataType47
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.SnippetsTabIndexHolder
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type4.TabSnippetItemDataType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type6.TabSnippetItemDataType6
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

open class HomeListViewModel(
    private val repository: SearchStoriesRepo,
    val interactionHome: HomeListViewModel.HomeInteractionListener?
) : ConsumerFilterDataCuratorVM(), SearchFilterTrackingProvider, BaseSnippetInteractionProvider,
    BookmarkInteractionListener, HomeListPrefetchHelper.PrefetchListener,
    TabSnippetListener {
    var clickedZStoryId: String? = null
    var lastGoldToggleState: Boolean? = null
    var pageTrackingDataProvider: PageTrackingDataProvider? = null
    var postBodyParams: String? = null
    var subTabPageType: String? = null
    lateinit var requestType: RequestType
    private var _searchBarDataResource = MutableLiveData<Resource<SearchBarData>>()
    var enableAutoComplete: Boolean? = null
    private val _topHeaderSnippets = MutableLiveData<SearchHeaderData>()
    private val _locationHeaderItems = MutableLiveData<LocationHeaderPillData>()
    private val _searchbarTopData = MutableLiveData<SearchBarTopData>()
    var zStories: ArrayList<UniversalRvData> = ArrayList()
    val tabsDataLD = SingleLiveEvent<BaseTabSnippet>()
    val universalListUpdateEvent = MutableLiveData<UniversalListUpdate>()

    override fun onTabSnippetItemClicked(
            baseTabSnippetData: BaseTabSnippet,
            selectedItem: BaseTabSnippetItem?,
            position: Int?
    ) {
        // Inline curation applies only when the tapped tab carries its own snippets and an
        // "open_tab" action. Any other OpenTabActionData tap falls through to the network-backed
        // branch below.
        if (!ListUtils2.isEmpty(selectedItem?.snippets) && selectedItem?.clickAction?.actionType == "open_tab") {
            // Once child views already exist for this tab snippet, no list update is emitted.
            if (baseTabSnippetData.areChildViewsAlreadyCreated == true) {
                return
            }
            // Tapping the tab already selected is ignored, so the child list is not rebuilt. The
            // index is updated before the list is emitted.
            if (baseTabSnippetData is SnippetsTabIndexHolder) {
                if (baseTabSnippetData.currentSnippetsTabIndex == position)
                    return
                baseTabSnippetData.currentSnippetsTabIndex = position
            }
            // Pre-curated child items are reused when present. Otherwise the raw snippets are
            // curated here on every switch.
            val list = if (!ListUtils2.isEmpty(selectedItem?.curatedChildRvItems)) {
                selectedItem?.curatedChildRvItems ?: emptyList()
            } else {
                CurationHelper.curate(
                    itemData = selectedItem?.snippets
                )
            }
            // The trailing 0 is the item count passed as the third argument.
            // onTabSnippetItemUnSelected sends the item count of the tab being left, with a null
            // list.
            universalListUpdateEvent.value = TabChildItemsUpdate(list, baseTabSnippetData, 0)
            UIKitTrackingDispatcher.dispatchAllTrackingData(selectedItem, "tap", null, null, null)
        } else if (selectedItem != null && selectedItem.id != null && selectedItem.clickAction?.actionData is OpenTabActionData) {
            // The request id, scroll state, post body and caching key are all stored before the
            // prefetch and retry below, so those calls use the new tab's parameters.
            repository.setLastRequestId(baseTabSnippetData.id?.toString())
            repository.setSavedScrollState(interactionHome?.currentState)
            setCustomQueryParams(HomeListPrefetchHelper.getPostBodyForActionData(
                selectedItem.clickAction?.actionData as? OpenTabActionData
            ))
            setCachingKey(
                    (selectedItem.clickAction?.actionData as? CacheKeyProvider)?.cacheKey
            )
            UIKitTrackingDispatcher.dispatchAllTrackingData(selectedItem, "tap", null, null, null)
            // Reselecting a tab that is the same request as the last one does nothing beyond
            // tracking, so no refetch happens.
            if (!repository.isSameRequest(selectedItem.id, baseTabSnippetData.id?.toString())) {
                val id = selectedItem.id
                // The match on id ignores case. If tabsDataLD has no value, i is null and the
                // refresh indicator is left as it is. If no item matches, i is -1 and the
                // indicator is shown.
                val i = tabsDataLD.value?.items?.indexOfFirst { it.id.equals(id, true) }
                // The first tab turns the refresh indicator off, and any other found tab turns it
                // on.
                if (i == 0) {
                    interactionHome?.setRefreshing(false)
                } else if (i != null) {
                    interactionHome?.setRefreshing(true)
                }
                repository.prefetchTab(
                    requestType,
                    selectedItem.id,
                    baseTabSnippetData.id?.toString()
                )
                // Local tab filters and previous search params are cleared before onRetry, so the
                // new tab does not load with the old tab's filters.
                clearAppliedLocalTabFilters()
                resetPreviousSearchParams()
                interactionHome?.onRetry()
            }
        } else {
            UIKitTrackingDispatcher.dispatchAllTrackingData(selectedItem, "tap", null, null, null)
            dispatch(selectedItem?.clickAction)
        }
    }

    override fun onTabSnippetItemUnSelected(
            baseTabSnippetData: BaseTabSnippet,
            selectedItem: BaseTabSnippetItem?
    ) {
        // The removal size must equal the number of child rows emitted on selection. Type6 and
        // Type4 items use their curated list. Other items re-curate their snippets to get the same
        // count.
        if (!ListUtils2.isEmpty(selectedItem?.snippets) && baseTabSnippetData.areChildViewsAlreadyCreated != true) {
            val size: Int
            if (selectedItem is TabSnippetItemDataType6 || selectedItem is TabSnippetItemDataType4) {
                size = (selectedItem.curatedChildRvItems ?: emptyList()).size
            } else {
                size = (CurationHelper.curate(
                    itemData = selectedItem?.snippets
                )).size
            }
            universalListUpdateEvent.value = TabChildItemsUpdate(
                null,
                baseTabSnippetData,
                size
            )
        }
    }

    override fun onV2ImageTextSnippetType69StepperDecrease(data: V2ImageTextSnippetDataType69?) {
        // The stepper work runs on the dispatcher passed to launch rather than the default main
        // dispatcher of viewModelScope. handleV2ImageSnippet69StepperAction is told false for
        // decrease and true for increase.
        viewModelScope.launch(kotlinx.coroutines.o0.a_4) {
            handleV2ImageSnippet69StepperAction(data, false)
        }
    }

    override fun onV2ImageTextSnippetType69StepperIncrease(data: V2ImageTextSnippetDataType69?) {
        // A non-null message blocks the increase and is shown as a toast instead
        kotlin.reflect.q.u_2?.getIncreaseBlockedMessage()?.let {
            dispatch(
                ActionItemData(
                    "show_toast", ToastActionData(
                        message = it,
                        isLongDuration = true,
                        durationEnum = ToastDuration.LONG
                    )
                )
            )
        } ?: run {
            viewModelScope.launch(kotlinx.coroutines.o0.a_4) {
                handleV2ImageSnippet69StepperAction(data, true)
            }
        }
    }

    override fun onZV2ImageTextSnippetType47BottomButtonClick(data: V2ImageTextSnippetDataType47?) {
        dispatch(data?.bottomButton?.clickAction)
    }

    override fun onZV2ImageTextSnippetType47ResCardClick(data: V2ImageTextSnippetDataType2?) {
        dispatch(data?.actionitemData)
    }

    override fun onZV2ImageTextSnippetType47TopContainerClick(data: V2ImageTextSnippetDataType47?) {
        dispatch(data?.topContainer?.clickAction)
    }

    override fun refreshWithAppliedFilters() {
        interactionHome?.onRetryLoad()
    }

    override fun removeCallback(callback: UploadCallback) {
        val localUploadsManager: UploadManager = UploadManager.getInstance()
        localUploadsManager.removeCallback(callback)
    }

    fun saveZStoryInDb(items: List<ZStoriesCollectionData>?) {
        if (items == null) return
        repository.setStoriesCollections(items)
    }

    fun sendSearchBarData(
            data: Resource<SearchBarData>
    ) {
        // Reading requestType throws if it was never set, because it is lateinit.
        when (requestType) {
            RequestType.NORMAL, RequestType.INITIAL, RequestType.PULL_TO_REFRESH -> {
                _searchBarDataResource.value = data
            }
            // On a tab refresh, only a successful result replaces the search bar. A loading or
            // failed tab request keeps the bar that is already shown.
            RequestType.TAB_REFRESH -> {
                if (data.status == Resource.Status.SUCCESS) {
                    _searchBarDataResource.value = data
                }
            }
            else -> {
                // no op
            }
        }
    }

    fun sendTopHeaderItems(info: SearchAPIResponse?) {
        // Load-more pages never replace header, search-bar-top or location data.
        if (requestType == RequestType.LOAD_MORE) return
        // The header's snippetList is overwritten on the response object itself, by apply, before
        // posting. postValue delivers on the main thread, and only the latest value is kept if
        // several are posted before delivery.
        _topHeaderSnippets.postValue(info?.headerSnippets?.apply {
            snippetList = CurationHelper.curate(
                itemData = this.items
            )
        })
        _searchbarTopData.postValue(info?.searchBarTopData)
        // A filter request keeps the current location header pill.
        if (requestType != RequestType.FILTERS) {
            _locationHeaderItems.postValue(info?.topData)
        }
    }

    open fun setUpOSTour(view: WeakReference<View>, data: GuidedTourData?) {
        interactionHome?.showGuidedTour(view, data)
    }

    /**
     * The rail stays visible when shouldStickOn is null or "always". With "scroll_up" it stays
     * only while scrolling up. Any other value, including an unknown string, hides it.
     */
    fun shouldHideRailOnScrollDown(scrollingUp: Boolean): Boolean =
        when {
            currentFilterInfo?.shouldStickOn == null -> false
            currentFilterInfo?.shouldStickOn == "always" -> false
            currentFilterInfo?.shouldStickOn == "scroll_up" && scrollingUp -> false
            else -> true
        }

}
