package com.application.zomato.pro.planPage.v2.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.application.zomato.pro.common.ProTrackingHelper
import com.application.zomato.pro.common.snippets.assistedBuying.AssistedBuyingData
import com.application.zomato.pro.common.utils.ProOverlayUtils
import com.application.zomato.pro.homepage.view.ProHomePageInitModel
import com.application.zomato.pro.planPage.v1.data.ProHomePageData
import com.application.zomato.pro.planPage.v1.data.ProPlanPageBottomContainer
import com.application.zomato.pro.planPage.v1.data.ProPlanPageHeaderData
import com.application.zomato.pro.planPage.v1.data.TabData
import com.library.zomato.ordering.data.pro.ProOrderBuyProResult
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.AuthActionData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel implementation for the Pro Plan Page V2.
 *
 * @param initModel           Navigation parameters for this screen (deeplink params, etc.)
 * @param initialPageData     Pre-fetched page data. When non-null, the ViewModel uses it
 *                            instead of making the initial network request.
 * @param repository          Data source for page loads.
 * @param curator             Builds list items from the page snippets and tab data.
 */
class ProPlanPageV2ViewModelImpl(
    private val initModel: ProHomePageInitModel,
    private val initialPageData: ProHomePageData?,
    private val repository: ProPlanPageRepository,
    private val curator: ProPlanPageV2Curator
) : ViewModel(), PlanPageActions, CoroutineScope {

    /**
     * Launched work runs on Dispatchers.Default and is cancelled with viewModelScope, so all
     * LiveData updates here go through postValue rather than setValue.
     */
    override val coroutineContext: CoroutineContext =
        viewModelScope.coroutineContext + Dispatchers.Default

    // ---- State ----

    private val pageLoadedEvent = SingleLiveEvent<Void?>()
    private val actionEvent = SingleLiveEvent<ActionItemData?>()
    private val nitroOverlayData = MutableLiveData<NitroOverlayData>()
    private val rvItemsData = MutableLiveData<MutableList<UniversalRvData>>()
    private var pageData: ProHomePageData? = null
    private var rvItems: List<UniversalRvData>? = null
    /**
     * The item list is non-null only with FINISHED. STARTED and ERROR carry null.
     */
    override val pageStateLD = MutableLiveData<Pair<UniversalAdapter.LoadMoreRequestState?, List<UniversalRvData>?>>()
    private val assistedBuyingEvent = SingleLiveEvent<AssistedBuyingData?>()
    override val refreshEvent = SingleLiveEvent<ProHomePageInitModel>()
    override val goldPlanEvent = SingleLiveEvent<GoldPlanResult?>()
    override val bottomSheetEvent = SingleLiveEvent<GenericBottomSheetData?>()
    private val headerData = MutableLiveData<ProPlanPageHeaderData>()
    private val bottomContainerData = MutableLiveData<ProPlanPageBottomContainer>()
    private val refreshCompleteEvent = SingleLiveEvent<Void?>()
    override val loadingLD = MutableLiveData<Boolean>()

    /**
     * This is seeded from the prefetched data, so tabs are available before loadPage completes.
     */
    override var tabData: List<TabData>? = initialPageData?.tabData

    // -------------------------------------------------------------------------
    // Core load lifecycle
    // -------------------------------------------------------------------------

    /**
     * Loads the first page of data, using [initialPageData] when present and
     * fetching from the network otherwise.
     *
     * When [isAfterLogin] is true and the user has Red enabled, [loginEvent] is
     * fired instead of rendering the page.
     */
    fun loadPage(isAfterLogin: Boolean) {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            ProTrackingHelper.trackPageLoadFailure(initModel)
            ExceptionLogger.logException(throwable)
            // The error overlay's retry runs a plain load, not the post-login path.
            nitroOverlayData.postValue(ProOverlayUtils.getNitroOverlayData { loadPage(false) })
        }

        launch(exceptionHandler) {
            nitroOverlayData.postValue(ProOverlayUtils.buildNitroOverlayData(isLoading = true))

            withContext(Dispatchers.IO) {
                // Whenever initialPageData is non-null it is used on every call, including retry,
                // and no request is made.
                pageData = if (initialPageData != null) {
                    initialPageData
                } else {
                    // A load asks for the first page, so the held page's postback params are not
                    // sent.
                    val params = HashMap<String, String>()
                    initModel.deeplinkParams?.let { params.putAll(it) }
                    repository.fetchPage(params)
                }
                tabData = pageData?.tabData
                ProTrackingHelper.trackPageLoadSuccess(pageData)
            }

            // On the Red branch only loginEvent fires; applyPageData is skipped, so the loading
            // overlay is not hidden here.
            if (isAfterLogin) {
                if (pageData?.redConfig?.isUserRedEnabled == 1) {
                    refreshEvent.postValue(initModel)
                } else {
                    // Not a Red user: notify and render the loaded page.
                    pageLoadedEvent.postValue(null)
                    applyPageData(pageData)
                }
            } else {
                applyPageData(pageData)
            }
        }
    }

    /**
     * Re-fetches the page in the background and repopulates the list without
     * showing the full-screen loading overlay.
     */
    override fun refresh() {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            ProTrackingHelper.trackPageLoadFailure(initModel)
            ExceptionLogger.logException(throwable)
            // A failed refresh also shows the full-screen error overlay, and its retry calls
            // refresh again.
            nitroOverlayData.postValue(ProOverlayUtils.getNitroOverlayData { refresh() })
        }

        launch(exceptionHandler) {
            withContext(Dispatchers.IO) {
                // A refresh asks for the first page, so the held page's postback params are not sent.
                val params = HashMap<String, String>()
                initModel.deeplinkParams?.let { params.putAll(it) }
                pageData = repository.fetchPage(params)
                tabData = pageData?.tabData
                ProTrackingHelper.trackPageLoadSuccess(pageData)
            }
            applyPageData(pageData)
        }
    }

    /**
     * Retry goes through the post-login path, so a Red-enabled user gets loginEvent again.
     */
    override fun retry() = loadPage(isAfterLogin = true)

    /** Fetches the next page and appends its items to the current list. */
    override fun loadMore() {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            ExceptionLogger.logException(throwable)
            // A failed load-more only reports ERROR to the adapter, and the page overlay is left
            // as it is.
            pageStateLD.postValue(Pair(UniversalAdapter.LoadMoreRequestState.ERROR, null))
        }

        launch(exceptionHandler) {
            pageStateLD.postValue(Pair(UniversalAdapter.LoadMoreRequestState.STARTED, null))

            withContext(Dispatchers.IO) {
                pageData = repository.fetchPage(buildRequestParams())
            }

            // This uses tabData from the last full load or refresh, because this method never
            // updates tabData.
            val newItems = curator.curate(pageData?.snippets, tabData)
            // The new items are appended to the posted list in place without re-posting, so
            // rvItemsLD observers are not notified. The adapter gets the items through the
            // FINISHED event instead. If no list has been posted yet, the items are not stored.
            rvItemsData.value?.addAll(newItems)

            pageStateLD.postValue(Pair(UniversalAdapter.LoadMoreRequestState.FINISHED, newItems))
        }
    }

    // -------------------------------------------------------------------------
    // Action handling
    // -------------------------------------------------------------------------

    override fun handleActionItem(data: ActionItemData?) {
        // A null action is ignored, so nothing is posted.
        data ?: return

        // AuthActionData is changed in place and still falls through to actionEvent.
        when (val actionData = data.actionData) {
            is AuthActionData -> actionData.ignorePostLoginLambda = true

            is ProOrderBuyProResult -> {
                // Only an explicit true returns the plan to the caller. A null or false value
                // falls through to actionEvent. A missing planId becomes 0 and a missing cost
                // becomes 0f.
                if (initModel.startedForResult == true) {
                    goldPlanEvent.postValue(
                        GoldPlanResult(
                            actionData.planId ?: 0,
                            actionData.planCost?.toDouble() ?: 0.0,
                            actionData.popupId,
                            actionData.source
                        )
                    )
                    // Returning here keeps the purchase from also being sent as a generic action.
                    return
                }
            }

            is GenericBottomSheetData -> {
                bottomSheetEvent.postValue(actionData)
                return
            }
        }

        actionEvent.postValue(data)
    }

    // -------------------------------------------------------------------------
    // Analytics
    // -------------------------------------------------------------------------

    override fun trackClick(uiTrackable: ClickTrackable?) {
        // Only non-null trackables are sent, always with the event name "tap".
        uiTrackable?.also {
            UIKitTrackingDispatcher.trackEvent(it, "tap")
        }
    }

    // -------------------------------------------------------------------------
    // Assisted Buying
    // -------------------------------------------------------------------------

    override val animationEvent: SingleLiveEvent<Void?> = pageLoadedEvent

    // -------------------------------------------------------------------------
    // Pagination query
    // -------------------------------------------------------------------------

    override fun hasMorePages(): Boolean = pageData?.loadMore == 1

    /** The contract's setLoading is this model's loadPage (the fragment calls it once its view is made and on a location change). */
    override fun setLoading(isLoading: Boolean) = loadPage(isLoading)

    // -------------------------------------------------------------------------
    // LiveData / SingleLiveEvent exposure (read-only views for the UI layer)
    // -------------------------------------------------------------------------

    override val nitroOverlayLD: LiveData<NitroOverlayData> = nitroOverlayData

    override val rvItemsLD: LiveData<List<UniversalRvData>> = rvItemsData as LiveData<List<UniversalRvData>>

    override val headerLD: MutableLiveData<ProPlanPageHeaderData> = headerData

    override val bottomContainerLD: MutableLiveData<ProPlanPageBottomContainer> = bottomContainerData

    override val actionItemEvent: SingleLiveEvent<ActionItemData?> = actionEvent

    /**
     * This carries the GenericBottomSheetData that handleActionItem diverts, not a toast payload.
     */
    override val toastEvent: SingleLiveEvent<GenericBottomSheetData?> = bottomSheetEvent

    /**
     * This fires only when a post-login load finds a user who is not Red-enabled.
     */
    override val scrollToTopEvent: SingleLiveEvent<Void?> = pageLoadedEvent

    /**
     * This fires at the end of every applyPageData call, whether it came from a load or a refresh.
     */
    override val closeEvent: SingleLiveEvent<Void?> = refreshCompleteEvent

    // -------------------------------------------------------------------------
    // Private helpers
    // -------------------------------------------------------------------------

    private fun buildRequestParams(): HashMap<String, String> {
        // Deeplink params go in first, so a "postback_params" key from the deeplink is overwritten
        // when the held page has postback params.
        val params = HashMap<String, String>()
        initModel.deeplinkParams?.let { params.putAll(it) }
        pageData?.postbackParams?.let { params["postback_params"] = it }
        return params
    }

    /**
     * Updates the overlay, header, body and bottom-container LiveData from [data]
     * and fires the completion event.
     */
    private fun applyPageData(data: ProHomePageData?) {
        nitroOverlayData.postValue(ProOverlayUtils.buildNitroOverlayData())
        rvItems = curator.curate(data?.snippets, tabData)
        headerData.postValue(data?.headerData)
        // The list is posted as a fresh mutable copy, so later load-more appends do not change
        // rvItems.
        rvItemsData.postValue(rvItems?.toMutableList())
        bottomContainerData.postValue(data?.pageBottomContainer)
        assistedBuyingEvent.postValue(data?.assistedBuyingData)
        refreshCompleteEvent.postValue(null)
    }
}
