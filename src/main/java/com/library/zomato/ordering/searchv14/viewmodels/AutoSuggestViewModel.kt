package com.library.zomato.ordering.searchv14.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.searchv14.data.AutoSuggestAPIResponse
import com.library.zomato.ordering.searchv14.data.AutoSuggestCachedResponse
import com.library.zomato.ordering.searchv14.data.SearchCatalogResponse
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.library.zomato.ordering.searchv14.source.SearchDataSource
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.viewmodels.BaseSearchFilterViewModel
import com.zomato.android.zcommons.genericlisting.utils.SnippetCurator
import com.zomato.android.zcommons.search.data.ASAditionalInfo
import com.zomato.android.zcommons.search.data.AutoSuggestData
import com.zomato.android.zcommons.search.data.AutoSuggestFooterData
import com.zomato.android.zcommons.search.data.AutoSuggestionStateProviderData
import com.zomato.android.zcommons.search.data.BaseAPIData
import com.zomato.android.zcommons.search.data.NavigationIconData
import com.zomato.android.zcommons.search.data.OpenSearchClickActionData
import com.zomato.android.zcommons.search.data.ResultPreFetchConfig
import com.zomato.android.zcommons.search.data.SearchActionListener
import com.zomato.android.zcommons.search.data.SearchAutoCompleteData
import com.zomato.android.zcommons.search.data.SearchTabData
import com.zomato.android.zcommons.search.data.Version
import com.zomato.android.zcommons.search.db.RecentSearchesDB
import com.zomato.android.zcommons.search.renderers.RecommendedSearchViewRenderer
import com.zomato.android.zcommons.search.viewholders.AutoSuggestActionListener
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.ItemSeparatorInfo
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutDataType1
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.dining.search.AutoSuggestionPageSource
import kotlin.reflect.KClass
import kotlin.reflect.q

class AutoSuggestViewModel(
    private val autoSuggestRepo: SearchDataSource,
    private val curator: SnippetCurator<List<AutoSuggestData.TypeData>>,
    private val interaction: SearchActionListener? = null,
    private val snippetInteractionProvider: BaseSnippetInteractionProvider,
    private val recentSearchesDB: RecentSearchesDB
) : BaseSearchFilterViewModel(), AutoSuggestActionListener, BaseSnippetInteractionProvider,
    ResourceCallback<AutoSuggestAPIResponse>, SearchFilterTrackingProvider {

    private var _autoSuggestionDataProvider: AutoSuggestionStateProviderData? = null
    private lateinit var _preFetchConfigLiveData: MutableLiveData<ResultPreFetchConfig>

    private var customQueryParamsMap: HashMap<String, String>? = null
    private var autoCompleteEnabled: Boolean? = null

    private lateinit var catalogRequestType: RequestType
    private var catalogPostbackParams: String? = null
    private var catalogLoadMoreKey: String? = null
    private var catalogHasMore = false

    private var currentTab: String? = null

    private var shouldFooterStick: Boolean = false

    // Network data
    private lateinit var _autoCompleteTextLiveData: MutableLiveData<SearchAutoCompleteData>
    private lateinit var _recentSearchDataProvider: MutableLiveData<List<UniversalRvData>>
    private lateinit var _autoSuggestDataProvider: MutableLiveData<Resource<List<UniversalRvData>>>
    internal lateinit var _blankStateNetworkDataProvider: MutableLiveData<Resource<List<UniversalRvData>>>
    private lateinit var _autoSuggestFooterDataProvider: MutableLiveData<AutoSuggestFooterData>
    private lateinit var _pillsDataProvider: MutableLiveData<HorizontalListContainer>
    private lateinit var _catalogDataProvider: MutableLiveData<Resource<List<UniversalRvData>>>

    // Accumulator Data
    private lateinit var _mBlankStateDataProvider: MediatorLiveData<Resource<List<UniversalRvData>>>

    private var blankStatePills: HorizontalListContainer? = null

    internal var triggerSource: AutoSuggestionPageSource? = null

    private lateinit var autoSuggestionRequestType: RequestType

    private lateinit var searchQuery: String

    private var autoCorrectPostBodyParamsMap: HashMap<String, String>? = null

    private lateinit var filterSelectionType: FilterObject.SelectionType

    private lateinit var cacheFilteredResponsesMap: Map<String, AutoSuggestCachedResponse>

    private lateinit var SEARCH_ID: String

    private lateinit var IS_MAP: String

    private lateinit var LOAD_MORE_KEY: String

    private val tabsDataLD = SingleLiveEvent<BaseTabSnippet>()

    private val updateShimmerStatusLD = MutableLiveData<Boolean>()

    private val searchTabDataLD = SingleLiveEvent<SearchTabData>()

    private val removeItemFromAutoSuggestAdapter = MutableLiveData<Event2<ItemSeparatorInfo>>()

    private fun refreshBlankState(
            dbData: List<UniversalRvData>?
    ) = run {
        // Reuses the last network blank-state data, so a database change redraws the blank state
        // without a new request.
        mergeBlankStateItems(dbData, _blankStateNetworkDataProvider.value?.data)
    }

    // Returns true when the given recommended searches differ from the ones currently shown
    private fun compareRecentSearchDataItems(
            items: List<AutoSuggestData.RecommendedSearchDataItem>?
    ): Boolean {
        // With nothing shown yet, any new list counts as different.
        if (_recentSearchDataProvider.value == null) return true
        val currentData = _recentSearchDataProvider.value
        // Only a list whose first entry is a recommended-search block is compared; any other
        // current content reports no difference.
        if (!currentData.isNullOrEmpty() && currentData[0] is RecommendedSearchViewRenderer.Data) {
            val currentItems = (currentData[0] as RecommendedSearchViewRenderer.Data).data?.items
            // A null list on either side or a change in size counts as different without comparing
            // items.
            if (currentItems == null || items == null || currentItems.size != items.size) return true
            for (i in currentItems.indices) {
                val currentText = currentItems[i].recentSearchData?.title?.text
                val newText = items[i].recentSearchData?.title?.text
                // The title text comparison is case-sensitive.
                if (!currentText.equals(newText, ignoreCase = false)) return true
                val currentAction = currentItems[i].clickAction?.actionData as String
                val newAction = items[i].clickAction?.actionData as String
                // Items are compared pairwise by position, so the same items in a new order count
                // as different.
                if (currentAction != newAction) return true
            }
        }
        return false
    }

    private fun processCatalogResponse(response: SearchCatalogResponse) {
        // Paging state is saved before the results are checked, so an empty page still updates
        // hasMore and the load-more key.
        catalogPostbackParams = response.postBackParams
        catalogHasMore = response.hasMore
        catalogLoadMoreKey = response.loadMoreKey

        if (!ListUtils2.isNullOrEmpty(response.results)) {
            _catalogDataProvider.value = Resource.success(
                curator.curate(response.results!!, ASAditionalInfo(Version.LITE, null, null)))
        } else
            _catalogDataProvider.value = Resource.error()
    }

    fun fetchSearchCatalog(requestType: RequestType) {
        q.u_2?.let {

            if (!it.isSearchCatalogEnabled()) return

            // The earlier request is cancelled before the state is reset, so a late reply cannot
            // overwrite the new page state.
            cancelSearchCatalogPreviousCall()

            catalogRequestType = requestType

            // A non-load-more request starts paging from scratch; only LOAD_MORE keeps the
            // postback params and load-more key from the last response.
            if (requestType != RequestType.LOAD_MORE) {
                catalogPostbackParams = ""
                catalogLoadMoreKey = ""
                catalogHasMore = false
            }

            _catalogDataProvider.value = Resource.loading()
            // Takes the query as it is now, before the asynchronous request starts.
            val searchQuery = this.searchQuery
            val postBodyParams = getPostBodyMap().apply {
                put(SEARCH_ID, interaction?.keywordText)
                put(IS_MAP, interaction?.isSearchEnabled)
                put("postback_params", catalogPostbackParams)
                put(LOAD_MORE_KEY, catalogLoadMoreKey)
            }

            autoSuggestRepo.fetchAutoSuggest(
                    query = searchQuery,
                    customPostParamsMap = postBodyParams,
                    callback = object : ResourceCallback<SearchCatalogResponse> {
                        override fun onFailure(th: Throwable?) {
                            _catalogDataProvider.value = Resource.error()
                        }

                        override fun onSuccess(response: SearchCatalogResponse) {
                            processCatalogResponse(response)
                        }
                    }
            )
        }
    }

    fun mergeBlankStateItems(
            dbData: List<UniversalRvData>?,
            networkData: List<UniversalRvData>?
    ) {

        // Database items always come before network items, so recent searches stay above the
        // network rails in the blank state.
        val mergedList = mutableListOf<UniversalRvData>()

        dbData?.let {
            if (it.isNotEmpty()) mergedList.addAll(it)
        }

        networkData?.let {

            if (it.isNotEmpty()) {

                // Adds Identification to individual Rail
                var id:String?=null
                // Ids are zero-based positions among titles only, so a list of title, snippet,
                // title, snippet gives ids "0", "0", "1", "1".
                var idCounter = 0
                for(item in it){
                    if(item is TitleRvData){
                        id = idCounter.toString()
                        // The title and the snippets below it share the same id string, which ties
                        // each snippet to its rail.
                        item.id = id
                        idCounter++
                    }
                    // Items before the first TitleRvData keep no identification, and every snippet
                    // after a title carries that title's id until the next title appears.
                    if(id != null){
                        if(item is BaseSnippetData){
                            item.setIdentificationData(
                                IdentificationData(id, null)
                            )
                        }
                    }
                }

                mergedList.addAll(it)
            }
        }

        mergedList.forEach {
            if (it is TagLayoutDataType1) {
                // Every tag layout in the merged list, whether from the database or the network,
                // gets the same horizontal spacing.
                it.setFlowLayoutHorizontalSpacing(R.dimen.dimen_10)
            }
        }

        // Success is posted even when both inputs are null or empty, giving an empty list instead
        // of an error state.
        _mBlankStateDataProvider.value = Resource.success(mergedList)
    }

    fun getAutoSuggestData(autoCompleteEnabled: Boolean? = false) {
        // Loading is posted before the request, so the list shows progress until onSuccess or
        // onFailure replaces it.
        _autoSuggestDataProvider.value = Resource.loading()

        this.autoCompleteEnabled = autoCompleteEnabled
        val searchApiData = findSearchApiData("autosuggestion_api")

        autoSuggestRepo.fetchAutoSuggestWithFlag(
                searchQuery,
                autoCompleteEnabled,
                customPostParamsMap = createPostBodyMap(),
                resourceCallback = this,
                apiData = searchApiData
        )

        // The catalog fetch runs next to the autosuggest request; an empty query is an INITIAL
        // catalog load and any other query is NORMAL.
        fetchSearchCatalog(
            if (searchQuery.isEmpty())
                RequestType.INITIAL
            else
                RequestType.NORMAL
        )
    }

    fun findRightIconByClass(clazz: KClass<*>?): NavigationIconData? {

        // A match needs the action data's class to be exactly the given class; subclasses do not
        // match. Int.MIN_VALUE marks a missing state or missing icon list.
        val ind = _autoSuggestionDataProvider?.rightIcons?.indexOfFirst {
            val actionData = it.clickAction?.actionData
            actionData != null && actionData::class == clazz
        } ?: Int.MIN_VALUE

        // Both "no match" (-1) and "no list" lead to null.
        if (ind == -1 || ind == Int.MIN_VALUE) return null

        // The bounds check falls back to Int.MIN_VALUE, so a missing list never passes it.
        return if (ind < (_autoSuggestionDataProvider?.rightIcons?.size
                        ?: Int.MIN_VALUE)) _autoSuggestionDataProvider?.rightIcons?.get(ind) else
            null
    }

    fun findSearchApiData(type: String): BaseAPIData? {
        val rightIcon = findRightIconByClass(OpenSearchClickActionData::class)
        val apiData = (rightIcon?.clickAction?.actionData as? OpenSearchClickActionData)
                ?.searchApis?.find { it.apiType == type }?.data as? BaseAPIData
        // An API entry with no URL is treated as absent, so callers get null instead of an
        // unusable entry.
        return if (apiData?.url.isNullOrEmpty()) null else apiData
    }

    fun applyCachedResponse(cachedSearchResponse: AutoSuggestCachedResponse) {

        // Paging state and tab data are restored before the entities are checked, so they apply
        // even when the cached entities are empty.
        updatePostBackParams(cachedSearchResponse.response?.postBackParams)
        updateHasMore(cachedSearchResponse.response?.hasMore ?: false)

        cachedSearchResponse.response?.tabData?.let { updateTabData(it) }

        // A null prefetch config from the cache is posted as it is, replacing any earlier value.
        _preFetchConfigLiveData.value = cachedSearchResponse.response?.preFetchConfig

        when {
            // Only a non-empty entity list counts as a hit; a null or empty one shows the error
            // state.
            cachedSearchResponse.entities?.isNotEmpty() == true -> {
                _autoSuggestDataProvider.value = Resource.success(
                    curator.curate(
                        cachedSearchResponse.entities!!, ASAditionalInfo(
                            cachedSearchResponse.response?.version,
                            cachedSearchResponse.response?.query,
                            cachedSearchResponse.response?.footer
                        )
                    )
                )
                _autoSuggestFooterDataProvider.value = cachedSearchResponse.response?.footer
                // The footer sticks to the keyboard only when the cached footer says so; a missing
                // footer means it does not stick.
                shouldFooterStick = cachedSearchResponse.response?.footer?.shouldStickToKeyboard ?: false
                // A missing filter color config defaults to single select.
                filterSelectionType = cachedSearchResponse.response?.filterInfo
                    ?.railFilterColorConfig
                    ?.selectionType
                    ?: FilterObject.SelectionType.SINGLE_SELECT
            }
            else -> {
                // On this path the footer, the stickiness flag and the selection type keep their
                // earlier values.
                _autoSuggestDataProvider.value = Resource.error()
            }
        }
    }

}
