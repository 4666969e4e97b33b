/*
 * Drives the calendar screen through four LiveData streams: list items paired with an animate
 * flag, an overlay state, the menu colour and one-shot toast text. Construction starts a load with
 * the loader, and a retry from the error screen starts the same load again. fetchPageContent posts
 * the loader overlay, builds the request URL and collects the repo's flow. processPageResponse and
 * renderPageResponse turn a response, or its absence, into posts on those streams. hasPage is
 * their shared state: renderPageResponse sets it, and processPageResponse reads it to choose
 * between a toast and the error overlay.
 */
package com.application.zomato.legendsCalendar.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.application.zomato.legendsCalendar.repo.LegendsCalendarInitModel
import com.application.zomato.legendsCalendar.repo.LegendsCalendarRepoImpl
import com.application.zomato.legendsCalendar.repo.LegendsCalendarResponse
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Loads the calendar page from the repo; a failed load shows the retry overlay, or only a message
 * when a page is already shown.
 */
class LegendsCalendarViewModelImpl(
    private val repo: LegendsCalendarRepoImpl,
    private val initModel: LegendsCalendarInitModel?
) : ViewModel(), LegendsCalendarViewModel {

    /**
     * The Boolean is the animate flag from renderPageResponse; a response handled by
     * processPageResponse always carries false.
     */
    private val rvItemsLiveData = MutableLiveData<Pair<List<UniversalRvData>, Boolean>>()
    private val overlayLiveData = MutableLiveData<NitroOverlayData>()
    private val calendarMenuColorLiveData = MutableLiveData<ColorData?>()
    private val toastEvent = SingleLiveEvent<String>()

    /**
     * Exposed read-only, so only this class posts to the streams.
     */
    override val rvItemsLD: LiveData<Pair<List<UniversalRvData>, Boolean>> = rvItemsLiveData
    override val overlayLD: LiveData<NitroOverlayData> = overlayLiveData
    override val calendarMenuColorLD: LiveData<ColorData?> = calendarMenuColorLiveData
    override val toastLD: LiveData<String> = toastEvent

    /**
     * Set once a page has rendered and never cleared in this class, so every later failure only
     * toasts.
     */
    private var hasPage = false

    init {
        loadPage(true)
    }

    override fun onErrorScreenRetryClicked() {
        loadPage(true)
    }

    private fun loadPage(shouldShowLoader: Boolean) {
        // Runs in viewModelScope, so a load still running is cancelled when the view model is
        // cleared.
        viewModelScope.launch(CoroutineErrorHandler(CoroutineExceptionHandler)) {
            // A null initModel gives an empty page type; postback and body start empty and
            // deeplink parameters are asked for.
            triggerContentFetch(initModel?.pageType.orEmpty(), "", "", true, shouldShowLoader)
        }
    }

    suspend fun fetchPageContent(
        pageType: String,
        postbackParams: String,
        postBody: String,
        shouldAppendDeeplinkParams: Boolean,
        shouldShowLoader: Boolean?
    ) {
        // Null and false both skip the loader, so the overlay keeps whatever was posted last.
        if (shouldShowLoader == true) {
            overlayLiveData.postValue(NitroOverlayData().apply {
                overlayType = 2
                progressBarType = 1
                sizeType = 1
            })
        }
        // Empty strings add no parameter. Example: pageType "x" with empty postback and body gives
        // the base URL plus page_type=x, then each deeplink pair in turn; Uri.Builder appends, so
        // a deeplink key named page_type would appear twice.
        val url = Uri.parse(LegendsCalendarRepoImpl.baseUrl).buildUpon().apply {
            if (pageType.isNotEmpty()) appendQueryParameter("page_type", pageType)
            if (postbackParams.isNotEmpty()) appendQueryParameter("postback_params", postbackParams)
            if (postBody.isNotEmpty()) appendQueryParameter("post_body", postBody)
            if (shouldAppendDeeplinkParams) initModel?.queryParams?.forEach { appendQueryParameter(it.key, it.value) }
        }.build().toString()
        // Each emission of the flow is handled on its own; a null one takes the failure path, and
        // any other is rendered with this call's loader flag.
        repo.fetchPageContent(url).collect { response ->
            if (response == null) fetchPageContentProcess() else fetchPageContentRender(response, shouldShowLoader)
        }
    }

    /** Called with no response when the load failed. */
    fun processPageResponse(response: LegendsCalendarResponse?) {
        if (response != null) {
            renderPageResponse(response, false)
            return
        }
        // With a page already on screen, a failure keeps it and shows only the generic error text.
        if (hasPage) {
            toastEvent.postValue(ResourceUtils.getString(R.string.error_generic))
            return
        }
        overlayLiveData.postValue(NitroOverlayData().apply {
            overlayType = 1
            sizeType = 1
            // ncvType is 1 when a network is reported available and 0 otherwise.
            ncvType = if (NetworkUtils.isNetworkAvailable()) 1 else 0
        })
    }

    /** Items animate in on a load that showed the loader. */
    fun renderPageResponse(response: LegendsCalendarResponse, shouldShowLoader: Boolean?) {
        // Set before posting, so a failure arriving after this render toasts instead of covering
        // the page.
        hasPage = true
        // A fresh overlay of type 0 replaces the loader or error overlay posted before.
        overlayLiveData.postValue(NitroOverlayData().apply { overlayType = 0 })
        // A null pageConfig posts a null colour.
        calendarMenuColorLiveData.postValue(response.pageConfig?.pageBgColor)
        // Curated snippets that are not UniversalRvData are dropped from the list.
        val items = SearchResultCurator.curateSnippets(response.results).filterIsInstance<UniversalRvData>()
        rvItemsLiveData.postValue(Pair(items, shouldShowLoader == true))
    }

    class Factory(
        private val repo: LegendsCalendarRepoImpl,
        private val initModel: LegendsCalendarInitModel?
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and builds a new instance from the stored repo and initModel; the
         * cast holds only when the requested class is this one or a supertype of it.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = LegendsCalendarViewModelImpl(repo, initModel) as T
    }
}
