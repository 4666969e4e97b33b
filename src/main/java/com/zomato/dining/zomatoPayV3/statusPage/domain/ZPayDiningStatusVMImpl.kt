/*
 * Drives a dining payment status page. Page data comes either from the init model (offline
 * booking) or from the repository, and is curated into recycler items. Header, bottom container,
 * overlay and loading state are published through LiveData, and action clicks are routed to
 * one-shot events. Control runs submitRequestParams, then fetchStatus, then handleResult, which
 * updates the UI on Main and then calls handleStatusPolling. That step may call fetchStatus again
 * inside the same coroutine. currentPageData and the polling flag are shared across these rounds,
 * and the last page's postback params are sent with the next request.
 */
package com.zomato.dining.zomatoPayV3.statusPage.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zomato.android.zcommons.genericsnippetslist.GenericDialogData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.NitroOverlayUtils
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.dining.zomatoPayV3.ZomatoPayTrackingHelper
import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageBottomContainer
import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageData
import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageHeader
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.organisms.snippets.animatedsnippets.type1.ZAnimatedSnippetDataType1
import java.util.Locale
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own CoroutineScope: its context is viewModelScope's plus Dispatchers.Default, so
 * launched work starts off the main thread and is cancelled with the ViewModel.
 */
class ZPayDiningStatusVMImpl(
    val initModel: ZPayDiningStatusInitModel?,
    val repository: PaymentStatusRepository,
    val curator: ZPayDiningStatusCurator
) : ViewModel(), ZPayDiningStatusViewModel, CoroutineScope {

    private val nitroOverlayLiveData = MutableLiveData<NitroOverlayData>()
    override val nitroOverlayLD: MutableLiveData<NitroOverlayData> get() = nitroOverlayLiveData

    private val rvItems = MutableLiveData<List<UniversalRvData>?>()
    override val rvItemsLD: LiveData<List<UniversalRvData>?> get() = rvItems

    private val pageHeaderLiveData = MutableLiveData<ZPayDiningStatusPageHeader?>()
    /**
     * refreshLD and getHeaderLiveData return the same instance, so a header written through either
     * one reaches observers of both.
     */
    override val refreshLD: MutableLiveData<ZPayDiningStatusPageHeader?> get() = pageHeaderLiveData

    override fun getHeaderLiveData(): LiveData<ZPayDiningStatusPageHeader?> = pageHeaderLiveData

    override val statusBarGradientVisibleLD = MutableLiveData<Boolean>()

    /** Posts only changes, so scrolling within the same state does not re-emit. */
    override fun onStatusBarGradientVisibilityChange(isVisible: Boolean) {
        if (statusBarGradientVisibleLD.value != isVisible) statusBarGradientVisibleLD.value = isVisible
    }

    private val bottomContainerLiveData = MutableLiveData<ZPayDiningStatusPageBottomContainer?>()
    override val bottomContainerLD: LiveData<ZPayDiningStatusPageBottomContainer?> get() =
        bottomContainerLiveData

    /**
     * Carries the review action together with the tag passed to handleActionItemClick.
     */
    override val postOrderReviewEvent = SingleLiveEvent<Pair<PostOrderReviewActionData, Any?>>()

    override val dialogEvent = SingleLiveEvent<GenericDialogData>()

    private val actionEvent = SingleLiveEvent<ActionItemData>()
    override val actionItemEvent: SingleLiveEvent<ActionItemData> get() = actionEvent

    /**
     * Set to true only after a fetch started by polling has returned. The else branch of
     * handleStatusPolling reads it to decide whether to track polling_finished.
     */
    private var polling = false
    /**
     * Holds the last page handled. Its postbackParams are added to the next request, and
     * retryPolling replays its successAction and header.
     */
    private var currentPageData: ZPayDiningStatusPageData? = null

    private val animatedSnippetLiveData = MutableLiveData<ZAnimatedSnippetDataType1>()
    override val loadingLD = MutableLiveData<Boolean?>()

    override val pageData: ZPayDiningStatusPageData? get() = currentPageData

    /**
     * Makes no network request. It re-dispatches the stored successAction, if any, and re-emits
     * the stored header.
     */
    override fun retryPolling() {
        if (currentPageData?.successAction != null) {
            handleActionItemClick(currentPageData?.successAction, null)
        }
        pageHeaderLiveData.value = currentPageData?.header
    }

    override val coroutineContext: CoroutineContext =
        viewModelScope.coroutineContext + Dispatchers.Default

    /**
     * Chooses the event by the runtime type of actionData: review actions keep the tag, dialogs go
     * to dialogEvent, and anything else goes to actionEvent. postValue lets this run from the
     * Default dispatcher as well as from Main.
     */
    override fun handleActionItemClick(data: ActionItemData?, tag: Any?) {
        val actionData = data?.actionData
        when (actionData) {
            is PostOrderReviewActionData -> {
                postOrderReviewEvent.postValue(Pair(actionData, tag))
            }
            is GenericDialogData -> {
                dialogEvent.postValue(actionData)
            }
            else -> {
                actionEvent.postValue(data)
            }
        }
    }

    override fun handleButtonClick(data: ButtonData?) {
        ZomatoPayTrackingHelper.trackButtonAction(data)
    }

    /**
     * The loading overlay is posted before the launch. The exception handler keeps the same map,
     * so the error overlay's retry resends the original parameters.
     */
    override fun submitRequestParams(map: Map<String, String>) {
        nitroOverlayLiveData.postValue(NitroOverlayUtils.getNitroOverlayData(isLoading = true))
        loadingLD.postValue(true)
        launch(LoadPageExceptionHandler(map)) {
            fetchStatus(map)
        }
    }

    /**
     * If the init model carries page data, it is treated as an offline booking and no request is
     * made.
     */
    private suspend fun fetchStatus(map: Map<String, String>) {
        initModel?.pageData?.let {
            handleResult(
                pageData = it,
                isOfflineBooking = true
            )
            return
        }

        // Merge order matters: later puts overwrite earlier ones. For example, if map and the init
        // model map both contain key "a", the init model's value wins. postback_params from the
        // previous page is put last.
        withContext(Dispatchers.IO) {
            val requestParams = HashMap<String, String>().also {
                it.putAll(map)
                initModel?.map?.let { postbackParams ->
                    it.putAll(postbackParams)
                }
                currentPageData?.postbackParams?.let { postbackParams ->
                    it["postback_params"] = postbackParams
                }
            }
            // Falls back to the default path when the init model has no URL. The body is sent as a
            // POST map only when isPostBodyMap() is true.
            handleResult(
                pageData = repository.fetchPaymentStatus(
                    params = requestParams,
                    currentLanguage = Locale.getDefault().language,
                    apiUrl = initModel?.getApiUrl() ?: "cashless/payment_details",
                    isPostModel = initModel?.isPostBodyMap() == true
                )
            )
        }
    }

    private suspend fun handleResult(
        pageData: ZPayDiningStatusPageData?,
        isOfflineBooking: Boolean = false
    ) {
        // A null result returns early, so the loading overlay shown by submitRequestParams stays
        // in place.
        pageData ?: return
        // Dining SDK communicator, set once the dining module is initialised
        if(pageData.offlineData != null) {
            if(pageData.trDetails?.isBookingCanceled == false){
                com.zomato.dining.init.ScreenLogger.instance?.addDiningBooking(pageData)
            }

        }
        // A null trDetails matches neither check, so the booking is neither stored nor deleted.
        if (pageData.trDetails?.isBookingCanceled == true) {
            com.zomato.dining.init.ScreenLogger.instance?.deleteBookingData(pageData)
        }
        // Stored before any UI work, so a polling request started below already carries this
        // page's postback params.
        currentPageData = pageData
        // On the offline path with no offlineData, curatedItems is null and the list is cleared.
        val curatedItems = if (isOfflineBooking) {
            pageData.offlineData?.let { curator.curateRvItems(it) }
        } else {
            curator.curateRvItems(pageData.items)
        }


        // Switches to Main so LiveData can be set synchronously, in a fixed order, before polling
        // starts.
        withContext(Dispatchers.Main) {
            nitroOverlayLiveData.value = NitroOverlayUtils.getNitroOverlayData(isLoading = false, showContent = true)
            loadingLD.value = false
            bottomContainerLiveData.value = pageData.bottomContainer
            rvItems.value = curatedItems
            // When an animated view is present, its own header is preferred and successAction is
            // not dispatched. Only the run branch dispatches successAction.
            pageData.animatedView?.let { data ->
                val animatedSnippetData = ZAnimatedSnippetDataType1(
                    animatedImage = ZImageData.createFromImageData(data.animatedImage),
                    titleData = ZTextData.create(25, data.titleData),
                    subTitleData = ZTextData.create(23, data.subtitleData),
                    bgColor = ZColorData.createFromColorData(data.bgColor),
                    duration = data.duration
                )
                animatedSnippetData.extractAndSaveBaseTrackingData(data)
                animatedSnippetLiveData.value = animatedSnippetData
                pageHeaderLiveData.value = data.header ?: pageData.header
            } ?: run {
                handleActionItemClick(pageData.successAction, null)
                pageHeaderLiveData.value = pageData.header
            }
        }

        // Runs after the UI has been updated. Any nested fetch happens inside this same suspended
        // call.
        handleStatusPolling(pageData)

        // Only "success" and "failure" are tracked; any other status sends no page event.
        pageData.status?.let {
            when (it) {
                "success" -> {
                    ZomatoPayTrackingHelper.trackPageEvent(pageData, "pay_success")
                }
                "failure" -> {
                    ZomatoPayTrackingHelper.trackPageEvent(
                        pageData, "pay_failure"
                    )
                }
            }
        }
    }

    /**
     * Polls when retryCount is above zero and delayInMillis is positive. A null delay counts as
     * 5000 for this check, but then no wait happens. Example: retryCount 3 and delayInMillis 2000
     * wait 2000 ms, then fetch with page_visit set to POLLING. retryCount is not decremented here,
     * so polling continues as long as responses keep carrying a polling block.
     */
    private suspend fun handleStatusPolling(data: ZPayDiningStatusPageData) {
        if (data.polling != null && (data.polling.retryCount ?: 0) > 0 && (data.polling.delayInMillis
                ?: 5000L) > 0L
        ) {
            // Polling requests omit the caller's original map. Only init-model params and
            // postback_params are added in fetchStatus.
            val pollingParams = hashMapOf(
                "page_visit" to "POLLING"
            )
            data.polling.delayInMillis?.let {
                delay(it)
            }
            fetchStatus(pollingParams)
            // Set after fetchStatus returns, which happens only after every nested polling round
            // has finished.
            polling = true
        } else if (polling) {
            polling = false
            if (data.status != "pending") {
                ZomatoPayTrackingHelper.trackPageEvent(
                    data,
                    "polling_finished"
                )
            }
        }
    }

    /**
     * Installed on each launch from submitRequestParams. It handles any exception thrown in
     * fetchStatus, including one from nested polling rounds.
     */
    private inner class LoadPageExceptionHandler(
        private val map: Map<String, String>
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AtomicLibGlobals.logThrowable(exception)
            // On any failure, including one during polling, the error overlay replaces the
            // content. Its retry restarts from submitRequestParams.
            nitroOverlayLiveData.postValue(NitroOverlayUtils.getErrorNitroOverlayData {
                submitRequestParams(map)
            })
        }
    }
}
