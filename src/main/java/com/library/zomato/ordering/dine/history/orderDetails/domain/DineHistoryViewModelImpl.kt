/*
 * Turns view events into DineHistoryRepo requests and fetches the page off the main thread, while
 * the view watches pageModel, which is the repo's own LiveData. A load runs in order: refresh
 * request, fetch on the IO dispatcher, then a Success result; any throw in that chain goes to the
 * error handler instead. Clicks on action items skip the repo and go out once each through
 * actionEvents.
 */
package com.library.zomato.ordering.dine.history.orderDetails.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.library.zomato.ordering.dine.commons.snippets.suborderHeader.ZDineMenuSubOrderHeaderData
import com.library.zomato.ordering.dine.history.orderDetails.data.DineHistoryPageModel
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.action.ActionItemData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads one past dine order through the fetcher and lets the repo turn requests and results into
 * the page model.
 */
class DineHistoryViewModelImpl(
    private val fetcher: DineHistoryOrderFetcher,
    private val repo: DineHistoryRepo
) : ViewModel(), DineHistoryViewModel, CoroutineScope {

    /**
     * Jobs run on the Default dispatcher inside viewModelScope, so they are cancelled when the
     * ViewModel is cleared.
     */
    override val coroutineContext: CoroutineContext = viewModelScope.coroutineContext + Dispatchers.Default

    override val pageModel: LiveData<DineHistoryPageModel> = repo.pageModel

    /**
     * A single-shot event, so each click is delivered to an observer once and is not replayed
     * after rotation.
     */
    private val actionEvents = SingleLiveEvent<ActionItemData>()

    override fun getActionEvents(): SingleLiveEvent<ActionItemData> = actionEvents

    /**
     * A failed load is logged and shown as an error whose retry loads the page again.
     */
    override fun loadOrderDetails() {
        // Keyed as CoroutineExceptionHandler, so launch uses it for uncaught failures of this job,
        // including those rethrown from withContext. Cancellation does not reach it.
        val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                ExceptionLogger.logException(exception)
                repo.handleActionError(HistoryActionError.RetryableError { loadOrderDetails() })
            }
        }
        // Each call, including every retry, gets a fresh handler and a new job.
        launch(handler) {
            repo.handleActionRequest(DineHistoryActionRequest.RefreshRequest)
            val pageData = withContext(Dispatchers.IO) {
                // A copy of the query map is passed, so the fetcher cannot change the repo's map.
                fetcher.fetchOrder(HashMap(repo.deeplinkQueryMap))
            }
            repo.handleActionResult(DineHistoryActionResult.Success(pageData))
        }
    }

    override fun onSubOrderHeaderAction(model: ZDineMenuSubOrderHeaderData?, position: Int, isExpanded: Boolean) {
        // A null header is ignored, and nothing reaches the repo.
        model ?: return
        launch {
            repo.handleActionRequest(DineHistoryActionRequest.PayloadRequest(model, position, isExpanded))
        }
    }

    override fun onActionItemClicked(model: ActionItemData) {
        // postValue lets this be called from any thread.
        actionEvents.postValue(model)
    }
}
