package com.daldelia.quickdelivery.ui.screens.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.QdFetchApiActionData
import com.calvizo.calvizoCommonsKit.base.constants.ScreenType
import com.calvizo.calvizoCommonsKit.base.interaction.BaseCalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseRvDataHolderImpl
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.daldelia.quickdelivery.base.callBackendAction
import com.daldelia.quickdelivery.ui.screens.feed.models.FeedResponse
import com.daldelia.quickdelivery.ui.screens.feed.views.FeedFragment
import com.daldelia.quickdelivery.ui.widgets.BType144Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The home feed: the first page's response is published for the screen's meta handling, the
 * promise time widget can be refetched on its own, and collapsible buttons toggle the rows kept
 * for their snippet identifier. Request params come from the screen.
 */
class FeedViewModel(
    private val repository: FeedRepository,
    val snippetInteractionProvider: CalvizoSnippetInteractionProvider,
    private val fragment: FeedFragment
) : BaseRvDataHolderImpl<Any>(repository, repository),
    BaseCalvizoSnippetInteractionProvider by snippetInteractionProvider {

    val _firstFeedResponseData = MutableLiveData<FeedResponse?>()
    val firstFeedResponseData: LiveData<FeedResponse?>
        get() = _firstFeedResponseData

    val _stickyPromiseTimeSnippetData = MutableLiveData<WidgetModel<out BaseWidgetData>?>()
    val promiseTimeSnippetData: LiveData<WidgetModel<out BaseWidgetData>?>
        get() = _stickyPromiseTimeSnippetData

    private val _placedOrdersDetail =
        MutableLiveData<List<FeedResponse.LayoutLevelComponentsV2.StickyBottom.Meta.OrderDetails>?>()
    val placedOrdersDetail: LiveData<List<FeedResponse.LayoutLevelComponentsV2.StickyBottom.Meta.OrderDetails>?>
        get() = _placedOrdersDetail

    private val _expandCollapseEventLd = MutableLiveData<String?>()
    val expandCollapseEventLd: LiveData<String?>
        get() = _expandCollapseEventLd

    private var searchHistoryStrings: List<String?>? = null

    /**
     * Rows that a collapsible button shows when expanded, by the button's snippet identifier.
     */
    private val collapsibleRows = mutableMapOf<String, List<UniversalRvData>>()
    private val expandedIdentifiers = mutableSetOf<String>()

    override fun getInitialApiRequestData(): ApiParams? = fragment.getApiParams()

    override fun getScreenType(): ScreenType = ScreenType.FEED

    fun callBackendActionApi(fetchApiData: QdFetchApiActionData) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandlerForLogger) {
            fetchApiMutableLiveData.postValue(repository.callBackendAction(fetchApiData))
        }
    }

    /**
     * Fetches the first page again and publishes only its promise time widget; the list is left
     * as it is.
     */
    fun refreshPTWidget() {
        val params = getInitialApiRequestData() ?: return
        viewModelScope.launch(Dispatchers.IO + exceptionHandlerForLogger) {
            val response = repository.fetchData(params) as? FeedResponse
            val widget = response?.objects?.firstOrNull { it.data is BType144Data } ?: return@launch
            _stickyPromiseTimeSnippetData.postValue(widget)
        }
    }

    fun onSearchHistoryStringsChange(strings: List<String?>?) {
        searchHistoryStrings = strings
    }

    fun isExpanded(snippetIdentifier: String): Boolean = snippetIdentifier in expandedIdentifiers

    fun getExpandedData(snippetIdentifier: String): List<UniversalRvData>? {
        val rows = collapsibleRows[snippetIdentifier] ?: return null
        expandedIdentifiers.add(snippetIdentifier)
        return rows
    }

    fun getCollapsedData(snippetIdentifier: String): List<UniversalRvData>? {
        val rows = collapsibleRows[snippetIdentifier] ?: return null
        expandedIdentifiers.remove(snippetIdentifier)
        return rows
    }

    override fun onCollapsibleItemClicked(data: ZCollapsibleButtonRendererData?) {
        _expandCollapseEventLd.value = data?.clickAction?.snippetIdentifier
    }

    /**
     * The first page of a default or refresh request is handed to the screen (after the sticky
     * promise time is cleared), and its sticky bottom orders go to the aerobar.
     */
    override suspend fun doOnSuccess(response: Any, apiRequestType: ApiRequestType?) {
        super.doOnSuccess(response, apiRequestType)
        val feedResponse = response as? FeedResponse ?: return
        if (apiRequestType == ApiRequestType.DEFAULT || apiRequestType == ApiRequestType.REFRESH) {
            withContext(Dispatchers.Main) {
                HandleResultAction(this@FeedViewModel, feedResponse)()
            }
            _placedOrdersDetail.postValue(
                feedResponse.layoutLevelComponentsV2?.stickyBottom?.firstNotNullOfOrNull { it.meta?.ordersDetail }
            )
        }
    }
}
