package com.daldelia.quickdelivery.ui.screens.searchListing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.QdFetchApiActionData
import com.calvizo.calvizoCommonsKit.base.api.interfaces.PaginatedData
import com.calvizo.calvizoCommonsKit.base.constants.ScreenType
import com.calvizo.calvizoCommonsKit.base.interaction.BaseCalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.ApiParamsProvider
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseRvDataHolderImpl
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.calvizo.calvizoCommonsKit.models.PageMeta
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.daldelia.quickdelivery.base.callBackendAction
import com.daldelia.quickdelivery.base.rv.updater.PdpVariantUpdater
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.ui.screens.cart.utils.CartUtils
import com.daldelia.quickdelivery.ui.screens.pdp.models.PdpDataProvider
import com.daldelia.quickdelivery.ui.screens.searchListing.models.InputMethod
import com.daldelia.quickdelivery.ui.screens.searchListing.models.SearchListingResponse
import com.daldelia.quickdelivery.ui.screens.searchListing.models.SearchQuery
import com.daldelia.quickdelivery.ui.screens.searchListing.models.SearchType
import com.daldelia.quickdelivery.ui.screens.searchListing.onTransformData as updateSearchHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The search listing: typed text is fetched after a short debounce, any other search at once. The
 * request params come from the screen, which reads the query and search type held here. Snippet
 * taps go to the screen's interaction provider.
 */
class SearchListingViewModel(
    private val repository: SearchListingRepository,
    val snippetInteractionProvider: CalvizoSnippetInteractionProvider,
    private val apiParamsProvider: ApiParamsProvider
) : BaseRvDataHolderImpl<Any>(repository, repository),
    BaseCalvizoSnippetInteractionProvider by snippetInteractionProvider {

    private val _queryString = MutableLiveData<String?>()
    val queryString: LiveData<String?>
        get() = _queryString

    private val _searchType = MutableLiveData<SearchType?>()
    val searchType: LiveData<SearchType?>
        get() = _searchType

    /**
     * The text of the current search, for tracking.
     */
    val searchQuery: String?
        get() = queryString.value

    private var debounceJob: Job? = null

    override fun getInitialApiRequestData(): ApiParams = apiParamsProvider.getApiParams()

    override fun getScreenType(): ScreenType = ScreenType.SEARCH_LISTING

    fun setSearchQuery(query: SearchQuery) {
        _searchType.value = query.type
        _queryString.value = query.userInput
    }

    /**
     * The same text twice searches once. Typed text waits for the debounce; a newer text cancels
     * the pending one.
     */
    fun setSearchedText(text: String, type: SearchType = SearchType.TYPE_TO_SEARCH) {
        if (text == queryString.value) return
        debounceJob?.cancel()
        if (type == SearchType.TYPE_TO_SEARCH) {
            debounceJob = viewModelScope.launch {
                fetchDebouncedData1(text)
            }
        } else {
            setSearchQuery(SearchQuery(text, text, type, type, InputMethod.KEYBOARD))
            fetchInitialData()
        }
    }

    /**
     * Drops the current text and any pending search, so the next text is searched even if it is
     * the same.
     */
    fun clearText() {
        debounceJob?.cancel()
        _queryString.value = null
        _searchType.value = null
    }

    fun setPageTrackingMeta(pageMeta: PageMeta?) {
        _pageTrackingMetaLd.postValue(pageMeta)
    }

    fun trackSearchResultsViewed(response: SearchListingResponse) {
        CartUtils.trackEvent(
            AnalyticsEvent.SearchResultViewed.event,
            mapOf(
                "keyword" to queryString.value,
                "search_type" to searchType.value?.value,
                "suggested_keyword" to response.suggestedKeywords?.userQuery
            )
        )
    }

    /**
     * Redraws the product cards of the variant whose notify-me state changed.
     */
    fun updateSelectedVariant(dataProvider: PdpDataProvider?) {
        universalListUpdateEvent.value = PdpVariantUpdater(dataProvider)
    }

    fun callBackendActionApi(fetchApiData: QdFetchApiActionData) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandlerForLogger) {
            fetchApiMutableLiveData.postValue(repository.callBackendAction(fetchApiData))
        }
    }

    override fun onTransformData(rvListHolder: PaginatedData) {
        super.onTransformData(rvListHolder)
        viewModelScope.launch(exceptionHandlerForLogger) {
            updateSearchHistory(rvListHolder)
        }
    }

    /**
     * Tracking waits in its own coroutine, so the list is not held back by it.
     */
    override suspend fun doOnSuccess(response: Any, apiRequestType: ApiRequestType?) {
        super.doOnSuccess(response, apiRequestType)
        val searchResponse = response as? SearchListingResponse ?: return
        apiRequestType ?: return
        viewModelScope.launch(exceptionHandlerForLogger) {
            doOnSuccess(searchResponse, searchResponse.objects?.size, apiRequestType)
        }
    }
}
