package com.library.zomato.ordering.home

import android.os.Parcelable
import androidx.core.graphics.toColorInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.google.gson.JsonObject
import com.library.zomato.ordering.home.prefetch.HomeListPrefetchHelper
import com.library.zomato.ordering.home.prefetch.PrefetchedResultModel
import com.library.zomato.ordering.home.repo.SearchStoriesRepo
import com.library.zomato.ordering.orderscheduling.OrderSchedulingConstants
import com.library.zomato.ordering.searchv14.BaseSearchResultsRepo
import com.library.zomato.ordering.searchv14.data.ScrollToTopConfig
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.filterv14.ConsumerFilterDataCuratorVM
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.utils.HorizontalListLoadMoreHelper
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.bookmark.BookmarkCallbackRegistrar
import com.zomato.android.zcommons.bookmark.BookmarkUploadCallbackHandler
import com.zomato.android.zcommons.filters.data.SearchTrackingHelperData
import com.zomato.android.zcommons.popups.CustomAlertPopupData
import com.zomato.android.zcommons.search.data.AccordionSnippetViewActionData
import com.zomato.android.zcommons.search.data.LocationHeaderPillData
import com.zomato.android.zcommons.tabbed.data.SearchBarTopData
import com.zomato.android.zcommons.tabbed.data.SearchHeaderData
import com.zomato.android.zcommons.uploadManager.UploadResultListener
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.Resource
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.tooltip.ToolTipData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.snippets.DummyViewData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.AddBounceBackSnippetActionData
import com.zomato.ui.lib.data.action.OpenDelightFlowActionData
import com.zomato.ui.lib.data.action.RemoveBounceBackSnippetActionData
import com.zomato.ui.lib.data.action.ScrollToBounceBackSnippetActionData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.helper.StorySnippet
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
import com.zomato.ui.lib.snippets.SnippetResponseData
import kotlinx.coroutines.channels.Channel
import kotlin.Pair

open class HomeListViewModel :
    ConsumerFilterDataCuratorVM(),
    com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider, BaseSnippetInteractionProvider,
    BookmarkCallbackRegistrar,
    HomeListPrefetchHelper.PrefetchResultProvider,
    TabSnippetListener {

    internal val interactionHome = interactionListener as? HomeInteractionListener
    private val repository: SearchStoriesRepo = SearchStoriesRepo()
    private val isSubTabEligibleForGoldOnlyData: Boolean? = interactionHome?.isSubTabEligibleForGoldOnlyData()

    override fun getFilterTrackingData(): SearchTrackingHelperData? = interactionHome?.getSearchTrackingData()

    fun getDeepLinkEvent(): MutableLiveData<Event2<String>> {
        return deepLinkEvent
    }

    private val deepLinkEvent = MutableLiveData<Event2<String>>()
    private var requestType = RequestType.NORMAL
    private var pageTrackingDataProvider: ClickTrackable? = null
    private var postBodyParams: String? = null
    private var subTabPageType: String? = null

    private val horizontalListLoadMoreHelper = HorizontalListLoadMoreHelper()
    private val expandCollapseButtonSnippetMap = HashMap<String, SnippetResponseData?>()

    private var snippetIdPositionMap = HashMap<String, Int>()

    fun loadSearchResults()
    {
        // A prefetched result is consulted only for tab refreshes. Its previous search params and
        // post body take priority over the view model's own state, which otherwise drives every
        // other request type.
        val prefetchedResponse : PrefetchedResultModel? = if(requestType == RequestType.TAB_REFRESH) repository.getPrefetchedResult() else null
        repository.fetchSearchResults(
            BaseSearchResultsRepo.SearchResultsAPIRequestData(
                postBackParams = getPostBackParams(),
                postBackParamsV2 = getPostBackParamsV2(),
                previousSearchParams = prefetchedResponse?.searchResponse?.previousSearchParams ?: getPreviousSearchParams(),
                previousSearchParamsV2 = prefetchedResponse?.searchResponse?.previousSearchParamsV2 ?: getPreviousSearchParamsV2(),
                hasMore = getHasMore(),
                postBodyParams = if (prefetchedResponse != null) getPostBodyMapForPreFetchedResult(prefetchedResponse) else getPostBodyMap(),
                isGoldOnGlobal = (BasePreferencesManager.getBoolean("gold_mode_status", false) && (isSubTabEligibleForGoldOnlyData ?: false)).also {
                    // The gold state sent with the request is stored here so the loading snippet
                    // and later callers see the same value that this request used. It is true only
                    // when the preference is set and the sub tab is eligible, and a null
                    // eligibility counts as false.
                    lastGoldToggleState = it
                },
                requestTab = OrderSchedulingConstants.tag,
                requestType = requestType,
                headsUpData = postBodyParams,
                pageType = subTabPageType,
                loadMorePageIndex = (if(requestType == RequestType.LOAD_MORE){ repository.searchResultsLiveData.value?.data?.page_index } else null) ?: 1
            )
        )
    }

    override fun getDefaultParams(): HashMap<String, Any> = getExtraQueryParams()
    override fun addCallback(
        callback: UploadResultListener
    ) {

        UploadManager
            .getInstance()
            .addCallback(callback)
    }


    private val searchBarDataResource = MutableLiveData<Resource<SearchBarData>>()
    private var enableAutoComplete: Boolean? = null
    private var lastGoldToggleState: Boolean? = null

    val topHeaderSnippets: LiveData<SearchHeaderData> = repository.topHeaderSnippets
    val locationHeaderItems: LiveData<LocationHeaderPillData> = repository.locationHeaderItems
    val searchbarTopData: LiveData<SearchBarTopData> = repository.searchbarTopData
    val storySnippets: LiveData<List<StorySnippet>?> = repository.storiesSnippetsList
    private var clickedZStoryId: String? = null
    fun getClickedZStoryId(): String? = clickedZStoryId


    private val scrollToTopConfigData: LiveData<ScrollToTopConfig> = repository.scrollToTopConfigData
    private val muteVideosLD: MutableLiveData<Boolean> = MutableLiveData()
    private val accordionSnippetActionDataChannel = Channel<AccordionSnippetViewActionData>()
    fun getAccordionSnippetActionDataChannel(): Channel<AccordionSnippetViewActionData> =
        accordionSnippetActionDataChannel

    private val tabsDataLD: SingleLiveEvent<BaseTabSnippet> = SingleLiveEvent()
    private val bookmarkUploadCallbackHandler: BookmarkUploadCallbackHandler = BookmarkUploadCallbackHandler()
    private val footerData = MutableLiveData<FooterSnippetType2Data?>()
    private val scrollToBounceBackSnippetLiveData: MutableLiveData<ScrollToBounceBackSnippetActionData> =
        MutableLiveData()
    private val addBounceBackSnippetLiveData: MutableLiveData<AddBounceBackSnippetActionData> =
        MutableLiveData()
    private val removeBounceBackSnippetLiveData: MutableLiveData<RemoveBounceBackSnippetActionData> =
        MutableLiveData()
    private val triggerBookmarkSuccessActionLiveData: LiveData<Pair<String, ActionItemData>> =
        repository.triggerBookmarkSuccessActionLiveData

    private val delightFlowLD: LiveData<OpenDelightFlowActionData> = repository.delightFlowLiveData

    override fun getAppliedCommonFilters(): Set<String>? {
        // For a tab refresh with tab filter data, the applied filters come from the map entry for
        // the tab whose id is stored under key "0". Otherwise the base class filters are used.
        return if (repository.hasTabFilterData() && requestType == RequestType.TAB_REFRESH) {
            repository.getTabAppliedFiltersMap()?.get(repository.getTabIdMap()["0"])
        } else {
            super.getAppliedCommonFilters()
        }
    }

    override fun getFilterKey(): String? {
        return getCurrentFilterListKet()
    }

    fun getMuteVideosLD(): MutableLiveData<Boolean> = muteVideosLD

    fun getHorizontalListLoadMoreHelper(): HorizontalListLoadMoreHelper = horizontalListLoadMoreHelper


    fun extractRvDataFromResult(
        snippets: List<SnippetResponseData?>?,
        storiesTooltipData: List<ToolTipData>? = null
    ): List<UniversalRvData> {
        val list = SearchResultCurator.curateSnippets(
            response = snippets,
            filterInfo = getCurrentFilterInfo(),
            shouldEnableZStoryInteraction = true,
            extraCurationLambda = getExtraCurationLambda(),
            storyTooltipDataList = storiesTooltipData?.map { ZTooltipDataContainer.fromToolTipData(it) }
        )
        // Placeholder dummy views only record their position by id and are dropped from the list
        val indexToRemove = mutableListOf<Int>()
        list.forEachIndexed { index, uniData ->
            if (uniData is DummyViewData) {
                if (uniData.placeHolderType == "response_dummy_id_placeholder_type") {
                    val id = uniData.id
                    id?.let {
                        // The recorded index is the position in the curated list before any
                        // placeholders are removed. With placeholders at 2 and 5, the second one
                        // maps to 5 even though it would sit at 4 after the first removal.
                        snippetIdPositionMap[it] = index
                        indexToRemove.add(index)
                    }
                }
            }
        }
        val mutableList = list.toMutableList()
        // Indices are removed from the highest down, so each removal leaves the positions still
        // queued unchanged; removing them in ascending order would shift later items and drop the
        // wrong entries.
        indexToRemove.reversed().forEach {
            mutableList.removeAt(it)
        }
        return mutableList
    }

    open fun getExtraCurationLambda(): ((SnippetResponseData) -> List<UniversalRvData>?) {
        return { null }
    }

    fun getCollapsedData(id: String?) : List<UniversalRvData>? {
        id ?: return null
        val snippetResponseData = expandCollapseButtonSnippetMap[id]
        val snippetData = snippetResponseData?.snippetData
        (snippetData as? SnippetItemListResponse)?.itemList?.let {
            snippetResponseData?.layoutData?.isExpanded = false
            // The collapsed view keeps the first collapsedCount items and falls back to the whole
            // list when no count is set. A count larger than the list size makes subList throw.
            return it.subList(0, snippetResponseData?.layoutData?.collapsedCount ?: it.size)
        }
        return null
    }

    fun getExpandedData(id: String?): List<UniversalRvData>? {
        id ?: return null
        val snippetResponseData = expandCollapseButtonSnippetMap[id]
        val snippetData = snippetResponseData?.snippetData
        (snippetData as? SnippetItemListResponse)?.itemList?.let {
                // Expansion yields only the items after the collapsed prefix, and only when a
                // count exists and is smaller than the list size. For a list of 7 with a count of
                // 3, items 3 to 6 are returned; when nothing is hidden, the result is null.
                if(snippetResponseData?.layoutData?.collapsedCount != null && (snippetResponseData?.layoutData?.collapsedCount!! < it.size))
                {
                    snippetResponseData?.layoutData?.isExpanded = true
                    return it.subList(snippetResponseData?.layoutData?.collapsedCount ?: 0, it.size)
                }
                else
                {
                    return null
                }

            }
        return null
    }

    fun alertDataToCustomAlertPopup(data: AlertData?): CustomAlertPopupData =
        CustomAlertPopupData().apply {
            this.title = data?.title
            this.subtitle = data?.subtitle1
            this.subtitle2 = data?.subtitle2
            this.actionButton = data?.neutralAction
            this.dimAmount = 0.9f
            this.shouldShowCrossButton = true
            this.overlayConfettiAnimation = data?.overlayAnimation
            this.imageTopData = data?.image
            this.trackingDataList = data?.trackingDataList
        }

    fun getDataWithAppliedFilters(
        requestType: RequestType = RequestType.FILTERS
    ) {
        this.requestType = requestType
        val filterInfo = getCurrentFilterInfo()
        // When the filter rail asks to reload only the data below it, hasMore is turned off and
        // the post back params are kept; otherwise paging restarts from scratch.
        if (filterInfo?.reloadDataBelowFilterRail == true) {
            updateHasMore(false)
        } else {
            resetPostBackParams()
        }
        loadSearchResults()
    }

    fun getInitialData(requestType: RequestType = RequestType.NORMAL) {
        this.requestType = requestType
        // The same rule as for filters, except that the base class decides from the request type
        // whether only the data below the filter rail is refreshed.
        if (shouldRefreshBelowFilterFlowCheck(this.requestType)) {
            updateHasMore(false)
        } else {
            resetPostBackParams()
        }
        loadSearchResults()
    }

    fun getLoadMoreData() {
        requestType = RequestType.LOAD_MORE
        loadSearchResults()
    }

    open fun getSnippetListLiveData(): LiveData<Resource<List<UniversalRvData>>> {
        return snippetListLiveData
    }

    /**
     * Pre-inflate always runs and shows the footer, if present, followed by a loading snippet
     * while the request is in flight.
     */
    private val snippetListLiveData: LiveData<Resource<List<UniversalRvData>>> = repository.searchResultsLiveData.map { result ->
        result.handleResponse(
            preInflateData = { true },
            manipulatePreInflateSuccessData = { response ->
                val mappedList = mutableListOf<UniversalRvData>()
                response?.footer?.let {
                    // The footer is wrapped as a single snippet and curated through the same path
                    // as results, and only the first curated item is kept. This call also goes
                    // through placeholder removal, so a curated list that comes back empty makes
                    // first() throw.
                    mappedList.add(extractRvDataFromResult(listOf(
                        SnippetResponseData(
                            commonActionData = it.commonActionData,
                            snippetData = it))
                    ).first())
                }
                mappedList.add(LoadingSnippet().apply {
                    this.shouldShowRed = getLastGoldToggleState() == true
                })
                mappedList
            },
            manipulateSuccessData =
                { searchResponseData ->
                    requestType = RequestType.NORMAL
                    val helperData = searchResponseData.searchTrackingHelperData
                    if (helperData?.trackingId?.isNullOrEmpty() == false
                        && helperData.isSearchTracked == 1
                        && interactionHome?.isSearchOptimizationEnabled() == true
                    ) {
                        interactionHome?.setSearchTrackingId(helperData.trackingId ?: "")
                    }
                    horizontalListLoadMoreHelper.setSnippetsData(
                        searchResponseData.snippetListNextPageIndexMap
                    )

                    updateSearchInputData(searchResponseData)
                    SearchResultCurator(
                        isDesignFixEnabled = true,
                        showHorizontal = false,
                        extraCurationLambda = getExtraCurationLambda()
                    ).curateResponse(
                        SearchResultCurator.SearchResultCuratorDataBKP.SearchResultsCuratorBuilder(
                            setParamsV2 = repository.setParamsV2,
                            size = null
                        ),
                        tabsData = repository.tabsData,
                        requestType = requestType,
                        interactionProvider = this,
                        tabSnippetListener = this,
                        enableZStory = interactionHome?.enableZStory() == true,
                        filterInfo = getCurrentFilterInfo(),
                        storiesTooltipHelper = getStoriesTooltipHelper(),
                        customSizeFactor = null
                    )
                },
            manipulateErrorData = { errorDataProcessor(it) }
        )
    }

    fun getPreFetchedResponseLiveData(): LiveData<List<UniversalRvData>> = preFetchedResponseLiveData

    private val preFetchedResponseLiveData: LiveData<List<UniversalRvData>> = repository.preFetchedResponseLiveData.map {
        updateSearchInputData(it.searchResponse)
        var listData = mutableListOf<UniversalRvData>()
        // Story snippets are placed ahead of the search snippets only for tab refreshes.
        if(requestType == RequestType.TAB_REFRESH){
            listData.addAll(SearchResultCurator.curateZStoriesIfPresent(
                it.storiesResponse, null,
            ))
        }
        listData.addAll(extractRvDataFromResult(it.searchResponse?.snippets ?: emptyList()))
        listData
    }

    private fun updateSearchInputData(searchResponseData: SearchAPIResponse?) {
        val isLoadMore = requestType == RequestType.LOAD_MORE
        repository.setParamsV2 =
            if (isLoadMore) null else searchResponseData?.setParamsV2
        updateHasMore(searchResponseData?.hasMore == true)
        // The current postBodyParams are pushed to the base class before they are overwritten
        // below, so the base sees the value from the previous response.
        updatePostBodyParams(postBodyParams)

        // Load more keeps the existing post body; other requests take it from the response,
        // including null.
        postBodyParams =
            if (isLoadMore) postBodyParams else searchResponseData?.postBodyParams

        updatePostBackParams(
            searchResponseData?.postBackParams,
            searchResponseData?.postBackParamsV2,
            isLoadMore = isLoadMore
        )
        // A filter request updates only the response filter data. Other requests, except load
        // more, replace both the filter info and the applied common filters, and load more leaves
        // the filter state alone.
        if (requestType == RequestType.FILTERS) {
            updateSearchResponseFilterData(searchResponseData?.filterInfo)
        } else if (!isLoadMore) {
            updateFilterInfo(searchResponseData?.filterInfo)
            updateAppliedCommonFilters(searchResponseData?.filterInfo?.appliedCommonFilters)
        }

        updatePreviousSearchData(searchResponseData)
    }

    private fun updatePreviousSearchData(searchResponseData: SearchAPIResponse?) {
        // This repeats the post body assignment made in updateSearchInputData under the same load
        // more rule.
        if (requestType == RequestType.LOAD_MORE) return
        postBodyParams = searchResponseData?.postBodyParams
    }

    fun checkAndUpdateBookmarkState(
        data: ToggleButtonData?,
        sourceId: String
    ): Boolean {
        // The bookmark toggle is applied to the upload flow and to the repository's cached state.
        // Returns false, and does nothing, when there is no toggle data.
        return if (data != null) {
            BookmarkRepository.handleBookmarkToggle(
                data,
                sourceId,
                this,
                bookmarkUploadCallbackHandler
            )
            repository.updateBookmarkState(
                data.id,
                data.isSelected
            )
            true
        } else {
            false
        }
    }

    fun updatePostBackParams(
        postBackParams: String?,
        postBackParamsV2: String?,
        isLoadMore: Boolean = false
    ) {
        // Load more keeps the post back params from the first page, so later pages continue the
        // same search.
        if (isLoadMore) return
        updatePostBackParams(postBackParams)
        updatePostBackParamsV2(postBackParamsV2)
    }

    fun getSearchBarDataResource(): MutableLiveData<Resource<SearchBarData>> = searchBarDataResource

    fun getEnableAutoComplete(): Boolean? = enableAutoComplete

    fun shouldShowSearchAutocomplete(): Boolean {
        return enableAutoComplete == true && interactionHome?.showAutoCompleteInSearch() == true
    }

    fun updateSearchBarData(searchBarData: SearchBarData?) {
        val searchBarDataResponse = if (searchBarData != null) {
            Resource.success(searchBarData)
        } else {
            // A null search bar becomes an error resource, so observers can tell that the data is
            // absent rather than still pending.
            Resource.error<SearchBarData, Object>("")
        }
        searchBarDataResource.postValue(searchBarDataResponse)
        enableAutoComplete = searchBarData?.enableAutocomplete
    }

    fun viewEvents(
        baseEvent: BaseTrackingData?
    ) {
        (baseEvent ?: (pageTrackingDataProvider?.getClickTrackingData() as? BaseTrackingData))?.let {
            if (it.shouldTriggerImmediately) {
                BaseTrackingData.trackEvent(it)
            }
        }
    }

    fun setClickedZStoryId(id: String?) {
        clickedZStoryId = id
    }

    @JvmName("setMuteVideosLD1")
    fun setMuteVideosLD(muteVideos: Boolean) {
        muteVideosLD.value = muteVideos
    }

    fun onAccordionSnippetActionData(it: AccordionSnippetViewActionData) {
        // trySend does not suspend. If nothing is receiving on the rendezvous channel at that
        // moment, the action is dropped.
        accordionSnippetActionDataChannel.trySend(it).isSuccess
    }

    private var subTabIndexSelected: Int? = null

    fun getTabsDataLD(): SingleLiveEvent<BaseTabSnippet> = tabsDataLD
    override fun sendLoadMoreEvent() = onRetryLoad()
    fun loadTabsData(dataContainer: UniversalDataContainer<BaseTabSnippet>) {
        when(dataContainer){
            is Success ->{
                interactionHome?.onSnippetTabsLoaded(dataContainer.data)
                showSubTabs(dataContainer.data)
            }
            is Loading ->{
                showTabsLoading()
            }
            is Failure ->{
                interactionHome?.onSnippetTabsLoaded(null)
                dataContainer as Failure<BaseTabSnippet>
                // An empty failure message shows the generic no-content error page instead of a
                // message-specific one.
                val data = if(dataContainer.message.isNullOrEmpty()) ZUtil.getErrorpage(ZErrorType.NOCONTENT)
                else ZUtil.getErrorpage(dataContainer.message)
                tabsDataLD.value = BaseTabSnippet(
                    errorState = data,
                    tabSelectedIndex = subTabIndexSelected ?: 0
                )
            }
        }
    }

    private fun showSubTabs(data: BaseTabSnippet?) {
        // A value of -1 marks that sub tabs are hidden. In that case the snippet's own selected
        // index is kept and no current tab id is set; otherwise the selected item's index is used,
        // defaulting to 0.
        subTabIndexSelected = if(subTabIndexSelected!=-1) (data as? StoreSearchTabSnippetData)?.selectedItem?.index ?: 0 else data?.tabSelectedIndex
        if(subTabIndexSelected!=-1) repository.setCurrentTabId((data as? StoreSearchTabSnippetData)?.selectedItem?.id)
        data?.isLoading = false
        data?.loaderModel = null
        data?.errorState =null
        data?.lineSeparator = null
        // With sub tabs hidden, an empty tab snippet is emitted instead of the data, while the
        // repository still stores the real data.
        tabsDataLD.value = if(subTabIndexSelected == -1) BaseTabSnippet(
            tabSelectedIndex = -1,
            zTabs = null,
            lineSeparator = null,
            zTabsTwo = null,
            absolutePosition = 0,
            heightToConsume = 0,
            zMiniTabs = null
        ) else data
        repository.tabsData = data
        subTabPageType = repository.getSubTabPageTypeOnTabChange(data)
        interactionHome?.subTabPageType = subTabPageType
    }



    private fun showTabsLoading() {
        val loader = ZPostLevelData().apply {
            bgColor = ColorData("#ffffff".toColorInt())
            uniqueTag = LOADING_TABS_TAG
            postLevel = ZLoaderModel.Type.DARK
            postState = ZLoaderModel.State.START
        }
        tabsDataLD.value = BaseTabSnippet(
            errorState = null,
            loaderModel = ZLoaderModel(postLevelData = loader),
            absolutePosition = 0,
            heightToConsume = 0,
            tabSelectedIndex = -1
        )
    }

    fun onSubTabItemClick(
        index: Int,
        item: SnippetResponseData?
    ) {

        subTabIndexSelected = index
        repository.setCurrentTabId((item?.snippetData as? StoreSearchTabSnippetData)?.id)
        val currentFilterInfo = getCurrentFilterInfo()
        val filterActionData = ((item?.snippetData as? GeneralToggleGroupItem?) as? StoreSearchTabSnippetData?)?.preCheckFilterAction
        // When the tapped tab carries a pre-check filter action and filters exist, the tab is
        // loaded as a filter request. Otherwise pre-init APIs run and a plain tab change follows.
        if (currentFilterInfo != null && filterActionData != null) {
            filterActionData.updateFilterDataInTab(currentFilterInfo)
            getDataWithAppliedFilters()
            repository.setLoadTabsData(false)
        }else {
            repository.setLoadTabsData(false)

            handelPreInitAPIsCall(repository.setParamsV2)
            onTabSelected(index)

        }
    }

    fun onTabSelected(index: Int) {
        this.postBodyParams = null
        // The post back params are captured before the reset, so the tab change event reports the
        // context the user came from.
        val postBackParams = getPostBackParams()
        // hasMore is forced to true and all paging params are cleared, so the new tab starts from
        // a fresh first page.
        updateHasMore(true)
        updatePostBackParams(null, null, isLoadMore = false)
        updatePostBackParamsV2(null)
        resetPostBackParams()
        loadSearchResults()
        val tab = repository.tabsData?.zTabs?.getOrNull(index)
        interactionHome?.sendTabChangeTrackingEvent(
            tab = tab,
            purpose = BaseSearchConstants.TAB_CHANGE_CLICKED,
            goldMode = repository.isGoldModeOnAndSubTabLifeStyle(),
            firstInitCallRequestData = repository.firstInitCallRequestData,
            isShowMeAllFilterSelected = repository.isShowMeAllFilterSelected(),
            scrollContext = "",
            referrerContext = postBackParams,
            startIndex = "",
            endIndex = "",
        )
        interactionHome?.updateParentStackNodeId(tab?.getNextStackNode())
    }

    fun handelPreInitAPIsCall(setParamsV2: JsonObject?) {
        val tabsConfigMap = repository.tabsConfigMap
        tabsConfigMap?.let { map ->
            if (interactionHome?.isPreInitV2API() == BaseSearchConstants.STATUS_1) {
                setParamsV2?.let { setData ->
                    map.let {
                        val calls = it.get(PreExecuteFactoryImpl.API_CALL)
                        // The pre-execute call runs only when pre-init V2 is enabled, setParamsV2
                        // exists and the config map has an API call entry.
                        if (!map.isEmpty()) {
                            calls?.let { call ->
                                (repository.apiCallFactory.createPreExecute(call))?.let { preExecute ->
                                    preExecute.execute(setData)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun updateSnippetsAfterResponse(result: SnippetsUpdateResult) {
        // Clears the previous results before the new data is shown
        subTabIndexSelected = -1
        repository.resetSearchResults()
    }

    fun onSubTabItemLongClick(
        index: Int,
        item: SnippetResponseData?
    ) {

    }

    fun getFooterData() = footerData

    override fun removeBounceBackSnippet(data: RemoveBounceBackSnippetActionData?) {
        removeBounceBackSnippetLiveData.value = data
    }

    override fun scrollToBounceBackSnippet(data: ScrollToBounceBackSnippetActionData?) {
        scrollToBounceBackSnippetLiveData.value = data
    }

    fun getScrollToBounceBackSnippetAction(): ScrollToBounceBackSnippetActionData? {
        return scrollToBounceBackSnippetLiveData.value
    }

    fun getAddBounceBackSnippetAction(): AddBounceBackSnippetActionData? {
        return addBounceBackSnippetLiveData.value
    }

    fun getRemoveBounceBackSnippetAction(): RemoveBounceBackSnippetActionData? {
        return removeBounceBackSnippetLiveData.value
    }

    fun getScrollToTopConfigData() = scrollToTopConfigData


    fun getPageTrackingDataProvider(): ClickTrackable? = pageTrackingDataProvider

    fun getPostBodyParams() = postBodyParams

    fun getSubTabPageType() = subTabPageType

    fun getRequestType() = requestType

    fun getDelightFlowLD() = delightFlowLD

    fun getTriggerBookmarkSuccessActionLiveData(): LiveData<Pair<String, ActionItemData>> =
        triggerBookmarkSuccessActionLiveData

    fun getPreFetchedResultCurrentState(): Parcelable? = repository.getPrefetchedResultState()

    fun getLastGoldToggleState() = lastGoldToggleState
}
