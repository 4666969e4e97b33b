/*
 * Loads dine timeline pages in coroutines and passes the repository's page model on to observers.
 * requestPage first tells the repo that a load started. It then fetches the page on the IO
 * dispatcher using the deeplink query plus a start offset, stores the page as currentPage and
 * reports it back to the repo. Observers see only the repo's pageModel, mirrored through a
 * MediatorLiveData. Failures are logged and turned into a retry or load-more error state, chosen
 * by request type.
 */
package com.library.zomato.ordering.dine.history.timeline.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.library.zomato.ordering.dine.history.DineTimelinePageData
import com.library.zomato.ordering.dine.history.timeline.data.DineTimelinePageModel
import com.library.zomato.ordering.dine.history.timeline.data.DineTimelineRepoImpl
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.commons.logging.ExceptionLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import payments.zomato.paymentkit.paymentszomato.utils.NetworkConfigFactory

class DineTimelineViewModelImpl(
    private val fetcher: DineTimelineFetcher,
    private val repo: DineTimelineRepoImpl
) : DineTimelineViewModel,
    ViewModel(),
    CoroutineScope {

    /**
     * Loads run on Dispatchers.Default but stay tied to viewModelScope's job, so they are
     * cancelled when the ViewModel is cleared.
     */
    override val coroutineContext = viewModelScope.coroutineContext + Dispatchers.Default
    private val pageModelLiveData = MediatorLiveData<DineTimelinePageModel?>()
    private var currentPage: DineTimelinePageData? = null

    init {
        // postValue hands each repo value to the main thread, so observers receive it
        // asynchronously.
        pageModelLiveData.addSource(repo.pageModel) { pageModelLiveData.postValue(it) }
    }

    override val pageModel: LiveData<DineTimelinePageModel?> = pageModelLiveData

    override fun hasMorePages(): Boolean? = repo.hasMoreData()

    override fun loadNextPage() {
        if (hasMorePages() == true) {
            // The offset comes from the last page's startCount, or 0 if no page has loaded yet; a
            // null hasMorePages() means nothing is requested.
            requestPage(currentPage?.startCount ?: 0, RequestType.LOAD_MORE)
        }
    }

    override fun requestPage(startCount: Int, requestType: RequestType) {
        launch(ExceptionHandler(startCount, requestType)) {
            repo.handleActionRequest(TimelineAction.LoadAction(startCount, requestType))
            // The repo hears LoadAction before the fetch and PageLoaded only after currentPage is
            // set, so a loadNextPage call that follows the result uses the new offset.
            val page = fetchTimelinePage(startCount)
            currentPage = page
            repo.handleActionResult(TimelineResult.PageLoaded(page, requestType))
        }
    }

    private suspend fun fetchTimelinePage(startCount: Int): DineTimelinePageData {
        var pageData = DineTimelinePageData()
        withContext(Dispatchers.IO) {
            val query = HashMap<String, String>().apply {
                putAll(repo.getDeeplinkQueryMap())
                // The query is the deeplink parameters plus start; for example, startCount 20
                // gives start="20".
                NetworkConfigFactory.addQueryParam("start", startCount.toString(), this)
            }
            pageData = fetcher.fetchTimelinePage(query)
        }
        return pageData
    }

    private inner class ExceptionHandler(
        private val startCount: Int,
        private val requestType: RequestType
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ExceptionLogger.logException(exception)
            // Errors are reported from a new coroutine on this scope. NORMAL loads get a retry
            // handler that repeats the same request, LOAD_MORE gets LoadMoreErrorState, and any
            // other type is only logged.
            launch {
                when (requestType) {
                    RequestType.NORMAL -> repo.handleActionError(
                        TimelineErrorState.RetryErrorState {
                            requestPage(
                                startCount,
                                requestType
                            )
                        }
                    )
                    RequestType.LOAD_MORE -> repo.handleActionError(TimelineErrorState.LoadMoreErrorState)
                    else -> Unit
                }
            }
        }
    }
}
