/*
 * Turns the repo's flow of page responses into the LiveData the subscription screen observes.
 * fetchData and refresh actions both go through loadPage, which launches fetchContent in
 * viewModelScope. fetchContent shows a loader, collects the repo flow and hands each emission to
 * updatePageContent, or to processPageResponse when it is null. The hasPage flag is set by the
 * first successful response and never cleared. It picks between the full-screen shimmer and the
 * button loader, and between the retry overlay and a toast. lastApiData holds the last full-page
 * call so the retry button can replay it.
 */
package com.application.zomato.subscription.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.application.zomato.subscription.repo.SubscriptionFooterData
import com.application.zomato.subscription.repo.SubscriptionHeaderData
import com.application.zomato.subscription.repo.SubscriptionRepo
import com.application.zomato.subscription.repo.SubscriptionResponse
import com.library.zomato.ordering.action.RefreshSubscriptionPage
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Loads the subscription page of pageType from the repo. Alerts and page refreshes are handled
 * here; every other action goes to actionHandler. A failed load shows the retry overlay, or only a
 * message when a page is already shown.
 */
class SubscriptionViewModelImpl(
    private val pageType: String,
    private val repo: SubscriptionRepo,
    private val actionHandler: (ActionItemData?) -> Unit
) : ViewModel(), SubscriptionViewModel {

    /**
     * Mutable holders, each exposed below only under its read-only LiveData type, so only this
     * class posts values. The MutableLiveData ones keep their last value and hand it to a new
     * observer.
     */
    private val rvDataLiveData = MutableLiveData<Pair<List<UniversalRvData>, Boolean>>()
    private val headerRvDataLiveData = MutableLiveData<List<UniversalRvData>>()
    private val nitroOverlayLiveData = MutableLiveData<NitroOverlayData>()
    private val headerContentLiveData = MutableLiveData<SubscriptionHeaderData?>()
    private val footerContentLiveData = MutableLiveData<SubscriptionFooterData?>()
    private val pageBgColorLiveData = MutableLiveData<ColorData?>()
    private val updateButtonLoaderStatusLiveData = MutableLiveData<Boolean?>()
    private val showAlertEvent = SingleLiveEvent<ActionItemData?>()
    private val toastEvent = SingleLiveEvent<String?>()
    private val dismissPageEvent = SingleLiveEvent<Boolean>()
    private val responseLiveData = MutableLiveData<SubscriptionResponse?>()

    override val rvDataList: LiveData<Pair<List<UniversalRvData>, Boolean>> = rvDataLiveData
    override val headerRvDataList: LiveData<List<UniversalRvData>> = headerRvDataLiveData
    override val nitroOverlayLD: LiveData<NitroOverlayData> = nitroOverlayLiveData
    override val headerContentLD: LiveData<SubscriptionHeaderData?> = headerContentLiveData
    override val footerContentLD: LiveData<SubscriptionFooterData?> = footerContentLiveData
    override val pageBgColorLD: LiveData<ColorData?> = pageBgColorLiveData
    override val updateButtonLoaderStatusLD: LiveData<Boolean?> = updateButtonLoaderStatusLiveData
    override val showAlertLiveEvent: LiveData<ActionItemData?> = showAlertEvent
    override val showToast: LiveData<String?> = toastEvent
    override val dismissPageLD: LiveData<Boolean> = dismissPageEvent
    override val response: LiveData<SubscriptionResponse?> = responseLiveData

    /**
     * Once true, loads show the button loader instead of the shimmer, and failures keep the page
     * and only toast.
     */
    private var hasPage = false

    /** The last full-page call, repeated by the error screen's retry. */
    private var lastApiData: ApiCallActionData? = null

    /**
     * The call is stored before loading so a later retry repeats it. A full-page load has no
     * postback params or body, appends deeplink params and always shows a loader.
     */
    override fun fetchData(apiData: ApiCallActionData?) {
        lastApiData = apiData
        loadPage(null, null, true, true, apiData)
    }

    /**
     * Replays the stored call. Before any fetchData this loads with null apiData.
     */
    override fun onErrorScreenRetryClicked() {
        fetchData(lastApiData)
    }

    /**
     * Null action data sends the whole item to actionHandler unchanged. AlertData is posted for
     * the view to show, RefreshSubscriptionPage is handled here, and any other type goes to
     * actionHandler.
     */
    override fun resolveAction(actionItemData: ActionItemData?) {
        val actionData = actionItemData?.actionData ?: run {
            actionHandler(actionItemData)
            return
        }
        when (actionData) {
            is AlertData -> showAlertEvent.postValue(actionItemData)
            is RefreshSubscriptionPage -> resolveActionItemData(actionData)
            else -> actionHandler(actionItemData)
        }
    }

    /**
     * A RefreshSubscriptionPage with shouldDismiss closes the page; otherwise the page is fetched
     * again with its postback params and body. Other action data is ignored.
     */
    override fun resolveActionItemData(action: ActionData?) {
        val refreshData = action as? RefreshSubscriptionPage ?: return
        if (refreshData.shouldDismiss == true) {
            dismissPageEvent.postValue(true)
            return
        }
        // A missing shouldAddDeeplinkParams counts as true. shouldShowLoader is passed as is, so a
        // null value shows no loader. apiData is null and lastApiData is left alone, so retry
        // still repeats the last full-page call.
        loadPage(
            refreshData.postbackParams,
            refreshData.postBody,
            refreshData.shouldAddDeeplinkParams ?: true,
            refreshData.shouldShowLoader,
            null
        )
    }

    private fun loadPage(
        postbackParams: String?,
        postBody: String?,
        shouldAppendDeeplinkParams: Boolean,
        shouldShowLoader: Boolean?,
        apiData: ApiCallActionData?
    ) {
        // Launched in viewModelScope, so an unfinished load is cancelled when the view model is
        // cleared.
        viewModelScope.launch(CoroutineErrorHandler(CoroutineExceptionHandler)) {
            fetchContent(pageType, postbackParams, postBody, shouldAppendDeeplinkParams, shouldShowLoader, apiData)
        }
    }

    /**
     * Returns only when the repo flow completes. Each emission is applied as it arrives.
     */
    suspend fun fetchContent(
        pageType: String?,
        postbackParams: String?,
        postBody: String?,
        shouldAppendDeeplinkParams: Boolean,
        shouldShowLoader: Boolean?,
        apiData: ApiCallActionData?
    ) {
        // Only an explicit true shows a loader: the button loader once a page is shown, the
        // shimmer overlay before that. Example: a refresh with shouldShowLoader null shows
        // neither, and its items do not animate in.
        if (shouldShowLoader == true) {
            if (hasPage) {
                updateButtonLoaderStatusLiveData.postValue(true)
            } else {
                nitroOverlayLiveData.postValue(NitroOverlayData().apply {
                    overlayType = 3
                    sizeType = 1
                    // the shimmer the fragment first shows: a shimmer overlay inflates its layout
                    shimmerLayoutID = R.layout.shimmer_home_order
                })
            }
        }
        // The button loader is cleared on every emission, null or not, so it also stops when the
        // call fails.
        repo.fetchPageContent(pageType, postbackParams, postBody, shouldAppendDeeplinkParams, apiData).collect { response ->
            updateButtonLoaderStatusLiveData.postValue(false)
            if (response == null) processPageResponse(null) else updatePageContent(response, shouldShowLoader)
        }
    }

    /** Called with no response when the load failed. */
    fun processPageResponse(response: SubscriptionResponse?) {
        // A non-null response is applied without the entry animation.
        if (response != null) {
            updatePageContent(response, false)
            return
        }
        // With a page already shown, a failure keeps it and only posts the generic error text.
        if (hasPage) {
            toastEvent.postValue(ResourceUtils.getString(R.string.error_generic))
            return
        }
        nitroOverlayLiveData.postValue(NitroOverlayData().apply {
            overlayType = 1
            sizeType = 1
            // Chosen by network availability at the moment the failure is handled.
            ncvType = if (NetworkUtils.isNetworkAvailable()) 1 else 0
        })
    }

    /** Items animate in on a load that showed the loader. */
    fun updatePageContent(response: SubscriptionResponse, shouldShowLoader: Boolean?) {
        // hasPage is set before any post, so the next load already treats the page as shown. The
        // overlay is replaced before the parts are posted.
        hasPage = true
        responseLiveData.postValue(response)
        nitroOverlayLiveData.postValue(NitroOverlayData().apply { overlayType = 0 })
        pageBgColorLiveData.postValue(response.pageConfig?.pageBgColor)
        headerContentLiveData.postValue(response.headerData)
        // Header snippets and results go through the same curator. Anything it returns that is not
        // a UniversalRvData is dropped.
        headerRvDataLiveData.postValue(
            SearchResultCurator.curateSnippets(response.headerData?.headerSnippetsData).filterIsInstance<UniversalRvData>()
        )
        footerContentLiveData.postValue(response.footerData)
        val items = SearchResultCurator.curateSnippets(response.results).filterIsInstance<UniversalRvData>()
        // Example: fetchData posts (items, true); a refresh with shouldShowLoader null or false
        // posts (items, false).
        rvDataLiveData.postValue(Pair(items, shouldShowLoader == true))
    }

    /**
     * create ignores modelClass and always builds the view model from the captured page type, repo
     * and action handler.
     */
    class Factory(
        private val pageType: String,
        private val repo: SubscriptionRepo,
        private val actionHandler: (ActionItemData?) -> Unit
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SubscriptionViewModelImpl(pageType, repo, actionHandler) as T
    }
}
