/*
 * Drives a dashboard screen that shows page snippets, a row of filter pills and a transaction
 * list, all posted to the view as one resource LiveData. A full refresh fetches the page and the
 * transactions, rebuilds the pills from the server's selection flags and resets a per-filter cache
 * keyed by filter id. Selecting a pill moves the selected flag in that cache, then either replays
 * cached results or fetches transactions for the new filter. A load-more fetch appends to the
 * cached results of the selected filter. The shared state is requestType, selectedPill,
 * transactionsData and categoryDataMap, and pills only exist after a full refresh has run.
 */
package com.application.zomato.zfe

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.CoroutineExceptionHandlerImpl
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.APICallMultiActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.GenericRefreshData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.snippets.SnippetResponseData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.tracking.PaymentTrackingUtils

/**
 * Acts as its own CoroutineScope built on viewModelScope, so every job it launches is cancelled
 * when the ViewModel is cleared.
 */
class ZFEDashboardViewModelImpl(
    private val fetcher: ZFEDashboardDataSource,
    var initModel: ZFEActivity.InitModel?
) : ViewModel(), ZFEDashboardViewModelContract, CoroutineScope {

    companion object {
        const val defaultIndex = 0
    }

    /**
     * A getter rather than a stored value, so it reads viewModelContext at call time even though
     * that field is declared below.
     */
    override val coroutineContext: CoroutineContext
        get() = viewModelContext
    /**
     * Adding Dispatchers.Default replaces the main dispatcher of viewModelScope, so launch bodies
     * start on Default until they switch with withContext.
     */
    private val viewModelContext = viewModelScope.coroutineContext + Dispatchers.Default

    /**
     * The last page response whose status was success; its pageLoadAction and tracking use it.
     */
    private var pageData: ZFEDashboardPageData? = null
    /**
     * Holds the single in-flight fetch; each new full or transactions fetch cancels the previous
     * one, so only the latest request posts results.
     */
    private var fetchJob: Job? = null
    private var filtersConfig: ZFEDashboardFiltersConfig? = null
    /**
     * The raw filter list from the last full refresh, used to look up a filter's data by id when
     * cache entries are built.
     */
    private var filters: List<ZFEDashboardFilterData?>? = null
    /**
     * The latest transactions response from any fetch; buildSnippetList reads it, so it must be
     * set before that call.
     */
    private var transactionsData: ZFEDashboardTransactionsData? = null
    private var selectedPill: ZFEPillData? = null
    /**
     * Set by the view through setLoadingMore and cleared when cached results are replayed; hasMore
     * returns false while it is false.
     */
    private var loadMoreEnabled = false

    private val overlayData : MutableLiveData<NitroOverlayData> = MutableLiveData()
    val actionItemDataEvent = SingleLiveEvent<ActionItemData?>()

    val alertEvent = SingleLiveEvent<AlertData?>()

    val loadingEvent = SingleLiveEvent<Boolean?>()

    private val header = MutableLiveData<HeaderData>()
    private val pills = MutableLiveData<List<ZFEPillData>>()
    private val resultLD = MutableLiveData<Resource<List<UniversalRvData>>>()
    /**
     * Serialized to JSON as the request body of API-call actions in handleClickAction.
     */
    private val postBodyMap = mutableMapOf<String, Any?>()

    /**
     * The type of the last request; buildSnippetList branches on it, and onPillSelected sets it to
     * FILTERS before replaying or fetching.
     */
    private var requestType: RequestType = RequestType.NORMAL
    /**
     * A per-filter cache keyed by the filter id as an Int, holding hasMore, the filter data,
     * postback params and the results gathered so far. The selected filter is whichever entry has
     * filterData.isSelected set, not a separate key.
     */
    private var categoryDataMap = hashMapOf<Int, ZFEDashboardCategoryData>()

    /**
     * Receives only the pills whose selection changed, so the view can rebind just those.
     */
    override val refreshLD: MutableLiveData<List<ZFEPillData>> get() = pills
    private val tabSelected = MutableLiveData<Any?>()
    override fun getTabSelectedLiveData(): MutableLiveData<Any?> = tabSelected

    /**
     * Posts a loading state first, then builds query params. Deeplink params are added after the
     * filter params, so a deeplink key overrides them; for example, a deeplink filter_id of 3
     * replaces a selected pill id of 5. Deeplink entries with null values are skipped.
     */
    override fun refresh(requestType: RequestType, data: GenericRefreshData?) {
        this.requestType = requestType
        resultLD.postValue(Resource.Companion.loading())
        val params = HashMap<String, String>()
        if(requestType == RequestType.FILTERS || requestType == RequestType.LOAD_MORE) {
            // The filter id is sent only when the remembered pill is still flagged as selected.
            selectedPill?.takeIf { it.isSelected == true }?.let {
                params["filter_id"] = it.id.toString()
            }
            getSelectedCategoryData()?.postbackParams?.let {
                params["postback_params"] = it
            }
        }
        initModel?.deeplinkQueryParams?.forEach {
            if (it.value != null) {
                params[it.key] = it.value!!
            }
        }
        // Full refresh types fetch both the page and the transactions, while FILTERS and LOAD_MORE
        // fetch only transactions through fetchTransactions.
        when (requestType) {
            RequestType.INITIAL, RequestType.NORMAL, RequestType.TAB_REFRESH -> {
                if (fetchJob?.isActive == true) fetchJob?.cancel()
                // Any exception thrown in the job is reported to the payments tracker when one
                // exists, and its message is posted as an error.
                fetchJob = launch(CoroutineExceptionHandlerImpl({ _, throwable ->
                    PaymentsSdk.paymentsTracker?.let {
                        PaymentTrackingUtils.trackException(it, Exception(throwable), null)
                    }
                    resultLD.postValue(Resource.Companion.error(throwable.message))
                })) {
                    // The two requests run one after the other on the IO dispatcher, and the
                    // transactions request runs even if the page request fails.
                    withContext(Dispatchers.IO) {
                        val pageResponse = fetcher.fetchDashboardPage(params)
                        val transactionsResponse = fetcher.fetchDashboardTransactions(params)
                        // Only the page body's status decides success; the transactions response
                        // is used as it is.
                        when(pageResponse.body()?.status == "success") {
                            true -> {
                                // Switches to Main because header.value uses setValue and the
                                // shared state below is changed on this thread.
                                withContext(Dispatchers.Main) {
                                    pageData = pageResponse.body()
                                    transactionsData = transactionsResponse.body()
                                    header.value = pageResponse.body()?.header
                                    val snippetList: ArrayList<UniversalRvData> = arrayListOf()

                                    snippetList.addAll(curateSnippets(pageData?.results))
                                    // Every full refresh discards cached results for all filters
                                    // and rebuilds selection only from the server flags.
                                    categoryDataMap = hashMapOf()
                                    selectedPill = null
                                    transactionsData?.filtersListData?.let {
                                        filtersConfig = transactionsData?.filtersConfig
                                        filters = it
                                        val filterList = arrayListOf<ZFEPillData>()
                                        // An empty filter list adds no pills, but an empty pill
                                        // row is still added below.
                                        it.takeIf { it.isEmpty().not() }?.forEach { filterData ->
                                            val borderColor =
                                                if (filterData?.isSelected == true) filtersConfig?.getSelectedBorderColorData() else filtersConfig?.getUnselectedBorderColorData()
                                            val bgColor =
                                                if (filterData?.isSelected == true) filtersConfig?.getSelectedBgColorData() else filtersConfig?.getUnselectedBgColorData()
                                            val cornerRadius = ResourceUtils.getDimensionPixelSize(R.dimen.size_36)
                                            val spacingConfiguration =
                                                LayoutConfigData(
                                                    horizontalSpacing = R.dimen.sushi_spacing_extra,
                                                    verticalSpacing = R.dimen.sushi_spacing_extra
                                                )
                                            val minHeight = ResourceUtils.getDimension(R.dimen.sushi_spacing_macro)
                                            val minWidth = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico).toFloat()
                                            val data = ZFEPillData(
                                                id = filterData?.id,
                                                titleData = filterData?.titleData,
                                                isSelected = filterData?.isSelected,
                                                borderColor = borderColor,
                                                bgColor = bgColor,
                                                cornerRadius = cornerRadius.toFloat(),
                                                layoutConfigData = spacingConfiguration,
                                                minHeight = minHeight,
                                                minWidth = minWidth
                                            )
                                            data.trackingDataList = filterData?.trackingDataList
                                            // If more than one filter is flagged selected, the
                                            // last one in the list becomes selectedPill.
                                            if (filterData?.isSelected == true) selectedPill = data
                                            filterData?.id?.toInt()?.let { filterId ->
                                                if (filterData?.isSelected == true) {
                                                    // Only the selected filter gets the fetched results,
                                                    // hasMore and postback params. Other filters get
                                                    // hasMore false and no results, so selecting one
                                                    // later fetches its transactions.
                                                    categoryDataMap[filterId] = ZFEDashboardCategoryData(transactionsData?.hasMore,filters?.filter { it?.id == filterId }?.firstOrNull(),transactionsData?.postbackParams, transactionsData?.results?.toMutableList())
                                                } else {
                                                    categoryDataMap[filterId] = ZFEDashboardCategoryData(false, filters?.filter { it?.id == filterId }?.firstOrNull())
                                                }
                                            }

                                            filterList.add(data)
                                        }
                                        val spacingConfig = object : SpacingConfiguration {
                                            override val topSpacing: Int
                                                get() = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                                            override val bottomSpacing: Int
                                                get() = Int.MIN_VALUE
                                            override val leftSpacing: Int
                                                get() = Int.MIN_VALUE
                                            override val rightSpacing: Int
                                                get() = Int.MIN_VALUE
                                        }
                                        // The list holds page snippets first, then this pill row,
                                        // then the transaction snippets.
                                        val pillsHeolderData = HorizontalRvData(horizontalListItems = filterList, listType = "zfe_filter_pills", spacingConfiguration = spacingConfig)
                                        snippetList.add(pillsHeolderData)
                                    }
                                    // requestType is a full-refresh type here, so buildSnippetList
                                    // only curates the fetched transactions.
                                    snippetList.addAll(buildSnippetList())
                                    resultLD.postValue(Resource.Companion.success(snippetList))
                                    // The page-load action is sent through the same routing as
                                    // taps once the results are posted.
                                    pageData?.pageLoadAction?.let {
                                        handleClickAction(it)
                                    }
                                    UIKitTrackingDispatcher.instance.trackEvent(pageData, "impression")
                                }
                            }
                            else -> {
                                // A page status other than success posts an error with no message
                                // and leaves the earlier state unchanged.
                                resultLD.postValue(Resource.Companion.error())
                            }
                        }

                    }
                }
            }
            RequestType.FILTERS, RequestType.LOAD_MORE -> {
                fetchTransactions(params)
            }

            else -> {
                //do nothing
            }
        }
    }
    /**
     * Does nothing for a null pill, a pill without an id or a pill that is already selected.
     * Otherwise it swaps flags and colors between the old and new pill, moves the selected flag in
     * the cache, and then shows cached results or fetches new ones.
     */
    override fun onPillSelected(item: ZFEPillData?) {
        item?.let { selectedItem ->
            selectedItem.id?.let { selectedFilterId ->
                item.takeIf { it?.isSelected == true }?.let { _ -> return@onPillSelected }
                UIKitTrackingDispatcher.instance.trackEvent(selectedItem, "tap")
                selectedItem.isSelected = true
                selectedPill?.isSelected = false
                selectedItem.borderColor = filtersConfig?.getSelectedBorderColorData()
                selectedItem.bgColor = filtersConfig?.getSelectedBgColorData()
                selectedPill?.borderColor = filtersConfig?.getUnselectedBorderColorData()
                selectedPill?.bgColor = filtersConfig?.getUnselectedBgColorData()
                // When there was no previous selection, nothing is posted to the pills LiveData.
                selectedPill?.let {
                    pills.postValue(listOf(it, selectedItem))

                }
                selectedPill = selectedItem
                // The old entry is still flagged at this point. Its flag is cleared and the new
                // entry is flagged, which only happens when an old flagged entry exists and the
                // new id has an entry.
                getSelectedCategoryData()?.let { selectedData ->
                    selectedData.filterData?.id?.toInt()?.let { filterId ->
                        selectedData.filterData?.isSelected = false
                        categoryDataMap[filterId] = selectedData
                        val categoryData = categoryDataMap[selectedFilterId]
                        categoryData?.filterData?.isSelected = true
                        categoryData?.let { categoryDataMap[selectedFilterId] = it }
                    }
                }
                requestType = RequestType.FILTERS
                // For example, a filter fetched earlier with 10 results replays those 10 snippets
                // with no network call and disables load-more. An entry without results goes to
                // refresh with FILTERS instead. Both paths post only transaction snippets.
                categoryDataMap[selectedFilterId]?.results?.takeIf { it.isEmpty().not() }?.let { snippetList ->
                    loadMoreEnabled = false
                    val snippetItems = curateSnippets(snippetList)
                    resultLD.postValue(Resource.Companion.success(snippetItems))
                } ?: run {
                    refresh(requestType, null)
                }
            }
        }
    }

    override fun setLoadingMore(loadMore: Boolean) {
        loadMoreEnabled = loadMore
    }

    /**
     * The active tab is the filter flagged in the latest transactions response, or else
     * selectedPill. FILTERS stores a fresh cache entry for that tab, while LOAD_MORE appends to
     * it. Each branch returns only the snippets of the response just fetched.
     */
    private fun buildSnippetList(): ArrayList<UniversalRvData> {
        val selectedRemoteFilterData = transactionsData?.filtersListData?.firstOrNull { it?.isSelected == true }
        var activeTabId: Number? = selectedRemoteFilterData?.id ?: selectedPill?.id
        val snippetList: ArrayList<UniversalRvData> = when(requestType) {
            RequestType.FILTERS -> {
                val snippets = curateSnippets(transactionsData?.results)
                activeTabId?.let { filterId ->
                    val hasMore = transactionsData?.hasMore
                    val localFilters = filters?.filter { it?.id == filterId.toInt() }?.firstOrNull()
                    val postback = transactionsData?.postbackParams
                    // Replaces any earlier entry, so the cache holds the first page of the newly
                    // fetched filter.
                    categoryDataMap[filterId.toInt()] = ZFEDashboardCategoryData(hasMore, localFilters, postback, transactionsData?.results?.toMutableList())
                }
                snippets
            }
            RequestType.LOAD_MORE -> {
                // Without a cache entry for the tab, load-more results are shown but not stored.
                if(activeTabId != null && categoryDataMap[activeTabId.toInt()] == null) activeTabId = null
                activeTabId?.let { tabId ->
                    val categoryData = categoryDataMap[tabId.toInt()]
                    categoryData?.let {
                        it.hasMore = transactionsData?.hasMore
                        it.postbackParams = transactionsData?.postbackParams
                        // The cached results list grows page by page, while the returned list
                        // holds only the new page for the view to append.
                        transactionsData?.results?.let{ results ->
                            it.results?.addAll(results)
                        }
                        categoryDataMap[tabId.toInt()] = it
                    }
                }
                curateSnippets(transactionsData?.results)
            }
            else -> {
                ArrayList(curateSnippets(transactionsData?.results))
            }
        }
        return snippetList
    }

    /**
     * Returns an empty list when the input is null or curation yields null.
     */
    private fun curateSnippets(snippetsList: List<SnippetResponseData>?): ArrayList<UniversalRvData> {
        val snippetItems = arrayListOf<UniversalRvData>()
        CurationHelper.curate(
            snippetsList,
            snippetModifier = {
                val snippetItem = mutableListOf<UniversalRvData>().apply {
                    addAll((it.snippetData as? EmptySnippetData)?.let { data -> listOf(data) }
                        ?: emptyList())
                }
                return@curate snippetItem
            })?.let {
            it.forEach { snippetData ->
                if (snippetData is SnippetConfigSeparatorType) {
                    // Separator snippets get a small vertical gap and base horizontal insets on
                    // both sides, replacing their own spacing.
                    snippetData.spacingConfiguration = object : SpacingConfiguration {
                        override val topSpacing: Int
                            get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                        override val bottomSpacing: Int
                            get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                        override val leftSpacing: Int
                            get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                        override val rightSpacing: Int
                            get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    }
                }
                snippetData.let { snippetInfo ->
                    snippetItems.add(snippetInfo)
                }
            }
        }
        return snippetItems
    }

    /**
     * The error handler here reports the exception and posts an error to resultLD.
     */
    private fun fetchTransactions(params: HashMap<String, String>) {
        // Shares fetchJob with refresh, so a filter or load-more fetch cancels a full refresh
        // still running, and the reverse.
        if (fetchJob?.isActive == true) fetchJob?.cancel()
        fetchJob = launch(CoroutineExceptionHandlerImpl({ _, throwable ->
            PaymentsSdk.paymentsTracker?.let {
                PaymentTrackingUtils.trackException(it, Exception(throwable), null)
            }
            resultLD.postValue(Resource.Companion.error(throwable.message))
        })) {
            withContext(Dispatchers.IO) {
                val tr = fetcher.fetchDashboardTransactions(params)
                // Only a null body counts as failure here; unlike a full refresh, no status field
                // is checked.
                when (tr.body() == null) {
                    true -> {
                        resultLD.postValue(Resource.Companion.error())
                    }
                    else -> {
                        withContext(Dispatchers.Main) {
                            transactionsData = tr.body()
                            val snippetList = buildSnippetList()
                            // setValue is allowed because this block runs on Main.
                            resultLD.setValue(Resource.Companion.success(snippetList))
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the first cache entry flagged selected. The map is a HashMap, so if several are
     * flagged, which one is returned is not defined. Exceptions are swallowed and give null.
     */
    private fun getSelectedCategoryData(): ZFEDashboardCategoryData? {
        try {
            val selectedCategories = categoryDataMap.filterValues {
                it?.filterData?.isSelected == true
            }.values
            return selectedCategories.firstOrNull()
        }catch (e: Exception){
            //do nothing
        }
        return null
    }

    override fun getRequestType(): RequestType {
        return requestType
    }

    override val actionItemDataLD: SingleLiveEvent<ActionItemData?> get() {
        return actionItemDataEvent
    }

    /**
     * True only when the selected entry has hasMore true, load-more is enabled and that entry
     * already has at least one result. For example, hasMore true with zero cached results gives
     * false.
     */
    override val hasMore: Boolean get() {
        val pageData = getSelectedCategoryData()
        if (pageData?.hasMore != true || loadMoreEnabled.not()) return false
        getSelectedCategoryData()?.filterData?.id?.let {
            return (categoryDataMap[it.toInt()]?.results?.size ?: 0) > 0
        }
        return false
    }
    override val headerLD: LiveData<HeaderData> get() = header

    override val overlayLD: LiveData<NitroOverlayData> get() = overlayData

    /**
     * API-call actions get postBodyMap serialized as their body before being forwarded, alerts go
     * to alertEvent, and any other action is forwarded unchanged. postValue lets this run from any
     * thread.
     */
    override fun handleClickAction(actionItemData: ActionItemData) {
        val actionData = actionItemData.actionData
        if(actionData is ApiCallActionData) {
            postBodyMap.let {
                actionData.postBody = JSONObject(it as MutableMap<Any?, Any?>).toString()
            }
            actionItemDataEvent.postValue(actionItemData)
        }else if(actionData is APICallMultiActionData){
            postBodyMap.let {
                actionData.body = JSONObject(it as MutableMap<Any?, Any?>).toString()
            }
            actionItemDataEvent.postValue(actionItemData)
        }else if(actionData is AlertData) {
            alertEvent.postValue(actionData)
        }else{
            actionItemDataEvent.postValue(actionItemData)
        }

    }

    /**
     * The same LiveData carries the loading, success and error states of every fetch.
     */
    override val errorLD: MutableLiveData<Resource<List<UniversalRvData>>> get() {
        return resultLD
    }

    /**
     * Pairs with onStarted so the view can hide the loader shown for an API-call action.
     */
    override fun onFailure(response: ApiCallActionResponse?, rawResponse: Request?) {
        loadingEvent.postValue(false)
    }

    override fun onStarted() {
        loadingEvent.postValue(true)
    }

    override fun onSuccess(response: ApiCallActionResponse?) {
        loadingEvent.postValue(false)
    }

    /**
     * Always builds this ViewModel with the given data source and init model, whatever class is
     * requested.
     */
    class Factory(
        private val fetcher: ZFEDashboardDataSource,
        private val initModel: ZFEActivity.InitModel?
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ZFEDashboardViewModelImpl(fetcher, initModel) as T
        }
    }
}
