/*
 * Drives a dine table-review screen: onRetry fetches page data on the IO dispatcher, the curator
 * turns it into tabs and a floating action bar, and the repo receives the result and exposes it as
 * pageModel. The last applied response is kept in pageData, which blocker checks, queryParams,
 * call-server updates and poll timing all read. When a response sets pollingRequired to 1, a
 * poller is built with this object as its communicator. Data pushed in through onPageDataReceived
 * re-renders only when refreshRender is 1. UI side effects go out as single-shot events, and the
 * event-bus subscription made at construction is removed in onCleared, which also stops the
 * poller.
 */
package com.library.zomato.ordering.dine.tableReview.domain

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.library.zomato.ordering.dine.commons.snippets.actionBarStrip.ZActionBarStripData
import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.ZDineBottomSheetData
import com.library.zomato.ordering.dine.commons.snippets.suborderHeader.ZDineMenuSubOrderHeaderData
import com.library.zomato.ordering.dine.tableReview.data.DineTableReviewFloatingBarItem
import com.library.zomato.ordering.dine.tableReview.data.DineTableReviewPageData
import com.library.zomato.ordering.menucart.models.CallServerStates
import com.library.zomato.ordering.utils.MenuItemImageBinder
import com.zomato.android.zcommons.data.apiaction.ApiActionDataWithState
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventObserver
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.CollectionUtils
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.BlockerData
import com.zomato.ui.lib.data.action.BlockerType
import com.zomato.ui.lib.data.action.ToastActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ZV2ImageTextSnippetDataType7
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DineTableReviewViewModelImpl(
        private val fetcher: DineTableReviewFetcher,
        private val repo: DineTableReviewRepo, // Aka Store
        private val curator: DineTableReviewCurator,
        private val killLambda: () -> Unit): ViewModel(),
    DineTableReviewViewModel,
    CoroutineScope,
    DineTableReviewPoller.PollCommunicator {

    /**
     * Adding the Default dispatcher to viewModelScope's context makes every launch here run off
     * the main thread and end when the view model is cleared, which is why LiveData is written
     * with postValue.
     */
    override val coroutineContext: CoroutineContext = viewModelScope.coroutineContext + Dispatchers.Default

    override val pageModel = repo.pageModel

    /**
     * Stays null until a page is applied, so queryParams sends an empty postback_params before the
     * first load.
     */
    private var pageData: DineTableReviewPageData? = null
    private val delayMillis = 500L
    /**
     * The value is in seconds: restartPolling multiplies by 1000, so the default of 120 becomes
     * 120000 ms.
     */
    private val defaultPollDelay: Long = 2 * 60

    var poller: DineTableReviewPoller? = null

    // Page title and subtitle
    private val titleLiveData = MutableLiveData<Pair<ZTextData?, ZTextData?>>()

    override val alertEvent = SingleLiveEvent<AlertActionData>()
    override val bottomSheetEvent = SingleLiveEvent<ZDineBottomSheetData>()
    override val actionItemEvent = SingleLiveEvent<ActionItemData>()
    override val imageTextEvent = SingleLiveEvent<Pair<Int, ZV2ImageTextSnippetDataType7>>()

    override val refreshLiveData: MutableLiveData<Pair<ZTextData?, ZTextData?>>
        get() = titleLiveData

    /**
     * Built fresh on every read. postback_params is put after the deeplink map, so it replaces any
     * deeplink entry with the same key.
     */
    override val queryParams: Map<String, String>
        get() = HashMap<String, String>().apply {
            putAll(repo.getDeeplinkQueryMap())
            put("postback_params", pageData?.postbackParams ?: "")
        }

    private var loadJob: Job? = null

    // bus observer, reloads the page on the event
    private var eventObserver = EventObserver { onRetry() }

    init {
        EventBus.subscribe(MenuItemImageBinder, eventObserver)
    }

    /**
     * Only ALERT and BOTTOM_SHEET produce an event, and only when their payload is non-null. A
     * null blocker or any other type does nothing.
     */
    private fun handleBlockerData(blockerData: BlockerData?) {
        when (blockerData?.type) {
            BlockerType.ALERT -> {
                blockerData.alert?.let { alertEvent.postValue(it) }
            }

            BlockerType.BOTTOM_SHEET -> {
                blockerData.bottomSheet?.let {
                    bottomSheetEvent.postValue(ZDineBottomSheetData.fromBottomSheet(it))
                }
            }

            else -> {
            }
        }
    }

    override fun checkToShowBlockingError() {
        handleBlockerData(pageData?.blockerData)
    }

    /**
     * The old poller is stopped first so that only one runs at a time. Each call builds a new
     * poller from the current pageData delay, e.g. pollDelay 30 gives 30000 ms, and passes that
     * value both to the constructor and to explicitStart.
     */
    fun restartPolling() {
        poller?.explicitStop()

        // START POLLING
        // Get the poll delay
        val pollDelay = (pageData?.pollDelay ?: defaultPollDelay) * 1000

        // Initialise the poller object
        poller = DineTableReviewPoller(pollDelay, fetcher, this)

        // Start polling
        poller?.explicitStart(
            null,
            PollErrorCallback(this),
            pollDelay
        )
    }

    override fun scrollToItem(position: Int) {
        repo.handleActionRequest(DineTableReviewActionRequest.ScrollToItem(position))
    }

    override fun updateSubOrderHeader(header: ZDineMenuSubOrderHeaderData?, position:Int, isExpanded: Boolean) {
        repo.handleActionRequest(DineTableReviewActionRequest.UpdateSubOrderHeader(header, position, isExpanded))
    }

    /**
     * Maps the dialog button tap to that button's click action and routes it through
     * handleActionItem. Unknown tap strings and missing items are ignored.
     */
    override fun showAlert(clickAction: String, actionData: AlertActionData) {
        when(clickAction) {
            "action_pos_button_tap" -> {
                actionData.postivedialogActionItem?.clickActionItemData?.let { handleActionItem(it) }
            }

            "action_neg_button_tap" -> {
                actionData.negativedialogActionItem?.clickActionItemData?.let { handleActionItem(it) }
            }

            else -> { }
        }
    }

    /**
     * Checks run in order: no action data returns with nothing posted, an action that is not
     * ApiActionDataWithState is posted unchanged, no network posts a toast instead, and only then
     * is the API call posted.
     */
    override fun updateActionBarStrip(position: Int, actionItem: ActionItemData?, data: ZActionBarStripData?) {

        // Check if the action is of some particular type then do some tasks and return
        if(actionItem?.actionData == null) return

        val actionData = actionItem.actionData

        if(actionData !is ApiActionDataWithState) {
            return actionItemEvent.postValue(actionItem)
        }

        if(!NetworkUtils.isNetworkAvailable()) {
            return actionItemEvent.postValue(ActionItemData(
                actionType = "show_toast",
                actionData = ToastActionData(ResourceUtils.getString(R.string.no_internet_message))
            ))
        }

        // Check if the floatable bar item on the index exists or not
        val items = data?.networkItems?.let { CollectionUtils.getSafeItem(position, it) } as? DineTableReviewFloatingBarItem

        // Check if the item also have some states to check and set for the image
        val itemState = items?.states
        itemState?.let {states ->
            val stateData = states[actionData.successState ?: ""]
            stateData?.let {
                val imageTextData = ZActionBarStripData.fromState(it)
                imageTextEvent.postValue(Pair(position, imageTextData))
            }
        }


        // Attaching the listener
        actionData.apiData?.completionListener = ApiActionCallback(
            itemState,
            actionData,
            this,
            position
        )

        // Post the data now to the UI
        actionItemEvent.postValue(ActionItemData(
            actionType = "api",
            actionData = actionData.apiData
        ))
    }

    /**
     * Null data is ignored. Non-null data is applied in a coroutine on the Default dispatcher.
     */
    override fun onPageDataReceived(pageData: DineTableReviewPageData?) {
        pageData?.let {
            launch {
                applyPageData(it)
            }
        }
    }

    private suspend fun applyPageData(pageData: DineTableReviewPageData) {
        handleBlockerData(pageData.blockerData)

        // When refreshRender is not 1, the data is stored without redrawing the list. Blockers
        // were already handled on the line above.
        if (pageData.refreshRender != 1) {
            this@DineTableReviewViewModelImpl.pageData = pageData
            return
        }

        val tabs = curator.curate(pageData, repo.pageModel.value)

        val floatableBar = curator.buildActionBarStrip(pageData)

        // An empty curation returns before pageData is assigned, so later reads still see the
        // previous page.
        if (tabs.isEmpty()) {
            return
        }

        // The shimmer is shown for 500 ms before the success result arrives. pageData is assigned
        // only after that result has been pushed.
        repo.handleActionRequest(DineTableReviewActionRequest.ShowShimmer)
        delay(delayMillis)
        // Data Curation
        repo.handleActionResult(DineTableReviewResult.Success(tabs, floatableBar))
        // Set paged data
        this@DineTableReviewViewModelImpl.pageData = pageData
    }

    /**
     * An alert type whose payload is AlertActionData goes to alertEvent, and an alert type with
     * any other payload is dropped. Every other type goes to actionItemEvent.
     */
    override fun handleActionItem(actionItem: ActionItemData) {
        if (actionItem.actionType == "alert") {
            actionItem.actionData?.let {
                (it as? AlertActionData)?.let { alertActionData ->
                    alertEvent.postValue(alertActionData)
                }
            }
        } else {
            actionItemEvent.postValue(actionItem)
        }
    }

    /**
     * For each floating bar item of type CALL_SERVER_ACTION, the state keyed by the call-server
     * value is sent to the repo with that item's index. No page data, or no matching state, means
     * no update.
     */
    override fun onCallServerState(callServerState: CallServerStates) {
        launch {
            pageData?.floatingBar?.items?.forEachIndexed { index, item ->
                if (item?.type == "CALL_SERVER_ACTION") {
                    item?.states?.get(callServerState.value)?.let {
                        repo.handleActionRequest(DineTableReviewActionRequest.UpdateFloatingBarData(index, it))
                    }
                }
            }
        }
    }

    /**
     * This guard allows only one load at a time. Calls made while the job is active return at
     * once.
     */
    override fun onRetry() {
        if (loadJob?.isActive == true) {
            return
        }
        // Any exception in the load, including the empty-tab one thrown below, is logged and
        // reported as FetchError, along with a retry lambda that calls onRetry again.
        val handler =
            object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    ExceptionLogger.logException(exception)
                    repo.handleActionError(DineTableReviewError.FetchError) {
                        onRetry()
                    }
                }
            }

        loadJob = launch(handler) {

            repo.handleActionRequest(DineTableReviewActionRequest.ShowShimmer)

            val fetcherPostMap = LinkedHashMap<String, String>()
            fetcherPostMap.putAll(queryParams)
            // The fetch runs on IO with a LinkedHashMap copy of queryParams, and the coroutine
            // waits here for the result.
            val data = withContext(Dispatchers.IO) {
                fetcher.getPageData(fetcherPostMap)
            }
            // pageData is assigned before curation, so even if the empty-tab check below throws,
            // later reads use this response.
            pageData = data // Setting page data

            // Handle blocker data
            handleBlockerData(data.blockerData)

            val tabs = curator.curate(data, repo.pageModel.value)

            val floatableBar = curator.buildActionBarStrip(data)

            // A blocker alone counts as success even with no tabs, so the blocker can still be
            // shown. No tabs and no blocker throws, which sends control to the handler above.
            if (tabs.isNotEmpty() || data.blockerData != null) {
                repo.handleActionResult(DineTableReviewResult.Success(tabs, floatableBar))
            } else {
                throw Exception("Curated tab list is empty")
            }

            // set page data to live data
            titleLiveData.postValue(Pair(ZTextData.create(
                    21, data.pageTitle,
                    colorResId = R.color.sushi_grey_400
            ), ZTextData.create(
                    25, data.pageSubtitle
            )))

            // Polling starts only after a successful render with the flag set to 1. Every such
            // reload replaces the running poller through restartPolling.
            if ( data.pollingRequired == 1) {
                // START POLLING
                restartPolling()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // This undoes the subscription made in init so the bus no longer triggers reloads, and
        // stopping the poller ends periodic fetches.
        EventBus.unsubscribe(MenuItemImageBinder, eventObserver)
        poller?.explicitStop()
    }
}
