/*
 * Drives the payment status page. loadPage tells the repo a load has begun, fetches page data on
 * the IO dispatcher using buildQueryMap, then hands the result to handlePolledPageData. That
 * method stores the data, rebuilds the active-orders state and reports either a loaded result or a
 * retryable error to the repo. When a response asks for polling, a PageDataPoller is started with
 * this object as its listener. The selected order's postback params go into each query, so
 * selectOrder stops the poller and reloads.
 */
package com.library.zomato.ordering.dine.paymentStatus.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.library.zomato.ordering.dine.paymentStatus.data.DinePaymentStatusPageData
import com.library.zomato.ordering.dine.paymentStatus.data.DinePaymentStatusPageModel
import com.library.zomato.ordering.dine.paymentStatus.domain.PageError.AddInstructionInteraction
import com.library.zomato.ordering.dine.paymentStatus.domain.PageRequest.Idle
import com.library.zomato.ordering.dine.paymentStatus.domain.PageRequest.ViewPagerInteraction
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ListUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DinePaymentStatusViewModelImpl(
    private val fetcher: PageDataFetcher,
    curator: PageCurator,
    private val repo: DinePaymentStatusRepo
) : ViewModel(), DinePaymentStatusPresenter, CoroutineScope, PageDataPoller.Listener {

    private var pageData: DinePaymentStatusPageData? = null
    private var activeOrdersState: ActiveOrdersState? = null
    private var poller: PageDataPoller? = null
    private val defaultPollDelaySeconds = 30L

    /**
     * Coroutines launched here run on the default dispatcher but are cancelled with
     * viewModelScope, because its job is kept in the combined context.
     */
    private val context = viewModelScope.coroutineContext + Dispatchers.Default
    override val coroutineContext: CoroutineContext
        get() = context

    override val pageModel: LiveData<DinePaymentStatusPageModel> = repo.pageModel
    private val actionItemData = SingleLiveEvent<ActionItemData>()

    override fun getActionItemDataLD(): SingleLiveEvent<ActionItemData> = actionItemData

    private val activeOrdersEvent = SingleLiveEvent<ActiveOrdersToggleData>()

    /**
     * Catches any failure thrown inside loadPage's coroutine. It logs the error and has the repo
     * show an error whose retry runs a plain, non-refresh load.
     */
    private class LoadPageExceptionHandler(private val impl: DinePaymentStatusViewModelImpl) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ExceptionLogger.logException(exception)
            impl.repo.handleActionError(
                AddInstructionInteraction(
                    onFailure = { impl.loadPage(isRefresh = false) }
                )
            )
        }
    }

    override fun loadPage(isRefresh: Boolean) {
        launch(LoadPageExceptionHandler(this)) {

            // A refresh hands the repo the current page data and active-orders state, while a
            // plain load sends Idle.
            val action = if (isRefresh) {
                ViewPagerInteraction(pageData = pageData, activeOrdersState = activeOrdersState)
            } else Idle
            repo.handleActionRequest(action)

            val pageData = withContext(Dispatchers.IO) {
                fetcher.fetchPageData(buildQueryMap())
            }
            handlePolledPageData(pageData)
            // Polling starts only when pollRequired is exactly 1, so a null config or any other
            // value leaves polling off.
            if (pageData.pollDataConfig?.pollRequired == 1) startPolling(this@DinePaymentStatusViewModelImpl)
        }
    }

    // handle page data response
    override fun handlePolledPageData(newPageData: DinePaymentStatusPageData?) {
        // A null response is ignored and keeps the previous page data and state.
        if (newPageData == null) return
        pageData = newPageData
        // A failed response is still stored as pageData but skips the rebuild, so
        // activeOrdersState keeps its old value.
        if (newPageData.status == "failed") {
            repo.handleActionError(
                AddInstructionInteraction(
                    onFailure = { loadPage(isRefresh = false) }
                )
            )
            return
        }

        val headerActiveOrders = pageData?.pageHeaderData?.activeOrders
        // Only an empty orders list yields null; a null orders list still builds a state with no
        // orders. With selected null, selectedIndex is 0. Null entries are skipped but keep their
        // positions, so [A, null, B] maps to entries with index 0 and 2.
        activeOrdersState = if (headerActiveOrders == null || headerActiveOrders.orders?.isEmpty() == true) null
        else {
            val selectedIndex = headerActiveOrders.selected ?: 0

            // map order data
            val activeOrders = ArrayList<ZDinePaymentStatusActiveOrder>()
            val displayOrders = ActiveOrdersState.fromActiveOrders(headerActiveOrders, selectedIndex)

            headerActiveOrders.orders?.forEachIndexed { index, order ->
                if (order == null) return@forEachIndexed
                activeOrders.add(ZDinePaymentStatusActiveOrder.fromOrder(order, index))
            }

            ActiveOrdersState(
                selectedIndex = selectedIndex,
                orders = activeOrders,
                displayOrders = displayOrders
            )
        }

        repo.handleActionResult(PageResult.Loaded(newPageData, activeOrdersState))
    }

    override fun getUiEvent(): SingleLiveEvent<ActiveOrdersToggleData> = activeOrdersEvent

    /**
     * Posts the toggle data only when at least one mapped order exists.
     */
    override fun publishActiveOrders() {
        val state = activeOrdersState ?: return
        if ((state.orders?.size ?: 0) > 0) activeOrdersEvent.postValue(ActiveOrdersToggleData(state.displayOrders))
    }


    override fun buildQueryMap(): Map<String, String> {
        val params = mutableMapOf<String, String>()
        params.putAll(repo.initModelQueryMap)
        activeOrdersState?.let { state ->
            state.orders?.let { orders ->
                val order = ListUtils.getOrNull(state.selectedIndex, orders)
                // Adds postback params only when selectedIndex falls within the list; otherwise
                // the repo's base query is sent unchanged.
                order?.postbackParams?.let { params["postback_params"] = it }
            }
        }
        return params
    }

    override fun selectOrder(index: Int) {
        // Selecting the already selected order does nothing. With no active-orders state, the
        // assignments below are skipped, but the page still reloads.
        if (activeOrdersState?.selectedIndex == index) return
        activeOrdersState?.selectedIndex = index

        val orders = pageData?.pageHeaderData?.activeOrders
        activeOrdersState?.displayOrders = ActiveOrdersState.fromActiveOrders(orders, index)

        // update polling
        poller?.explicitStop()
        loadPage(isRefresh = true)
    }

    private fun startPolling(impl: DinePaymentStatusViewModelImpl) {
        impl.poller?.explicitStop()
        val newPoller = PageDataPoller(impl.fetcher, impl)
        impl.poller = newPoller
        // For example, pollDelayInSeconds 5 gives a 5000 ms delay, and with no config the
        // 30-second default gives 30000 ms.
        val delay = impl.pageData?.pollDataConfig?.pollDelayInSeconds ?: impl.defaultPollDelaySeconds
        newPoller.explicitStart(pollerListener = PollCallback(impl), delayInMillis = delay * 1000L)
    }

    override fun postActionItem(data: ActionItemData?) {
        data?.let { actionItemData.postValue(it) }
    }

    /**
     * Stops the poller so it does not outlive the view-model.
     */
    override fun onCleared() {
        super.onCleared()
        poller?.explicitStop()
    }

}
