/*
 * Keeps the dining search page's state and loads its results. Every refresh goes through
 * getInitialData, which resets the inherited postback and previous-search params and then calls
 * fetchResults. fetchResults posts loading, builds a request from the current keyword, the
 * inherited filter params and initModel, and on success stores the response, passes its params and
 * filter info to the inherited filter state and posts the built rows. Snippet click callbacks all
 * end in clickActionLD. Collapsible sections keep their two row lists and their expanded flag in
 * maps keyed by snippet id.
 */
package com.zomato.dining.search.viewmodels

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.search.data.AutoSuggestionStateProviderData
import com.zomato.commons.network.Resource
import com.zomato.dining.commons.ui.CommonsRvBuilder
import com.zomato.dining.search.SearchResultsSource
import com.zomato.dining.search.data.DiningSearchAPIResponse
import com.zomato.dining.search.source.DiningSearchSource
import com.zomato.dining.search.view.DiningSearchV14Activity
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppEvent

/**
 * Holds the state of the dining search page: the result list, billboard, search bar and header
 * config, and the expanded/collapsed rows of collapsible sections. Results come from [source].
 */
class DiningSearchViewModel(
    private val source: SearchResultsSource,
    val initModel: DiningSearchV14Activity.InitModel?
) : DiningFilterVM(), com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextActionListener,
    com.zomato.android.zcommons.dateRangePicker.interfaces.DateRangePickerListener {

    class BillboardState(val billboardInfo: SearchData.BillBoardInfo? = null)

    /**
     * Builds this view model whatever class is asked for; the cast is unchecked, so it only suits
     * DiningSearchViewModel.
     */
    class Factory(
        private val source: SearchResultsSource,
        private val initModel: DiningSearchV14Activity.InitModel?
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            DiningSearchViewModel(source, initModel) as T
    }

    /**
     * Goes loading, then success or error; postValue keeps only the latest value until the main
     * thread runs, so quick successive posts may reach observers as one.
     */
    val searchResultLD = MutableLiveData<Resource<List<UniversalRvData>>>()
    val billboardLD = MutableLiveData<BillboardState?>()
    val searchBarLD = MutableLiveData<SearchBarData?>()
    /** Expanded/collapsed styling of the search bar's container, for screens that restyle it on scroll. */
    val searchBarContainerData = MutableLiveData<com.zomato.dining.search.data.SearchBarContainerData?>()
    val headerDataLD = MutableLiveData<AutoSuggestionStateProviderData?>()
    val clickActionLD = MutableLiveData<ActionItemData?>()
    val showItemLD = MutableLiveData<Boolean>()
    /** Restaurant id and the success action of a bookmark, for the screen to run. */
    val triggerBookmarkSuccessActionLiveData = MutableLiveData<Pair<String, ActionItemData?>>()

    /** Modal selections of the filter pills, by pill key; read by the sticky header. */
    val modalMap = HashMap<String, String>()

    var searchID: String? = null
    /** Type of the latest request, so the screen can show the matching loading state. */
    var requestType: RequestType = RequestType.INITIAL
    /**
     * Starts from initModel's keyword and is read by each request fetchResults builds.
     */
    var searchKeyword: String? = initModel?.searchKeyword
    var enableAutoCompleteFlag: Boolean = false
    /**
     * Last response given to updateSearchData, null if that call got null.
     */
    var lastSearchResponse: DiningSearchAPIResponse? = null

    /**
     * Written only by trackExpandCollapse.
     */
    private val expandedStateMap = HashMap<String, Boolean>()
    private val collapsedDataMap = HashMap<String, List<UniversalRvData>>()
    private val expandedDataMap = HashMap<String, List<UniversalRvData>>()

    /**
     * Runs after the property initializers above and passes each non-null part of initModel to the
     * inherited filter state before any fetch can be made.
     */
    init {
        initModel?.queryParams?.let { setCustomQueryParams(it) }
        initModel?.deeplinkQueryParams?.let { setDeeplinkQueryParams(it) }
        initModel?.filterInfo?.let { setStrippedFilterInfo(it) }
        initModel?.postBodyParams?.let { updatePostBodyParams(it) }
    }

    /**
     * The resets run before fetchResults because the request it builds reads those params at call
     * time.
     */
    fun getInitialData(requestType: RequestType = RequestType.INITIAL) {
        resetPostBackParams()
        resetPreviousSearchParams()
        fetchResults(requestType, false)
    }

    fun onPullToRefresh() = getInitialData(RequestType.PULL_TO_REFRESH)

    override fun refreshWithAppliedFilters() = getInitialData(RequestType.FILTERS)

    /**
     * With applied filters null or empty the page reloads as INITIAL, otherwise as FILTERS.
     */
    fun refreshWithAppliedFilterOrGetInitalData() {
        if (currentlyAppliedFilters.isNullOrEmpty()) getInitialData() else refreshWithAppliedFilters()
    }

    fun refreshPageWithTabAndFilter(isAfterApplyingFilter: Boolean) =
        getInitialData(if (isAfterApplyingFilter) RequestType.FILTERS else RequestType.TAB_REFRESH)

    fun triggerShowItemWithDelay() {
        showItemLD.postValue(true)
    }

    /**
     * requestType is stored before loading is posted, so an observer of the loading state reads
     * the matching type; searchType falls back to GENERIC when initModel or its type is null.
     */
    private fun fetchResults(requestType: RequestType, loadMore: Boolean) {
        this.requestType = requestType
        searchResultLD.postValue(Resource.loading())
        val request = SearchResultsSource.SearchResultsAPIRequestData(
            searchKeyword = searchKeyword,
            postBackParams = postBackParams,
            postBackParamsV2 = postBackParamsV2,
            previousSearchParams = previousSearchParams,
            previousSearchParamsV2 = previousSearchParamsV2,
            loadMore = loadMore,
            queryMap = postBodyMap,
            searchResultType = initModel?.searchType ?: com.zomato.dining.search.data.DiningSearchResultType.GENERIC,
            requestType = requestType,
            postBodyParams = postBodyParams,
            apiData = initModel?.apiData,
            searchPageTrackingData = initModel?.searchPageTrackingData
        )
        // On success the response's previous-search params go to updatePostBackParams first, then
        // the filter info is applied, and only then is the list posted.
        source.fetchSearchResults(request, object : DiningSearchSource.SearchResultCallback {
            override fun onSuccess(data: DiningSearchAPIResponse) {
                updateSearchData(data)
                updateCommonFilterList(data.filterInfo)
                val results = ArrayList(data.results.orEmpty())
                val list = buildResultList(data, results)
                // Rows that build to an empty list are posted as an error with no message, like a
                // failed call.
                searchResultLD.postValue(if (list.isNotEmpty()) Resource.success(list) else Resource.error())
            }

            override fun onFailure(throwable: Throwable?) {
                searchResultLD.postValue(Resource.error(throwable?.message))
            }
        })
    }

    fun updateSearchData(searchResponse: DiningSearchAPIResponse?) {
        lastSearchResponse = searchResponse
        updatePostBackParams(
            searchResponse?.previousSearchParams,
            searchResponse?.previousSearchParamsV2,
            false
        )
    }

    /**
     * A null filterInfo leaves the inherited filter data untouched.
     */
    fun updateCommonFilterList(filterInfo: SearchData.FilterInfo?) {
        filterInfo?.let { updateSearchResponseFilterData(it) }
    }

    /**
     * Falls back to the response's own results only when results is null; fetchResults always
     * passes a non-null copy, so an empty copy stays empty.
     */
    fun buildResultList(
        searchResponse: DiningSearchAPIResponse?,
        results: List<SnippetResponseData>?
    ): List<UniversalRvData> = CommonsRvBuilder.buildRvDataList(results ?: searchResponse?.results)

    /**
     * The applied filters go into a new HashSet, so later changes to the applied set do not reach
     * the returned object.
     */
    fun createStrippedFilter(): SearchData.StrippedFilterInfo =
        SearchData.StrippedFilterInfo(currentFilterListKet, HashSet(currentlyAppliedFilters))

    /** An item is updated when the payload is that item or carries the same id. */
    fun shouldUpdateItem(data: UniversalRvData, payload: Any): Boolean {
        // Example: a payload equal to the item matches at once; items that both carry id "7"
        // match; an item without an id never matches, even a payload that also lacks one.
        if (data == payload) return true
        val id = (data as? Identifiable)?.id ?: return false
        return id == (payload as? Identifiable)?.id
    }

    fun onFilterPillClicked(modalKey: String?, filterButtonState: FilterObject.FilterButtonState?) {
        openFilterDialog(modalKey)
    }

    /**
     * Null actions are dropped here, so clickActionLD only receives non-null values.
     */
    fun dispatchClickAction(actionItemData: ActionItemData?) {
        actionItemData?.let { clickActionLD.postValue(it) }
    }

    fun handleClickActionEvent(actionItemData: ActionItemData?, sourceView: View? = null) =
        dispatchClickAction(actionItemData)

    override fun onImageTextType30Click(data: com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30?) =
        dispatchClickAction(data?.clickAction)

    /**
     * Null data or a missing right button posts nothing.
     */
    override fun onImageTextType30RightButtonClick(data: com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30?) =
        dispatchClickAction(data?.rightButton?.clickAction)

    /**
     * Only an explicit true counts, so ids never tracked read as collapsed.
     */
    fun isExpanded(snippetId: String): Boolean = expandedStateMap[snippetId] == true

    fun getCollapsedData(snippetId: String): List<UniversalRvData>? = collapsedDataMap[snippetId]

    fun getExpandedData(snippetId: String): List<UniversalRvData>? = expandedDataMap[snippetId]

    /**
     * Overwrites both lists for the id and leaves its expanded flag as it was.
     */
    fun setCollapsibleData(snippetId: String, collapsed: List<UniversalRvData>, expanded: List<UniversalRvData>) {
        collapsedDataMap[snippetId] = collapsed
        expandedDataMap[snippetId] = expanded
    }

    /** Records the new state of the section and sends it as an event. */
    fun trackExpandCollapse(isExpanded: Boolean, trackingData: Any?, snippetId: String) {
        // The flag is stored before the event is sent, so isExpanded already reflects the new
        // state when the event goes out.
        expandedStateMap[snippetId] = isExpanded
        Jumbo.sendEvent(
            AppEvent.Builder().apply {
                // var1 carries the section's snippet id and var2 the searchID, which stays null
                // until something sets it.
                eventName = if (isExpanded) "SearchSectionExpanded" else "SearchSectionCollapsed"
                var1 = snippetId
                var2 = searchID
            }.build()
        )
    }
}
