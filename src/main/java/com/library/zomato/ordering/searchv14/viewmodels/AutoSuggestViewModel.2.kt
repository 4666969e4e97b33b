package com.library.zomato.ordering.searchv14.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.searchv14.data.AutoSuggestAPIResponse
import com.library.zomato.ordering.searchv14.data.SearchBlankStateAPIResponse
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.library.zomato.ordering.searchv14.source.SearchDataSource
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.searchv14.tracking.AutoSuggestionTracker
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.filters.viewmodels.BaseSearchFilterViewModel
import com.zomato.android.zcommons.genericlisting.utils.ListingCurator
import com.zomato.android.zcommons.search.data.ASAditionalInfo
import com.zomato.android.zcommons.search.data.AutoSuggestData
import com.zomato.android.zcommons.search.data.AutoSuggestFooterData
import com.zomato.android.zcommons.search.data.AutoSuggestionStateProviderData
import com.zomato.android.zcommons.search.data.OpenSearchClickActionData
import com.zomato.android.zcommons.search.data.ResultPreFetchConfig
import com.zomato.android.zcommons.search.data.SearchAutoCompleteData
import com.zomato.android.zcommons.search.data.SearchActionListener
import com.zomato.android.zcommons.search.data.SearchTabData
import com.zomato.android.zcommons.search.data.Version
import com.zomato.android.zcommons.search.db.RecentSearchesDB
import com.zomato.android.zcommons.search.viewholders.AutoSuggestActionListener
import com.zomato.android.zcommons.utils.ApiCallUtils
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback
import com.zomato.dining.search.AutoSuggestionPageSource
import com.zomato.ui.atomiclib.data.action.ApiActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import kotlin.reflect.q
import kotlinx.coroutines.launch

class AutoSuggestViewModel(
    private val autoSuggestRepo: SearchDataSource,
    private val curator: ListingCurator<List<AutoSuggestData.TypeData>>,
    private val interaction: SearchActionListener?
) : BaseSearchFilterViewModel(),
    AutoSuggestActionListener,
    BaseSnippetInteractionProvider,
    ResourceCallback<AutoSuggestAPIResponse>,
    SearchFilterTrackingProvider {


    private var autoCorrectPostBodyParamsMap: HashMap<String, String>? = null
    private lateinit var recentSearchesDB: RecentSearchesDB

    private var _autoSuggestionDataProvider: AutoSuggestionStateProviderData? = null

    val _blankStateNetworkDataProvider = MutableLiveData<Resource<List<UniversalRvData>>>()

    private val _recentSearchDataProvider = MutableLiveData<List<UniversalRvData>>()

    private val _autoCompleteTextLiveData = MutableLiveData<SearchAutoCompleteData>()

    private val _autoSuggestDataProvider = MutableLiveData<Resource<List<UniversalRvData>>>()

    private val _autoSuggestFooterDataProvider = MutableLiveData<AutoSuggestFooterData>()

    private val _pillsDataProvider = MutableLiveData<HorizontalListContainer>()

    private val _preFetchConfigLiveData = MutableLiveData<ResultPreFetchConfig>()

    private var triggerSource: AutoSuggestionPageSource? = null


    /**
     * Read before any fetch has assigned it, this throws UninitializedPropertyAccessException.
     */
    lateinit var autoSuggestionRequestType: RequestType
        private set

    private var customQueryParamsMap: HashMap<String, String>? = null

    private var blankStatePills: HorizontalListContainer? = null

    private var currentTab: String? = null

    /**
     * SEARCH_ID and IS_MAP hold the key names used in createPostBodyMap and must be assigned
     * before that is called.
     */
    private lateinit var SEARCH_ID: String
    private lateinit var IS_MAP: String

    private val tabsDataLD = SingleLiveEvent<BaseTabSnippet>()


    private val updateShimmerStatusLD = MutableLiveData<Boolean>()

    private val searchTabDataLD = SingleLiveEvent<SearchTabData>()

    fun addRecentSearchToDB(
        deeplink: String,
        recentSearchData: AutoSuggestData.RecentSearchData
    ) {
        // A negative city id skips the insert entirely; a missing uid is stored as 0.
        val cityID = LocationHelper.getCityId()
        if (cityID >= 0) {
            val uid: Int = BasePreferencesManager.getInt("uid", 0)
            viewModelScope.launch {
                // Missing title, icon or tracking fields are stored as empty strings, and only the
                // first tracking entry is kept.
                val id: Int = recentSearchesDB.recentSearchDao().insertRecentSearch(
                    recentSearchData.title?.text.orEmpty(),
                    deeplink,
                    cityID,
                    uid,
                    recentSearchData.title?.prefixIcon?.code.orEmpty(),
                    recentSearchData.trackingDataList?.getOrNull(0)?.tableName.orEmpty(),
                    recentSearchData.trackingDataList?.getOrNull(0)?.commonPayload.orEmpty()
                )
                // The list is reloaded only when the DAO reports a non-negative id for the insert.
                if (id >= 0) {
                    getRecentSearches()
                }
            }
        }
    }

    /**
     * Filters and pills come from the blank-state response only while no auto-suggest result has
     * been published, so a late blank-state reply cannot overwrite filters already in use for a
     * typed query. Tabs, prefetch config and results are applied every time.
     */
    fun handleBlankStateResponse(response: SearchBlankStateAPIResponse) {
        if (_autoSuggestDataProvider.value == null) {
            val filterInfo = response.filterInfo
            setFilterInfo(filterInfo)
            setCustomQueryParams(customQueryParamsMap)
            _pillsDataProvider.value =
                SearchResultCurator.buildRailPills(filterInfo)
            // Keeps its own copy of the pills built from the same filter info, separate from the
            // value published to observers.
            blankStatePills =
                SearchResultCurator.buildRailPills(response.filterInfo)

        }
        updateTabData(response.tabData)
        _preFetchConfigLiveData.value = response.prefetchConfig
        // A null results list leaves the previous blank-state data in place instead of publishing
        // an empty success.
        response.results?.let {
            _blankStateNetworkDataProvider.value =
                Resource.success(curator.curate(it, ASAditionalInfo(Version.LITE, null, null)))
        }
    }


    /**
     * The primary click action is dispatched even when data is null; tracking also runs with a
     * null payload in that case.
     */
    override fun autoSuggestActionButtonCardButtonClicked(data: ButtonData?) {
        dispatchClickAction(data?.clickAction)
        data?.let { d ->
            d.secondaryClickActions?.let { secondaryClickActions ->
                // Reading the communicator fails fast when it has not been set up yet
                q.s
                secondaryClickActions.forEach { item ->
                    val actionData = item.actionData
                    // Only secondary actions of type ApiCallActionData fire a call; other action
                    // types are ignored here.
                    if (actionData is ApiCallActionData) {
                        ApiCallUtils.fireApiCall(actionData.url, actionData.postParams)
                    }
                }
            }
        }
        AutoSuggestionTracker.trackButtonClick(
            triggerSource,
            data?.trackingDataList?.let { ListUtils2.getSafely(0, it) })
    }
    
    /**
     * searchTabDataLD is posted even for null, while tabsDataLD is only set when both resultTabId
     * and tabSnippet are present, or cleared on null; a partial tab payload leaves the current tab
     * unchanged.
     */
    fun updateTabData(data: SearchTabData?) {
        searchTabDataLD.postValue(data)
        if (data == null)
            tabsDataLD.value = null
        else if (data.resultTabId != null && data.tabSnippet != null) {
            // A snippet whose data is not a BaseTabSnippet publishes null, yet currentTab still
            // moves to the new id.
            tabsDataLD.value = data.tabSnippet?.snippetData as? BaseTabSnippet
            currentTab = data.resultTabId
        }
    }

    fun cancelAutoCompletePreviousCall() {
        autoSuggestRepo.cancelAutoCompleteCall()
    }

    fun cancelPreviousCall() {
        autoSuggestRepo.cancelCall()
    }

    fun cancelSearchCatalogPreviousCall() {
        autoSuggestRepo.cancelSearchCatalogCall()
    }

    fun clearRecentRearches() {
        viewModelScope.launch {
            // Clears only the rows for the current uid, then publishes null rather than an empty
            // list, so observers must handle null.
            recentSearchesDB.recentSearchDao().clearRecentSearches(BasePreferencesManager.getInt("uid", 0))
            _recentSearchDataProvider.value = null
        }
    }

    /**
     * Later puts win, so keys from autoCorrectPostBodyParamsMap override the search id, map flag
     * and postback params if they share a name.
     */
    fun createPostBodyMap(): Map<String, *> {
        val postBody = getPostBodyMap()
        postBody[SEARCH_ID] = interaction?.keywordText
        postBody[IS_MAP] = interaction?.isSearchEnabled
        postBody["postback_params"] = getPostBackParams()
        autoCorrectPostBodyParamsMap?.let { postBody.putAll(it) }
        return postBody
    }

    fun getAutoCompleteTextLiveData(): MutableLiveData<SearchAutoCompleteData> = _autoCompleteTextLiveData
    fun getAutoSuggestDataProvider(): MutableLiveData<Resource<List<UniversalRvData>>> =
        _autoSuggestDataProvider

    fun getAutoSuggestFooterDataProvider(): MutableLiveData<AutoSuggestFooterData> {
        return _autoSuggestFooterDataProvider
    }

    fun getAutoSuggestionDataWithAppliedFilters() {
        // The request type is set before the fetch so the response handler can tell a filter
        // refresh from a load-more.
        autoSuggestionRequestType = RequestType.FILTERS
        getAutoSuggestData()
    }

    /**
     * Paging prefers the auto-suggest results; the catalog is paged only once those report no more
     * items.
     */
    fun getAutoSuggestionLoadMoreData() {
        if (getHasMore()) {
            autoSuggestionRequestType = RequestType.LOAD_MORE
            getAutoSuggestData()
        } else if (hasMoreInCatalog()) {
            fetchSearchCatalog(RequestType.LOAD_MORE)
        }
    }

    fun getBlankStateCatalogData() {
        fetchSearchCatalog(RequestType.INITIAL)
    }

    /**
     * Runs the catalog fetch first in every case, then either uses the supplied response or picks
     * a blank-state source; with no state provider data the choice falls to DEFAULT.
     */
    fun getBlankStateData(response: SearchBlankStateAPIResponse?) {
        getBlankStateCatalogData()
        response?.let {
            handleBlankStateResponse(it)
        } ?: run {
            val requestType: AUTO_SUGGESTION_BLANK_STATE_TYPE =
                _autoSuggestionDataProvider?.let {
                    val blankApi = findSearchApiData("blank_state_api") as ApiActionData?
                    return@let when {
                        blankApi?.url?.isNotEmpty() == true -> AUTO_SUGGESTION_BLANK_STATE_TYPE.PREFETCHED_API
                        (findRightIconByClass(OpenSearchClickActionData::class)
                            ?.clickAction?.actionData as? OpenSearchClickActionData)
                            ?.defaultItems != null -> AUTO_SUGGESTION_BLANK_STATE_TYPE.PREFETCHED_SNIPPETS
                        (findRightIconByClass(OpenSearchClickActionData::class)
                            ?.clickAction?.actionData as? OpenSearchClickActionData) == null
                        -> AUTO_SUGGESTION_BLANK_STATE_TYPE.DEFAULT
                        else -> AUTO_SUGGESTION_BLANK_STATE_TYPE.NO_ACTION
                    }
                } ?: kotlin.run { AUTO_SUGGESTION_BLANK_STATE_TYPE.DEFAULT }
            // PREFETCHED_API and DEFAULT both call the repo with whatever "blank_state_api" entry
            // exists, which is null under DEFAULT; the shimmer is turned on before the call so the
            // UI shows loading until the callback arrives.
            when (requestType) {
                AUTO_SUGGESTION_BLANK_STATE_TYPE.PREFETCHED_API,
                AUTO_SUGGESTION_BLANK_STATE_TYPE.DEFAULT -> {
                    val blankStateApi = findSearchApiData("blank_state_api")
                    updateShimmerStatusLD.value = true
                    autoSuggestRepo.fetchBlankStateData(
                        createPostBodyMap(),
                        ResourceCallbackImpl(this),
                        blankStateApi
                    )
                }
                // An empty defaultItems list publishes nothing, so the blank state keeps its
                // previous value and the shimmer flag is left as it was.
                AUTO_SUGGESTION_BLANK_STATE_TYPE.PREFETCHED_SNIPPETS -> {
                    (findRightIconByClass(OpenSearchClickActionData::class)
                        ?.clickAction?.actionData as? OpenSearchClickActionData)
                        ?.defaultItems
                        ?.takeIf { it.isNotEmpty() }
                        ?.let {
                        _blankStateNetworkDataProvider.value =
                            Resource.success(SearchResultCurator.curateSnippets(
                                it
                            ))
                    }
                }
                // No request is made here, so the shimmer is switched off directly; otherwise it
                // could stay on with nothing to clear it.
                AUTO_SUGGESTION_BLANK_STATE_TYPE.NO_ACTION -> {
                    updateShimmerStatusLD.value = false
                }
            }
        }
    }

}
