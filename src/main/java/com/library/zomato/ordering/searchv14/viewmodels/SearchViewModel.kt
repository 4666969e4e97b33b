/*
 * Runs the page through one load cycle. A reload call sets requestType and the paging state,
 * loadSearchResults posts loading and asks the repo, and onSearchResponse applies the response,
 * updates the inherited filter state and publishes the curated rows on dataProvider. Prefetched
 * results reach the same steps through cachedSearchResponseLiveData. requestType is the shared
 * switch: LOAD_MORE keeps the page parts already shown, and any other type replaces them. List
 * snippets that can expand are remembered by id, so the screen can ask for their collapsed and
 * expanded parts.
 */
package com.library.zomato.ordering.searchv14.viewmodels

import android.os.Parcelable
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.searchv14.BaseSearchResultsRepo.SearchResultsAPIRequestData
import com.library.zomato.ordering.searchv14.SearchV14Activity
import com.library.zomato.ordering.searchv14.data.NoContentViewConfig
import com.library.zomato.ordering.searchv14.data.RefreshErrorConfig
import com.library.zomato.ordering.searchv14.data.ScrollToTopConfig
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.data.SearchBottomContainer
import com.library.zomato.ordering.searchv14.data.getGenericSearchResultType
import com.library.zomato.ordering.searchv14.filterv14.ConsumerFilterDataCuratorVM
import com.library.zomato.ordering.searchv14.source.CachedSearchResultsRepo
import com.library.zomato.ordering.searchv14.source.SearchResultDataFetcher
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.filters.pills.view.PillView
import com.zomato.android.zcommons.search.data.AccordionSnippetViewActionData
import com.zomato.android.zcommons.search.data.AutoSuggestionStateProviderData
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import kotlinx.coroutines.channels.Channel
import com.zomato.android.zcommons.search.data.FlagPair
import com.zomato.android.zcommons.search.goldtoggle.ToggleData
import com.zomato.android.zcommons.zStories.ZStoriesPiggybackWrapper
import com.zomato.ui.lib.data.interfaces.AdapterAttachable
import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.android.zcommons.zStories.data.ZStoryPiggybackData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalFooterViewRenderer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.lib.data.action.AddBounceBackSnippetActionData
import com.zomato.ui.lib.data.action.RemoveBounceBackSnippetActionData
import com.zomato.ui.lib.data.action.RemoveSnippetItemActionData
import com.zomato.ui.lib.data.action.ScrollToBounceBackSnippetActionData
import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import com.zomato.ui.lib.organisms.snippets.helper.StorySnippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.ZV2ImageTextSnippetType59
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.rescards.RightToggleButtonSnippetData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
import com.zomato.ui.lib.snippets.SnippetResponseData
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * View model of the search results page: loads results through the search repository, curates
 * them with [curator] and exposes the page's state as LiveData. Snippet interactions that the page
 * does not handle itself go unchanged to [snippetInteractionProvider]; what needs the screen goes
 * to the [Communicator] behind [communicatorRef], held weakly so the fragment is not kept alive.
 */
class SearchViewModel(
    val initModel: SearchV14Activity.InitModel?,
    private val curator: SearchResultCurator,
    private val communicatorRef: WeakReference<out Communicator>,
    private val snippetInteractionProvider: BaseSnippetInteractionProvider,
    private val fetcher: SearchResultDataFetcher = SearchResultDataFetcher(),
    private val repo: CachedSearchResultsRepo = CachedSearchResultsRepo(fetcher)
) : ConsumerFilterDataCuratorVM(), BaseSnippetInteractionProvider by snippetInteractionProvider,
    PillView.PillListener, HorizontalListVR.HorizontalRvListener, TabSnippetListener,
    ZV2ImageTextSnippetType59.Interaction, com.zomato.android.zcommons.dateRangePicker.interfaces.DateRangePickerListener {

    /**
     * What the view model asks of the screen that shows it.
     */
    interface Communicator {
        /**
         * Called after a tab tap with the current keyword. onTabSnippetItemClicked passes
         * skipOrdering false and isUserInitiated true.
         */
        fun onTabSnippetSelected(baseTabSnippetData: BaseTabSnippet, searchText: String?, skipOrdering: Boolean, isUserInitiated: Boolean, isSearchV18: Boolean?, shouldSearchScrollToTop: Boolean?)
        /**
         * Called by refreshWithAppliedFilters after the applied-filter count has been published.
         */
        fun onFiltersApplied()
        fun refreshMixedPills()
        /**
         * This method and the two below are reached from handleClickAction for their matching
         * action data types.
         */
        fun handleRemoveSnippetItem(removeSnippetItemActionData: RemoveSnippetItemActionData)
        fun handleUpdateSnippet(updateSnippetActionData: UpdateSnippetActionData)
        fun handleApiCallAction(data: ApiCallActionData?)
        fun openStoriesPiggyback(data: ZStoriesPiggybackWrapper)
        fun updateStoryData(storyData: V2ImageTextSnippetDataType17, storySnippets: List<StorySnippet>, piggybacks: List<ZStoryPiggybackData>?)
        fun onAddBounceBackSnippet(addBounceBackSnippetActionData: AddBounceBackSnippetActionData)
        fun resetBounceBackInteraction()
        fun isScrollingDown(): Boolean
        /** The list's saved scroll state; null when there is no list. */
        fun getCurrentState(): Parcelable?
    }

    /**
     * Common base, so that billboard info given directly and billboard info wrapped in a snippet
     * can be handled as one type.
     */
    open class BillboardState(val billboardInfo: SearchData.BillBoardInfo? = null)

    class BillboardData(billboardInfo: SearchData.BillBoardInfo? = null) : BillboardState(billboardInfo)

    /**
     * A billboard that arrives as a snippet; anything but billboard info in it counts as none.
     */
    class BillBoardWrapper(val snippet: SnippetResponseData) : BillboardState(snippet.snippetData as? SearchData.BillBoardInfo)

    /**
     * Builds the view model with the default fetcher and a repo over it. The instance is cast to
     * whatever T was asked for, so it is to be requested only as SearchViewModel.
     */
    class Factory(
        private val initModel: SearchV14Activity.InitModel?,
        private val curator: SearchResultCurator,
        private val communicatorRef: WeakReference<out Communicator>,
        private val snippetInteractionProvider: BaseSnippetInteractionProvider
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SearchViewModel(initModel, curator, communicatorRef, snippetInteractionProvider) as T
    }

    /**
     * Written by every load entry point before the request is made, and read again by
     * handleSearchResponse when the response comes back.
     */
    var requestType: RequestType = RequestType.NORMAL
        private set
    /**
     * Replaced by every response, load-more pages included.
     */
    var searchID: String? = null
        private set
    /**
     * Starts from the init model and is sent as the keyword of every request; the screen may
     * change it between loads.
     */
    var searchKeyword: String? = initModel?.searchKeyword
    /**
     * Refreshed only by responses that are not load-more pages.
     */
    var enableAutoCompleteFlag: Boolean = false
        private set
    /**
     * Set from a full response's tab data or by a tab tap; its id goes out as requestTab on each
     * load.
     */
    var baseTabSnippet: BaseTabSnippet? = null
        private set
    /**
     * Assigned only when a response carries footer data, so a response without it keeps the
     * previous footer.
     */
    var footerData: UniversalFooterViewRenderer.FooterData? = null
        private set
    /**
     * Re-read from pageConfig.ncvStates on every full response; null when no entry matches.
     */
    var refreshErrorConfig: RefreshErrorConfig? = null
        private set
    var dontPropagateFilters: Boolean? = null
        private set

    /** Snippets whose item list can expand and collapse, keyed by snippet id (or index in results). */
    private val expandCollapseSnippetMap = HashMap<String, SnippetResponseData>()

    /** Sort selections of the filter modals, keyed by modal id. */
    val modalMap = HashMap<String, String>()

    /**
     * The three bounce-back actions are only stored here; their handle methods replace them, null
     * included.
     */
    var addBounceBackSnippetAction: AddBounceBackSnippetActionData? = null
        private set
    var scrollToBounceBackSnippetAction: ScrollToBounceBackSnippetActionData? = null
        private set
    var removeBounceBackSnippetAction: RemoveBounceBackSnippetActionData? = null
        private set

    /** The list's scroll state saved with the prefetched result now shown. */
    val preFetchedResultCurrentState: Parcelable?
        get() = repo.getPrefetchedResult()?.currentState ?: repo.getSavedScrollState()

    /**
     * Holds the latest response, load-more pages included; the banner checks read it to tell
     * whether any response has arrived yet.
     */
    val response = MutableLiveData<SearchAPIResponse?>()
    /**
     * Loading while a request runs, success with the curated rows, and error on failure or on an
     * empty list.
     */
    val dataProvider = MutableLiveData<Resource<List<UniversalRvData>>>()

    /** A prefetched result, once it arrives, is taken in like a fetched one. */
    val cachedSearchResponseLiveData: LiveData<Resource<List<UniversalRvData>>> = repo.getPrefetchLiveData().map { resultData ->
        handleSearchResponse(resultData.searchResponse)
        // The map runs only while the result is observed, and handleSearchResponse uses whatever
        // requestType is current at that moment. The response's own filter info takes precedence
        // over the one stored with the prefetch.
        setFilterInfo(resultData.searchResponse?.filterInfo ?: resultData.filterInfo)
        updateCommonFilterList(resultData.searchResponse?.filterInfo ?: resultData.filterInfo)
        val list = buildRvData(resultData.searchResponse, resultData.results)
        if (list.isNotEmpty()) Resource.success(list) else Resource.error()
    }
    /**
     * Set only when a response carries search bar data; otherwise the old value stays.
     */
    val searchBarData = MutableLiveData<SearchBarData?>()
    val headerDataLD = MutableLiveData<AutoSuggestionStateProviderData?>()
    /**
     * Set from every full response, so a response without a scroll-to-top config clears it.
     */
    val scrollToTopConfigData = MutableLiveData<ScrollToTopConfig?>()
    /**
     * Changes only when the header snippets carry a background colour.
     */
    val pageBgColorLD = MutableLiveData<ColorData?>()
    val pageBgGradientLD = MutableLiveData<GradientColorData?>()
    val goldToggleProvider = MutableLiveData<ToggleData?>()
    val billBoardProvider = MutableLiveData<BillboardData?>()
    val bannerSnippetData = MutableLiveData<SnippetResponseData?>()
    val bannerHeaderSnippetData = MutableLiveData<SnippetResponseData?>()
    val bottomContainerData = MutableLiveData<SearchBottomContainer?>()
    val stickySnippetDataBelowSearchBar = MutableLiveData<UniversalRvData?>()
    val shouldHideSearchIcon = MutableLiveData<Boolean>()
    val shouldAddDummyBottomSpace = MutableLiveData<Boolean>()
    val shouldShowElevation = MutableLiveData<Boolean>()
    val shouldHideGradient = MutableLiveData<Boolean>()
    val universalListUpdateEvent = MutableLiveData<AdapterAttachable?>()
    val updateItemEvent = MutableLiveData<Any>()
    /**
     * Posted rather than set, so triggerShowItemWithDelay can be called from any thread.
     */
    val itemToAddWithDelayLD = MutableLiveData<Boolean>()
    val triggerBookmarkSuccessActionLiveData = MutableLiveData<Pair<String, ActionItemData?>>()
    /**
     * Updated after each response's filter info is taken in and again when filters are applied.
     */
    val currentAppliedFiltersCountLD = MutableLiveData<Int>()
    val updateFilterPillsTextEvent = MutableLiveData<HashMap<String, Number>>()
    val showAeroBarEvent = MutableLiveData<FlagPair>()
    val openLoginPageEvent = MutableLiveData<Boolean>()
    /**
     * Filled by onUpdateStoryState, with an error Resource when the fetch gives no stories
     * Resource.
     */
    val zStories = MutableLiveData<Resource<ZStoriesResponseData>>()
    /** Accordion expand/collapse actions; the fragment applies them to its adapter in order. */
    val accordionSnippetActionDataChannel: Channel<AccordionSnippetViewActionData> = Channel()

    /**
     * Hands the tap, viewModelScope and the channel to the shared handler, which sends the
     * resulting actions on the channel. Channel() has no buffer, so each send waits in
     * viewModelScope until the fragment receives it.
     */
    override fun handleAccordionSnippetType3Tap(data: ZAccordionSnippetDataType3?) {
        AccordionSnippetViewActionData.handleAccordionType3Tap(
            data,
            viewModelScope,
            accordionSnippetActionDataChannel
        )
    }

    /** Unknown (null) until the first response; then whether the page has that banner. */
    val isBannerSnippetDataPresent: Boolean?
        get() = response.value?.let { bannerSnippetData.value != null }
    val isBannerHeaderSnippetDataPresent: Boolean?
        get() = response.value?.let { bannerHeaderSnippetData.value != null }

    /**
     * Seeds the inherited filter state from the init model before any load can run. Each of the
     * four parts is optional and is skipped when null.
     */
    init {
        initModel?.queryParams?.let { setCustomQueryParams(it) }
        initModel?.deeplinkQueryParams?.let { setDeeplinkQueryParams(it) }
        initModel?.filterInfo?.let { setStrippedFilterInfo(it) }
        initModel?.postBodyParams?.let { updatePostBodyParams(it) }
    }

    fun getInitialData(requestType: RequestType = RequestType.NORMAL) {
        // Stored first, because loadSearchResults reads it to build the request and
        // handleSearchResponse reads it when the response arrives.
        this.requestType = requestType
        // Reloading only the part below the filter rail keeps the paging params of the rest.
        if (shouldReloadDataBelowFilter()) updateHasMore(false) else resetPostBackParams()
        loadSearchResults()
    }

    fun getDataWithAppliedFilters(requestType: RequestType = RequestType.FILTERS) = getInitialData(requestType)

    /**
     * A reload after applying filters is a FILTERS request; any other reload is a TAB_REFRESH
     * request.
     */
    fun refreshPageWithTabAndFilter(isAfterApplyingFilter: Boolean) =
        getInitialData(if (isAfterApplyingFilter) RequestType.FILTERS else RequestType.TAB_REFRESH)

    /** A pull on the swipe-refresh layout reloads the first page as a pull-to-refresh request. */
    fun onPullToRefresh() = getInitialData(RequestType.PULL_TO_REFRESH)

    /**
     * With no applied filters this is a NORMAL reload, otherwise a FILTERS one; both go through
     * getInitialData.
     */
    fun refreshWithAppliedFilterOrGetInitalData() {
        if (getCurrentlyAppliedFilters().isNullOrEmpty()) getInitialData() else getDataWithAppliedFilters()
    }

    /**
     * Unlike getInitialData, the postback params are not reset, so the request carries them as the
     * last response left them.
     */
    fun getLoadMoreData() {
        requestType = RequestType.LOAD_MORE
        loadSearchResults()
    }

    /** The screen decides how applied filters reload the page (with a tab, below the rail...). */
    override fun refreshWithAppliedFilters() {
        // The count is published before the screen is told, so the screen already sees it when it
        // reloads.
        currentAppliedFiltersCountLD.value = getCurrentlyAppliedFilters().size
        communicatorRef.get()?.onFiltersApplied()
    }

    /**
     * True only when reloadDataBelowFilterRail is exactly true; null filter info counts as false.
     */
    fun shouldReloadDataBelowFilter(): Boolean = getCurrentFilterInfo()?.reloadDataBelowFilterRail == true

    fun hasTabSnippetActive(): Boolean = baseTabSnippet != null

    /** A tab loads its own data only while the page has a tab snippet. */
    fun shouldAllowInitTabCall(): Boolean = hasTabSnippetActive()

    /** Once a tab is chosen, the piggybacked response no longer matches what the page shows. */
    fun resetPreloadedResponse() {
        initModel?.piggyBackedPreloadedResponse = null
    }

    /**
     * The rail stays visible when shouldStickOn is null or "always". With "scroll_up" it stays
     * only while scrolling up. Any other value hides it.
     */
    fun shouldHideRailOnScrollDown(scrollingUp: Boolean): Boolean =
        when {
            getCurrentFilterInfo()?.shouldStickOn == null -> false
            getCurrentFilterInfo()?.shouldStickOn == "always" -> false
            // For example, "scroll_up" while scrolling down falls through to else and returns
            // true, so the rail hides.
            getCurrentFilterInfo()?.shouldStickOn == "scroll_up" && scrollingUp -> false
            else -> true
        }

    fun shouldShowFooter(): Boolean = footerData != null

    /** The applied filters, in the form the auto suggestion page takes them back. */
    fun createStrippedFilter(): SearchData.StrippedFilterInfo =
        SearchData.StrippedFilterInfo(getCurrentFilterListKet() ?: "", HashSet(getCurrentlyAppliedFilters()))

    /**
     * INITIAL is not LOAD_MORE, so this response replaces every page part, just as a fresh load
     * would.
     */
    fun setInitialSearchResponse(searchResponse: SearchAPIResponse) {
        requestType = RequestType.INITIAL
        onSearchResponse(searchResponse)
    }

    private fun loadSearchResults() {
        // Taken from requestType at call time, so the loadMore flag and the requestType in the
        // request agree.
        val isLoadMore = requestType == RequestType.LOAD_MORE
        dataProvider.value = Resource.loading()
        // The search type falls back to GENERIC. requestTab is the active tab's id as a string, or
        // null when the page has no tab snippet.
        val request = SearchResultsAPIRequestData(
            searchKeyword = searchKeyword,
            postBackParams = getPostBackParams(),
            postBackParamsV2 = getPostBackParamsV2(),
            previousSearchParams = getPreviousSearchParams(),
            previousSearchParamsV2 = getPreviousSearchParamsV2(),
            loadMore = isLoadMore,
            queryMap = getPostBodyMap(),
            postBodyParams = getPostBodyParams(),
            requestTab = baseTabSnippet?.id?.toString(),
            requestType = requestType,
            searchResultType = initModel?.searchType ?: getGenericSearchResultType(),
            apiData = initModel?.apiData,
            searchPageTrackingData = initModel?.searchPageTrackingData
        )
        repo.fetchSearchResults(request, object : ResourceCallback<SearchAPIResponse?> {
            override fun onSuccess(data: SearchAPIResponse?) {
                // A null body is treated as a failure with no throwable, which gives an error
                // Resource with a null message.
                if (data == null) onFailure(null) else onSearchResponse(data)
            }

            override fun onFailure(throwable: Throwable?) {
                dataProvider.value = Resource.error(throwable?.message)
            }
        })
    }

    /**
     * The steps run in order: handleSearchResponse updates paging and the tab snippet, then the
     * filter info is stored and the common filters are updated, and buildRvData runs last and
     * reads getCurrentFilterInfo.
     */
    private fun onSearchResponse(data: SearchAPIResponse) {
        handleSearchResponse(data)
        setFilterInfo(data.filterInfo)
        updateCommonFilterList(data.filterInfo)
        val list = buildRvData(data, data.results)
        // An empty list becomes an error Resource so the screen shows its error state.
        dataProvider.value = if (list.isNotEmpty()) Resource.success(list) else Resource.error()
    }

    /**
     * Takes the paging params, ids and page parts of a response; a load-more page keeps the
     * page parts already shown.
     */
    fun handleSearchResponse(searchResponse: SearchAPIResponse?) {
        // A null response leaves all state untouched.
        searchResponse ?: return
        val isLoadMore = requestType == RequestType.LOAD_MORE
        // Set even for load-more pages, so response.value is always the latest page received.
        response.value = searchResponse
        searchID = searchResponse.searchID
        // A missing hasMore ends paging.
        updateHasMore(searchResponse.hasMore == true)
        // The load-more flag goes along, so the inherited paging state can tell a next page from a
        // fresh load.
        updatePostBackParams(searchResponse.postBackParams, searchResponse.postBackParamsV2, isLoadMore)
        searchResponse.postBodyParams?.let { updatePostBodyParams(it) }
        searchResponse.footerData?.let { footerData = it.snippetData as? UniversalFooterViewRenderer.FooterData }
        searchResponse.results?.forEachIndexed { index, snippet ->
            val listResponse = snippet.snippetData as? SnippetItemListResponse<*> ?: return@forEachIndexed
            // Only lists that have a collapsedCount take part in expand and collapse.
            if (snippet.layoutData?.collapsedCount != null) {
                // The key is the list's id, or else the section's index in this response; for
                // example, a third section without an id is stored under "2".
                expandCollapseSnippetMap[listResponse.id ?: index.toString()] = snippet
            }
        }
        // Load-more pages stop here, so the tabs, search bar, scroll-to-top, background and error
        // config stay as the first page set them.
        if (isLoadMore) return
        enableAutoCompleteFlag = searchResponse.enableAutoCompleteOnAS == true
        // Becomes null when the response has no tab snippet, which makes hasTabSnippetActive
        // false.
        baseTabSnippet = searchResponse.tabData?.tabSnippet?.snippetData as? BaseTabSnippet
        searchResponse.searchBarData?.let { searchBarData.value = it }
        scrollToTopConfigData.value = searchResponse.scrollToTopConfig
        searchResponse.headerSnippets?.bgColor?.let { pageBgColorLD.value = it }
        // The first entry whose lowercased type equals REFRESH_ERROR_CONFIG is used. Its data must
        // be a RefreshErrorConfig, or the value becomes null.
        refreshErrorConfig = searchResponse.pageConfig?.ncvStates
            ?.firstOrNull { it?.type?.lowercase() == NoContentViewConfig.REFRESH_ERROR_CONFIG }?.data as? RefreshErrorConfig
    }

    /** The applied common filters follow the filter info of each response. */
    fun updateCommonFilterList(filterInfo: SearchData.FilterInfo?) {
        // Null filter info leaves both the filters and the count unchanged.
        filterInfo ?: return
        updateSearchResponseFilterData(filterInfo)
        currentAppliedFiltersCountLD.value = getCurrentlyAppliedFilters().size
    }

    /**
     * The curator gets the current filter info, the tab snippet data and the tooltips; anything it
     * returns that is not UniversalRvData is dropped.
     */
    fun buildRvData(searchResponse: SearchAPIResponse?, results: List<SnippetResponseData>?): List<UniversalRvData> =
        curator.curateWithTooltips(
            results,
            getCurrentFilterInfo(),
            searchResponse?.tabData?.tabSnippet?.snippetData,
            tooltipDataList = searchResponse?.tooltips
        ).filterIsInstance<UniversalRvData>()

    /**
     * Unknown ids and snippets without isExpanded count as collapsed.
     */
    fun isExpanded(snippetId: String?): Boolean = expandCollapseSnippetMap[snippetId]?.layoutData?.isExpanded ?: false

    /** The first collapsedCount items, or all of them when no count is set. */
    fun getCollapsedData(snippetId: String?): List<UniversalRvData>? {
        val snippet = expandCollapseSnippetMap[snippetId] ?: return null
        val items = (snippet.snippetData as? SnippetItemListResponse<*>)?.itemList?.filterIsInstance<UniversalRvData>() ?: return null
        // For example, collapsedCount 3 over 5 items gives items 0 to 2, while a count of 8 is
        // capped at 5 and gives all five.
        return items.subList(0, (snippet.layoutData?.collapsedCount ?: items.size).coerceAtMost(items.size))
    }

    /** The items after the collapsed ones; null when nothing is hidden. */
    fun getExpandedData(snippetId: String?): List<UniversalRvData>? {
        val snippet = expandCollapseSnippetMap[snippetId] ?: return null
        val items = (snippet.snippetData as? SnippetItemListResponse<*>)?.itemList?.filterIsInstance<UniversalRvData>() ?: return null
        val collapsedCount = snippet.layoutData?.collapsedCount ?: return null
        // For example, collapsedCount 3 over 5 items gives items 3 and 4; a count of 5 or more
        // gives null.
        return if (collapsedCount < items.size) items.subList(collapsedCount, items.size) else null
    }

    /** A payload rebinds the row that carries the same id. */
    fun shouldUpdateItem(data: UniversalRvData, payload: Any): Boolean =
        data is Identifiable && payload is Identifiable && data.id != null && data.id == payload.id

    /** Runs once the screen's delay is over; the screen then shows the held item. */
    fun triggerShowItemWithDelay() {
        itemToAddWithDelayLD.postValue(true)
    }

    fun handleAddBounceBackSnippetAction(addBounceBackSnippetActionData: AddBounceBackSnippetActionData?) {
        addBounceBackSnippetAction = addBounceBackSnippetActionData
    }

    fun handleScrollToBounceBackSnippetAction(scrollToBounceBackSnippetActionData: ScrollToBounceBackSnippetActionData?) {
        scrollToBounceBackSnippetAction = scrollToBounceBackSnippetActionData
    }

    fun handleRemoveBounceBackSnippetAction(removeBounceBackSnippetActionData: RemoveBounceBackSnippetActionData?) {
        removeBounceBackSnippetAction = removeBounceBackSnippetActionData
    }

    /** Loads the stories of a tapped story snippet; the screen opens them from [zStories]. */
    @Suppress("UNCHECKED_CAST")
    fun onUpdateStoryState(storyData: V2ImageTextSnippetDataType17) {
        // Only an ApiCallActionData click action supplies a url; otherwise the fetch gets a null
        // url and null data.
        val apiData = storyData.clickAction?.actionData as? ApiCallActionData
        // The result is set in viewModelScope; a result that is not a stories Resource becomes an
        // error.
        viewModelScope.launch {
            zStories.value = fetcher.fetchStoriesData(apiData?.url, apiData) as? Resource<ZStoriesResponseData>
                ?: Resource.error()
        }
    }

    /** The bookmark's api call goes out with the restaurant of the toggled card. */
    fun triggerBookmarkSuccessAction(card: RightToggleButtonSnippetData?, data: ActionItemData?) {
        val apiCall = data?.actionData as? ApiCallActionData
        // The card's restaurant payload replaces the post body, and the old body stays when there
        // is no payload. The action data itself is changed before the click is handled.
        apiCall?.postBody = card?.restaurantPayload ?: apiCall?.postBody
        handleClickActionEvent(data)
    }

    fun trackExpandCollapse(isExpanded: Boolean, tag: String?, identifier: String?) {
        // Without an identifier, nothing is stored and no event is sent.
        if (identifier == null) return
        // Records the new state so that isExpanded answers from it. An identifier that is not in
        // the map still sends the event.
        expandCollapseSnippetMap[identifier]?.layoutData?.isExpanded = isExpanded
        Jumbo.sendEvent(
            EventRecord.builder().apply {
                eventName = "ListingsSnippetViewMoreTapped"
                var1 = tag ?: ""
                var2 = identifier
                // var3 is the collapsedCount, or "0" when it is unknown; var4 is "1" for expand
                // and "0" for collapse.
                var3 = (expandCollapseSnippetMap[identifier]?.layoutData?.collapsedCount ?: 0).toString()
                var4 = if (isExpanded) "1" else "0"
            }.build()
        )
    }

    /** Actions that change the page itself go to the screen; the rest to the interaction provider. */
    override fun handleClickAction(clickAction: ActionItemData?) {
        // The screen may already be gone; page actions are then dropped rather than passed on to
        // the provider.
        val communicator = communicatorRef.get()
        when (val actionData = clickAction?.actionData) {
            is RemoveSnippetItemActionData -> communicator?.handleRemoveSnippetItem(actionData)
            is UpdateSnippetActionData -> communicator?.handleUpdateSnippet(actionData)
            is ZStoriesPiggybackWrapper -> communicator?.openStoriesPiggyback(actionData)
            else -> snippetInteractionProvider.handleClickAction(clickAction)
        }
    }

    override fun onTabSnippetItemClicked(baseTabSnippetData: BaseTabSnippet, item: BaseTabSnippetItem?, position: Int?) {
        // The tapped tab becomes the active one before the screen is told, so its id goes out as
        // requestTab on the reload.
        baseTabSnippet = baseTabSnippetData
        UIKitTrackingDispatcher.dispatchAllTrackingData(item as? ClickTrackable, "tap", null, null, null)
        // isSearchV18 is true only for page type "v18".
        communicatorRef.get()?.onTabSnippetSelected(
            baseTabSnippetData, searchKeyword, false, true, initModel?.pageConfig?.pageType == "v18", null
        )
    }

    override fun onTabSnippetItemUnSelected(baseTabSnippetData: BaseTabSnippet, item: BaseTabSnippetItem?) =
        snippetInteractionProvider.onTabSnippetItemUnSelected(baseTabSnippetData, item)

    override fun showTooltip(tooltipData: TooltipActionData, position: Int, view: View?) =
        snippetInteractionProvider.showTooltip(tooltipData, position, view)

    override fun onTabLayoutScrolled(position: Int) = snippetInteractionProvider.onTabLayoutScrolled(position)

    override fun onBottomSheetPillClicked(filterDialogObject: SearchData.FilterDialogObject) = openFilterDialog(null)

    /**
     * Filter button and pill taps go through handleClickAction, so page actions still reach the
     * screen.
     */
    override fun onFilterButtonClicked(buttonState: FilterObject.FilterButtonState?, actionItemData: ActionItemData?) =
        handleClickAction(actionItemData)

    /**
     * Only tracks the tap.
     */
    override fun onFilterPillClicked(filterId: String?, trackable: ClickTrackable?) {
        UIKitTrackingDispatcher.dispatchAllTrackingData(trackable, "tap", null, null, null)
    }

    override fun onPillClickListener(actionItemData: ActionItemData?, filterItem: FilterObject.FilterItem) =
        handleClickAction(actionItemData)

    /**
     * Rails that are not a HorizontalListContainer are not reported.
     */
    override fun onHorizontalRailImpression(horizontalListRVModel: HorizontalRvData, view: View?) {
        (horizontalListRVModel as? HorizontalListContainer)?.let { snippetInteractionProvider.onHorizontalRailImpression(it, view) }
    }

    /**
     * For other rail types the cast gives null, and the provider receives that null.
     */
    override fun onHorizontalRVItemInteraction(type: String?, data: HorizontalRvData?) =
        snippetInteractionProvider.onHorizontalRVItemInteraction(type, data as? HorizontalListContainer)

    /**
     * The type-59 callbacks go straight to the provider, unchanged.
     */
    override fun onV2ImageTextSnippetDataType59Clicked(data: V2ImageTextSnippetDataType59?) =
        snippetInteractionProvider.onV2ImageTextSnippetDataType59Clicked(data)

    override fun onV2ImageTextSnippetDataType59RightButtonClicked(data: V2ImageTextSnippetDataType59?) =
        snippetInteractionProvider.onV2ImageTextSnippetDataType59RightButtonClicked(data)

    override fun onV2ImageTextSnippetDataType59RightIcon1Clicked(data: V2ImageTextSnippetDataType59?) =
        snippetInteractionProvider.onV2ImageTextSnippetDataType59RightIcon1Clicked(data)

    override fun onV2ImageTextSnippetDataType59RightIcon2Clicked(data: V2ImageTextSnippetDataType59?) =
        snippetInteractionProvider.onV2ImageTextSnippetDataType59RightIcon2Clicked(data)
}
