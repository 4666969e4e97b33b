/*
 * Runs the match page's data: getData shows a loading overlay, fetches through the repo with the
 * init model's map and posts toolbar, header, items and the whole response to separate LiveData
 * streams, or swaps the overlay for a retry state on failure. startLobbyPolling reads the polling
 * settings from the last posted response, so it can only start after a load has been applied. The
 * poller lives on the repo and is handed repo.resultLiveData, which this model observes from init
 * until onCleared. Actions and bookmark toggles go out through their own streams or the listener.
 */
package com.application.zomato.zplv2.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.brandreferral.view.ObserverDispatcher
import com.application.zomato.pro.membership.data.ActionClickListener
import com.application.zomato.zplv2.data.ZPLMatchAPIResponse
import com.application.zomato.zplv2.data.ZPLMatchHeaderData
import com.application.zomato.zplv2.data.ZPLMatchInitModel
import com.application.zomato.zplv2.util.ZPLMatchPoller
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.home.BookmarkRepository
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.zomato.android.zcommons.bookmark.BookmarkCallbackExtended
import com.zomato.android.zcommons.bookmark.data.BookmarkResponseData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.gamification.trivia.models.TriviaToolbarData
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The match page: loads the page once, then polls the api the response names while the page is
 * visible and merges polled items into the list by id.
 */
class ZPLMatchVM(
    private val initModel: ZPLMatchInitModel?,
    private val repo: ZPLMatchRepo,
    private val bookmarkUpdateListener: BookmarkUpdateListener?
) : ViewModel() {

    /**
     * Receives the outcome of a bookmark toggle: response is the api response on success and the
     * failure object otherwise.
     */
    interface BookmarkUpdateListener {
        fun onBookmarkUpdated(resId: String, response: Any?, sourceId: String, isBookmarked: Boolean)
    }

    /**
     * Set only by page loads with the full list; updateItemsLD below receives only items from
     * polled responses.
     */
    val itemsLD = MutableLiveData<List<UniversalRvData>?>()
    val updateItemsLD = MutableLiveData<List<UniversalRvData>>()
    val headerLD = MutableLiveData<ZPLMatchHeaderData?>()
    val navigationData = MutableLiveData<TriviaToolbarData?>()
    val overlayLD = MutableLiveData<NitroOverlayData>()
    /**
     * Holds the last applied response, loaded or polled. Because it is set with postValue, value
     * changes only once the main thread runs the posted update.
     */
    val pollingResponse = MutableLiveData<ZPLMatchAPIResponse?>()
    val customAlertLD = MutableLiveData<AlertData?>()
    val actionItemDataLD = MutableLiveData<Pair<ActionItemData?, ActionCallback?>?>()
    val apiCallActionLD = MutableLiveData<Pair<ApiCallActionData?, ActionCallback?>?>()

    /**
     * Kept in a field so onCleared can remove the same instance that init registers.
     */
    private val pollObserver = ObserverDispatcher(this, 19)

    init {
        // observeForever has no lifecycle owner, so the observer stays attached until onCleared
        // removes it.
        repo.resultLiveData.observeForever(pollObserver)
    }

    fun getData() {
        // Assigns value directly, which LiveData allows only on the main thread, so getData must
        // be called there.
        overlayLD.value = NitroOverlayData().apply {
            overlayType = 2
            progressBarType = 1
            sizeType = 1
        }
        // Launched in viewModelScope, so the load is cancelled when the model is cleared.
        viewModelScope.launch(ZPLMatchVMExceptionHandler(CoroutineExceptionHandler, this)) {
            // A missing init model sends an empty map, and a result that is not a
            // ZPLMatchAPIResponse becomes null and is handled as a failure.
            val response = repo.getData(initModel?.map ?: HashMap()) as? ZPLMatchAPIResponse
            if (response == null) handlePageAPIFailure() else updateMatchData(response, false)
        }
    }

    /**
     * ncvType is chosen from network availability at the moment of failure; postValue lets this
     * run off the main thread.
     */
    fun handlePageAPIFailure() {
        overlayLD.postValue(NitroOverlayData().apply {
            overlayType = 1
            sizeType = 1
            ncvType = if (NetworkUtils.isNetworkAvailable()) 1 else 0
            setNcvRefreshClickListener(ActionClickListener(0, PageFailureRetryAction(this@ZPLMatchVM)))
        })
    }

    /** A polled response only updates the items already shown; a page load replaces the list. */
    fun updateMatchData(response: ZPLMatchAPIResponse?, isPolled: Boolean) {
        // A null response changes nothing, including the overlay.
        response ?: return
        // Entries the curator returns that are not UniversalRvData are dropped: 5 curated entries
        // with 1 of another type post 4 items.
        val items = SearchResultCurator.curateSnippets(response.items).filterIsInstance<UniversalRvData>()
        navigationData.postValue(response.toolbarData)
        headerLD.postValue(response.headerData)
        if (isPolled) updateItemsLD.postValue(items) else itemsLD.postValue(items)
        pollingResponse.postValue(response)
        // Only a page load clears the loading overlay; polled updates leave it as it is.
        if (!isPolled) removeShimmer()
    }

    fun removeShimmer() {
        overlayLD.postValue(NitroOverlayData().apply { overlayType = 0 })
    }

    fun startLobbyPolling(owner: LifecycleOwner) {
        val pollingData = pollingResponse.value?.pollingData ?: return
        val url = pollingData.apiData?.url ?: return
        // Together with the two returns above, a missing polling block, a missing url or an
        // existing poller makes this a no-op, so a second call keeps the first poller until
        // stopLobbyPolling clears it.
        if (repo.poller != null) return
        // With no post body the poller is given a null body.
        val body = pollingData.apiData?.postBody?.toRequestBody("application/json".toMediaType())
        // Falls back to an interval of 5 and 3 retries when the response omits them.
        repo.poller = ZPLMatchPoller(
            CommonsKitHelper.createService(ZPLMatchService::class.java),
            url,
            body,
            pollingData.pollingInterval ?: 5L,
            repo.resultLiveData,
            pollingData.maxRetryCount ?: 3
        ).also { it.explicitStart(owner, ZPLMatchPollerCallback(repo)) }
    }

    /**
     * Clearing repo.poller is what lets the next startLobbyPolling build a new poller; with no
     * poller the stop call is skipped.
     */
    fun stopLobbyPolling() {
        repo.poller?.explicitStop()
        repo.poller = null
    }

    /** Alerts, api calls and every other action go to the fragment through their own streams. */
    fun handleActionItemData(actionItemData: ActionItemData?, callback: ActionCallback? = null) {
        // A null item or null actionData falls to the else branch, which posts the pair with the
        // item as given.
        when (val data = actionItemData?.actionData) {
            is AlertData -> customAlertLD.postValue(data)
            is ApiCallActionData -> apiCallActionLD.postValue(Pair(data, callback))
            else -> actionItemDataLD.postValue(Pair(actionItemData, callback))
        }
    }

    /**
     * A null toggle does nothing. The success path reports data.isSelected and the failure path
     * its negation, each read when the callback fires.
     */
    fun checkAndUpdateBookmarkState(data: ToggleButtonData?, sourceId: String) {
        data ?: return
        val resId = data.id.orEmpty()
        BookmarkRepository.toggleBookmark(data, sourceId, null, object : BookmarkCallbackExtended {
            override fun onBookmarkSuccess(bookmarkApiResponse: BookmarkResponseData, extra: Any?) {
                bookmarkUpdateListener?.onBookmarkUpdated(resId, bookmarkApiResponse, sourceId, data.isSelected)
            }

            override fun onBookmarkFailed(failure: Any?) {
                bookmarkUpdateListener?.onBookmarkUpdated(resId, failure, sourceId, !data.isSelected)
            }
        })
    }

    override fun onCleared() {
        // Polling stops before the observer is detached.
        stopLobbyPolling()
        repo.resultLiveData.removeObserver(pollObserver)
        super.onCleared()
    }
}
