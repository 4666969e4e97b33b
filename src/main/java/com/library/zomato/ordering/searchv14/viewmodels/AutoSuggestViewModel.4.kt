package com.library.zomato.ordering.searchv14.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.searchv14.data.AutoSuggestAPIResponse
import com.library.zomato.ordering.searchv14.data.AutoSuggestCachedResponse
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.library.zomato.ordering.searchv14.source.AutoSuggestionRepo
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.utils.ImpressionEventKey
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.SearchTrackingHelperData
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.filters.viewmodels.BaseSearchFilterViewModel
import com.zomato.android.zcommons.genericlisting.utils.Curator
import com.zomato.android.zcommons.search.data.ASAditionalInfo
import com.zomato.android.zcommons.search.data.AutoSuggestData
import com.zomato.android.zcommons.search.data.AutoSuggestFooterData
import com.zomato.android.zcommons.search.data.AutoSuggestionStateProviderData
import com.zomato.android.zcommons.search.data.ResultPreFetchConfig
import com.zomato.android.zcommons.search.data.SearchAutoCompleteData
import com.zomato.android.zcommons.search.data.SearchActionListener
import com.zomato.android.zcommons.search.data.SearchTabData
import com.zomato.android.zcommons.search.db.RecentSearchesDB
import com.zomato.android.zcommons.search.viewholders.AutoSuggestActionListener
import com.zomato.android.zcommons.utils.ApiCallUtils
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback
import com.zomato.dining.search.AutoSuggestionPageSource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.ItemSeparatorInfo
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import java.util.ArrayList
import kotlin.reflect.q

class AutoSuggestViewModel(
    private val autoSuggestRepo: AutoSuggestionRepo,
    private val curator: Curator<List<AutoSuggestData.TypeData>>,
    private val interaction: SearchActionListener?,
    private val snippetInteractionProvider: BaseSnippetInteractionProvider,
    private val recentSearchesDB: RecentSearchesDB
) : BaseSearchFilterViewModel(),
    AutoSuggestActionListener, BaseSnippetInteractionProvider, ResourceCallback<AutoSuggestAPIResponse>,
    SearchFilterTrackingProvider {

    private var _autoSuggestionDataProvider: AutoSuggestionStateProviderData? = null
    var autoSuggestionRequestType: RequestType
    private var autoCorrectPostBodyParamsMap: HashMap<String, String>? = null
    var searchQuery: String
    private var customQueryParamsMap: HashMap<String, String>? = null
    private var shouldFooterStick = false
    private var triggerSource: AutoSuggestionPageSource? = null
    private var filterSelectionType: FilterObject.SelectionType
    private var cacheFilteredResponsesMap: MutableMap<String, AutoSuggestCachedResponse?>
    private val _autoCompleteTextLiveData = MutableLiveData<SearchAutoCompleteData>()
    private var autoCompleteEnabled: Boolean? = false
    private val _catalogDataProvider = MutableLiveData<Resource<List<UniversalRvData>>>()
    private val _autoSuggestFooterDataProvider = MutableLiveData<AutoSuggestFooterData>()
    private val _mBlankStateDataProvider = MediatorLiveData<Resource<List<UniversalRvData>>>()
    private val _autoSuggestDataProvider = MutableLiveData<Resource<List<UniversalRvData>>>()
    private val _recentSearchDataProvider = MutableLiveData<List<UniversalRvData>>()
    private val _blankStateNetworkDataProvider = MutableLiveData<Resource<List<UniversalRvData>>>()
    private val _pillsDataProvider = MutableLiveData<HorizontalListContainer>()
    private val _preFetchConfigLiveData = MutableLiveData<ResultPreFetchConfig>()
    private var catalogRequestType: RequestType
    private val SEARCH_ID = "search_id"
    private val IS_MAP = "is_map"
    private val LOAD_MORE_KEY = "load_more_key"
    private val tabsDataLD = SingleLiveEvent<BaseTabSnippet>()
    val updateShimmerStatusLD = MutableLiveData<Boolean>()
    val searchTabDataLD = SingleLiveEvent<SearchTabData>()
    val removeItemFromAutoSuggestAdapter = MutableLiveData<Event<ItemSeparatorInfo>>()
    override fun titleButtonClicked(item: TitleRvData) {
        if (item.buttonData != null && item.buttonData?.secondaryClickActions != null) {
            // The API calls below need the communicator to be set up
            if (q.s == null) {
                throw UninitializedPropertyAccessException("lateinit property communicator has not been initialized")
            }
            // Every secondary action of type ApiCallActionData is sent; other action types are
            // ignored here.
            for (actionItemData in item.buttonData?.secondaryClickActions!!) {
                val data = actionItemData.actionData
                if (data is ApiCallActionData) {
                    ApiCallUtils.makeApiCall(
                        data.url,
                        data.postParams
                    )
                }
            }
        }
        // The remove event carries the item with the current tab id, which is null when there is
        // no interaction listener.
        if (item.buttonData?.clickAction?.actionType != null && item.buttonData?.clickAction?.actionType.equals(
                "remove_snippet"
            )
        ) {
            EventBus.post(
                EventMessage(
                    ImpressionEventKey.REMOVE_SNIPPET,
                    Pair(
                        item,
                        interaction?.tabId
                    )
                )
            )
        }
    }

    fun setShouldFooterStick(shouldFooterStick: Boolean) {
        this.shouldFooterStick = shouldFooterStick
    }

    fun setTriggerSource(triggerSource: AutoSuggestionPageSource?) {
        this.triggerSource = triggerSource
    }

    fun triggerAutoSuggestionFetch(query: String, shouldShowShimmers: Boolean?) {
        // Any in-flight request is cancelled first, so a slower earlier response cannot overwrite
        // results for the newer query.
        cancelPreviousCall()
        autoSuggestionRequestType = RequestType.INITIAL
        // The filter cache is keyed by filter alone, so a new query empties it; otherwise results
        // for the old text would be shown for the new one.
        if (searchQuery != query) {
            cacheFilteredResponsesMap.clear()
            searchQuery = query
        }
        val appliedFilters = getCurrentlyAppliedFilters()

        // Only the first applied filter keys the cache, so with several filters applied a cached
        // entry reflects just one of them.
        val firstSelectedFilterKey = appliedFilters?.firstOrNull()

        if (firstSelectedFilterKey != null) {
            val cachedResponse = cacheFilteredResponsesMap[firstSelectedFilterKey]
            // A cached list is reused only when no auto-correct body is pending, because that
            // request must reach the server to get the corrected results.
            if (cachedResponse != null && autoCorrectPostBodyParamsMap == null) {
                updateAutoSuggestData(cachedResponse)
            } else {
                fetchAutoSuggestionData(shouldShowShimmers)
            }
        } else {
            fetchAutoSuggestionData(shouldShowShimmers)
        }
    }

    init {
        catalogRequestType = RequestType.INITIAL
        autoSuggestionRequestType = RequestType.INITIAL
        searchQuery = ""
        filterSelectionType = FilterObject.SelectionType.SINGLE_SELECT
        cacheFilteredResponsesMap = LinkedHashMap()
        // Blank state merges the network result with recent searches; only a successful network
        // result is merged, while loading or error states are passed through unchanged.
        _mBlankStateDataProvider.addSource(_blankStateNetworkDataProvider) { data ->
            if (data != null && data.status === Resource.Status.SUCCESS) {
                updateBlankStateData(
                    _recentSearchDataProvider.value, data.data
                )
            } else {
                _mBlankStateDataProvider.value = data
            }
        }
        // A change to recent searches rebuilds the blank state with the last network data, which
        // may still be null.
        _mBlankStateDataProvider.addSource(_recentSearchDataProvider) { data ->
            updateBlankStateData(data, _blankStateNetworkDataProvider.value?.data)
        }
    }

    /**
     * Stores state passed in from outside so it is available before the first fetch completes.
     */
    fun setUpPiggyBackedData(data: AutoSuggestionStateProviderData?) {
        _autoSuggestionDataProvider = data
    }

    override fun onSuccess(response: AutoSuggestAPIResponse) {
        updateShimmerStatusLD.value = false
        // Auto-complete text is posted only while autoCompleteEnabled is exactly false; null or
        // true leaves the current value unchanged.
        if (autoCompleteEnabled == false) {
            _autoCompleteTextLiveData.value =
                response.autoCompleteInfo?.searchAutoCompleteData
        }
        // postValue is used here while nearby fields use setValue, so the tab data can reach
        // observers after the other updates in this callback.
        searchTabDataLD.postValue(response.tabData)
        setFilterInfo(response.filterInfo)
        setCustomQueryParams(customQueryParamsMap)
        val pillsData: HorizontalPillRvData? = SearchResultCurator.buildRailPills(
            response.filterInfo
        )

        _pillsDataProvider.value = pillsData

        updatePostBackParams(response.postBackParams)
        updateHasMore(response.hasMore ?: false)
        _preFetchConfigLiveData.value = response.preFetchConfig

        updateTabData(response.tabData)

        // An auto-correct request is not cached: the first applied filter's entry is nulled, so
        // the next fetch for that filter goes to the network instead of replaying a stale list.
        if (autoCorrectPostBodyParamsMap != null) {
            getCurrentlyAppliedFilters()?.firstOrNull()?.let {
                cacheFilteredResponsesMap[it] = null
            }
        }

        // An empty or missing entity list is posted as an error state rather than an empty success
        // list.
        if (response.entities?.isNotEmpty() == true) {
            val typeData = response.entities
            _autoSuggestDataProvider.value = Resource.success(
                curator.curate(
                    typeData,
                    ASAditionalInfo(
                        response.version,
                        response.query,
                        response.footer
                    )
                )
            )
            _autoSuggestFooterDataProvider.value = response.footer
            // A footer without the flag, or no footer at all, leaves the footer unstuck.
            shouldFooterStick = (response.footer
                ?.shouldStickToKeyboard)
                ?: false
            // Without a server-supplied selection type, the filters fall back to single select,
            // matching the value set in init.
            filterSelectionType =
                (response.filterInfo?.railFilterColorConfig?.selectionType
                    ?: FilterObject.SelectionType.SINGLE_SELECT)

            // Cache response of each filter only if shouldDisableCaching is false
            if (response.filterInfo?.railFilterColorConfig
                ?.shouldDisableCaching != true
            ) {
                response.let {
                    it.filterInfo?.railFilters?.forEach { data ->
                        if (!data.textData?.text.isNullOrBlank() && data.isApplied) {
                            // If cachedResponse found then append the current entity list to cachedResponse
                            val cachedResponse = cacheFilteredResponsesMap[data.key]
                            // A repeat response for the same filter and query appends its entities
                            // to the cached list (a page of 10 after a cached 20 gives 30), and
                            // the newest response replaces the stored metadata.
                            if (cachedResponse != null) {
                                it.entities?.let { entities ->
                                    cachedResponse.entities?.addAll(entities)
                                }
                                cachedResponse.response = response
                                data.key?.let { key ->
                                    cacheFilteredResponsesMap.put(key, cachedResponse)
                                }
                            } else {
                                // The entity list is stored only when it is an ArrayList;
                                // otherwise the cast gives null and later appends to this entry
                                // add nothing.
                                val autoSuggestCachedResponse = AutoSuggestCachedResponse()
                                autoSuggestCachedResponse.entities =
                                    (it.entities as? ArrayList<AutoSuggestData.TypeData>)
                                autoSuggestCachedResponse.response = response
                                data.key?.let { key ->
                                    cacheFilteredResponsesMap.put(key, autoSuggestCachedResponse)
                                }
                            }
                        }
                    }
                }
            } else {
                // When the server turns caching off, every stored filter result is dropped so none
                // is replayed later.
                cacheFilteredResponsesMap.clear()
            }
        } else {
            _autoSuggestDataProvider.value = Resource.error()
        }
        // Auto-correct params apply to a single response only; clearing them here lets later calls
        // for the same filter use the cache again.
        autoCorrectPostBodyParamsMap = null
    }

    /**
     * Snippet callbacks from here to getLocationSearchSource are passed straight to the supplied
     * provider.
     */
    override fun OnImageTextSnippetClicked13(data: ImageTextSnippetDataType13) {
        snippetInteractionProvider.OnImageTextSnippetClicked13(data)
    }

    override fun handleAccordionSnippetType3Tap(actionData: ZAccordionSnippetDataType3?) {
        snippetInteractionProvider.handleAccordionSnippetType3Tap(actionData)
    }

    override fun changeZInputType4BottomButtonState(state: Boolean) {
        snippetInteractionProvider.changeZInputType4BottomButtonState(state)
    }

    override fun checkCrystalOfferCollisions(data: CrystalOfferSnippetData?) {
        snippetInteractionProvider.checkCrystalOfferCollisions(data)
    }

    override fun handleAccordionSnippetType5Tap(actionData: AccordionSnippetDataType5?) {
        snippetInteractionProvider.handleAccordionSnippetType5Tap(actionData)
    }

    override fun fireAction(
        clickAction: ActionItemData?,
        trackingData: BaseTrackingData?
    ) {
        snippetInteractionProvider.fireAction(clickAction, trackingData)
    }

    override fun fireDeeplink(deeplink: String?) {
        snippetInteractionProvider.fireDeeplink(deeplink)
    }

    override fun blockRefresh(value: Boolean) {
        snippetInteractionProvider.blockRefresh(value)
    }

    override fun getLocationSearchSource(): LocationSearchSource? {
        return snippetInteractionProvider.getLocationSearchSource()
    }

    override fun getDialogFixedMaxHeight(): Int {
        // A fixed value for every dialog shown from this screen.
        return 80
    }

    override fun getFilterTrackingData(): SearchTrackingHelperData? {
        // No filter tracking data is supplied from this view model.
        return null
    }
}
