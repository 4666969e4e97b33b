/*
 * Base view model that loads pages of type T, turns each response into RecyclerView rows and
 * publishes them to a paginated list screen through LiveData. A successful response goes through
 * handleResult into doOnSuccess. There it is posted raw, converted by the ApiRequestFactory,
 * passed through processRvListHolder and its pagination stored. Then, on the main thread, the rows
 * are emitted as a replace or an append. The stored pagination drives hasMoreData, load-more calls
 * and the retry button shown on paginated failures. Page actions on snippetised responses become
 * ActionItemData and are emitted wrapped in a ClickActionHandler.
 */
package com.calvizo.calvizoCommonsKit.base.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvizo.calvizoCommonsKit.base.ActionExecutor
import com.calvizo.calvizoCommonsKit.base.action.ActionRegistry
import com.calvizo.calvizoCommonsKit.base.action.ClickActionHandler
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.DefaultActionTransformer
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.base.action.interfaces.ActionTyped
import com.calvizo.calvizoCommonsKit.base.api.interfaces.PagedApiFetcher
import com.calvizo.calvizoCommonsKit.base.api.interfaces.ApiRequestFactory
import com.calvizo.calvizoCommonsKit.base.api.interfaces.PaginatedData
import com.calvizo.calvizoCommonsKit.base.rv.updater.AppendRvDataUpdater
import com.calvizo.calvizoCommonsKit.base.rv.updater.ExpressEtaDataUpdater
import com.calvizo.calvizoCommonsKit.base.rv.updater.ReplaceRvDataUpdater
import com.calvizo.calvizoCommonsKit.base.viewmodel.interfaces.PaginatedViewModelContract
import com.calvizo.calvizoCommonsKit.models.LocationAndAddress
import com.calvizo.calvizoCommonsKit.models.Pagination
import com.calvizo.calvizoCommonsKit.models.base.BasePageResponse
import com.calvizo.calvizoCommonsKit.models.base.BaseSnippetisedPageResponse
import com.calvizo.calvizoCommonsKit.network.helpers.ExceptionHandlerHelper
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.interfaces.AdapterAttachable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseRvDataHolderImpl<T>(
    private val apiPageFetcher: PagedApiFetcher<out T>,
    private val baseDataTransformer: ApiRequestFactory<in T>
) : BaseApiVMImpl<T>(apiPageFetcher), PaginatedViewModelContract<T> {

    /**
     * Overwritten by every successful response in doOnSuccess. While null, hasMoreData is false
     * and fetchPaginatedData returns without doing anything.
     */
    private var pagination: Pagination? = null
    /**
     * Headers and footers are only stored by the setters and returned by the getters; nothing in
     * this class fills them.
     */
    private var pageLevelHeaders: List<UniversalRvData>? = null
    private var pageLevelFooters: List<UniversalRvData>? = null

    /**
     * Receives every response before transformation, posted from the background coroutine.
     */
    val preTransformationData = MutableLiveData<T>()
    override val contextProviderEvent = MutableLiveData<ActionExecutor>()

    /**
     * Goes from false to true on the first transformation or the first default-request error. It
     * is never reset here.
     */
    override val isDataTransformationOrErrorComplete = MutableLiveData(false)
    override val universalListUpdateEvent = MutableLiveData<AdapterAttachable>()
    override val isPageRenderComplete = MutableLiveData(false)

    /**
     * May be invoked off the main thread, so it relaunches in viewModelScope before onErrorMain
     * assigns overlay values directly.
     */
    val paginatedExceptionHandler: CoroutineExceptionHandler =
        ExceptionHandlerHelper.getExceptionHandler { _, throwable ->
            viewModelScope.launch {
                onErrorMain(ApiRequestType.PAGINATED, throwable)
            }
        }

    /**
     * True only when the last stored pagination has a non-null nextUrl.
     */
    override val hasMoreData: Boolean
        get() = pagination?.nextUrl != null

    override fun callLoadMoreRequest() {
        fetchPaginatedData(pagination)
    }

    /**
     * The loading overlay is set synchronously, so callers must be on the main thread. The fetch
     * itself runs on IO, and its result is tagged PAGINATED so doOnSuccess appends rather than
     * replaces.
     */
    open fun fetchPaginatedData(pagination: Pagination?) {
        pagination ?: return
        _loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType.LOADING_PAGINATED(getScreenType())
        viewModelScope.launch(Dispatchers.IO + paginatedExceptionHandler) {
            val response = apiPageFetcher.fetchNextPage(pagination)
            handleResponseBase(response, ApiRequestType.PAGINATED)
        }
    }

    override fun onAddressChange(locationAndAddress: LocationAndAddress) {
        fetchInitialData()
    }

    override fun onErrorMain(
        apiRequestType: ApiRequestType,
        e: Throwable?
    ) {
        // DEFAULT errors also mark transformation complete, so observers waiting on it are
        // released. PAGINATED errors leave the list intact and show a retry overlay.
        when (apiRequestType) {
            ApiRequestType.DEFAULT -> {
                if (isDataTransformationOrErrorComplete.value != true) {
                    isDataTransformationOrErrorComplete.postValue(true)
                }
                super.onErrorMain(apiRequestType, e)
            }
            ApiRequestType.PAGINATED -> {
                _loadingErrorOverlayDataType.value =
                    LoadingErrorOverlayDataType.ERROR_PAGINATED(
                        getScreenType(),
                        object : com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler { override fun onClick(v: View?) { fetchPaginatedData(pagination) } },
                        e?.message
                    )
            }
            else -> super.onErrorMain(apiRequestType, e)
        }
    }

    override fun onExpressEtaUpdated() {
        // Emits an updater that carries no row data.
        universalListUpdateEvent.value = ExpressEtaDataUpdater()
    }

    override fun onPageRenderComplete() {
        isPageRenderComplete.postValue(true)
    }

    open fun onTransformData(rvListHolder: PaginatedData) {
        if (isDataTransformationOrErrorComplete.value != true) {
            isDataTransformationOrErrorComplete.postValue(true)
        }
    }

    override fun onUserAccessTokenRefresh() {
        fetchInitialData()
    }

    open fun setPageLevelFooters(pageLevelFooters: List<UniversalRvData>?) {
        this.pageLevelFooters = pageLevelFooters
    }

    open fun setPageLevelHeaders(pageLevelHeaders: List<UniversalRvData>?) {
        this.pageLevelHeaders = pageLevelHeaders
    }

    override fun getPageLevelFooters(): List<UniversalRvData>? {
        return pageLevelFooters
    }

    override fun getPageLevelHeaders(): List<UniversalRvData>? {
        return pageLevelHeaders
    }

    open fun handlePageActions(pageActions: List<CalvizoGenericActionData>) {
        val transformedActions = transformActions(pageActions)
        contextProviderEvent.value = ClickActionHandler(transformedActions)
    }

    /**
     * Actions whose data is not ActionTyped are skipped, as are those whose transformer returns
     * null; input order is kept. For example, three actions where the second is not ActionTyped
     * yield two items.
     */
    open fun transformActions(pageActions: List<CalvizoGenericActionData>): List<ActionItemData> {
        val actionItemDataList = mutableListOf<ActionItemData>()
        for (action in pageActions) {
            val actionItemData = (action.data as? ActionTyped)?.let { calvizoAction ->
                // Types without a registered transformer fall back to the default one
                val transformer = ActionRegistry.actionTransformers[calvizoAction.type] ?: DefaultActionTransformer()
                transformer.toActionItemData(calvizoAction)
            }
            actionItemData?.let {
                actionItemDataList.add(it)
            }
        }
        return actionItemDataList
    }

    open suspend fun doOnSuccess(response: T, apiRequestType: ApiRequestType?) {
        preTransformationData.postValue(response)

        // Page tracking meta is published only for DEFAULT loads, not for refreshes or further
        // pages.
        if (apiRequestType == ApiRequestType.DEFAULT && response is BasePageResponse) {
            _pageTrackingMetaLd.postValue(response.pageMeta)
        }

        // Pagination is stored before switching to the main thread, so hasMoreData already
        // reflects the new page when the list update is emitted.
        var rvListHolder = baseDataTransformer.toPaginatedData(response)
        rvListHolder = processRvListHolder(rvListHolder)
        pagination = rvListHolder.pagination

        withContext(Dispatchers.Main) {
            onTransformData(rvListHolder)

            // For example, DEFAULT and REFRESH replace the whole list, while PAGINATED or a null
            // type appends the new rows.
            if (apiRequestType == ApiRequestType.DEFAULT || apiRequestType == ApiRequestType.REFRESH) {
                universalListUpdateEvent.value = ReplaceRvDataUpdater(rvListHolder.dataList)
            } else {
                universalListUpdateEvent.value = AppendRvDataUpdater(rvListHolder.dataList)
            }
            // Runs after the list update, so the ClickActionHandler is emitted once the rows are
            // already set.
            if (response is BaseSnippetisedPageResponse) {
                response.pageActions?.let {
                    handlePageActions(it)
                }
            }
        }
    }

    override suspend fun handleResult(response: T, apiRequestType: ApiRequestType) {
        // The onDataFetchSuccessful hook runs before any transformation or LiveData posting.
        onDataFetchSuccessful(response)
        doOnSuccess(response, apiRequestType)
    }

    /**
     * Hook for subclasses to alter the rows or pagination before they are stored and emitted; by
     * default the holder is returned unchanged.
     */
    open fun processRvListHolder(rvListHolder: PaginatedData): PaginatedData {
        return rvListHolder
    }

    open fun onDataFetchSuccessful(response: T) {
    }

    /**
     * Switches to the main thread and does nothing there.
     */
    override suspend fun onPostHandleResult(responseData: T?, apiRequestType: ApiRequestType) {
        withContext(Dispatchers.Main) {
        }
    }

    override fun onUserLogout() {
    }

    companion object {
        /** Retry click: requests again the page the holder last stored. */
        @JvmStatic
        fun refetchPaginatedData(holder: BaseRvDataHolderImpl<*>) {
            // If the holder has no stored pagination, nothing is requested.
            holder.fetchPaginatedData(holder.pagination)
        }
    }
}
