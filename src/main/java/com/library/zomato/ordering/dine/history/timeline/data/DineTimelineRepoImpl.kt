package com.library.zomato.ordering.dine.history.timeline.data

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.history.timeline.domain.DineTimelineCurator
import com.library.zomato.ordering.dine.history.timeline.domain.TimelineAction
import com.library.zomato.ordering.dine.history.timeline.domain.TimelineErrorState
import com.library.zomato.ordering.dine.history.timeline.domain.TimelineResult
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Builds the timeline's page model from load actions, loaded pages and errors. A first load
 * replaces the list; a load-more page is appended to the rows loaded so far.
 */
class DineTimelineRepoImpl(
    private val initModel: DineTimelineInitModel,
    private val curator: DineTimelineCurator,
    private var currentPageModel: DineTimelinePageModel = DineTimelinePageModel(DineUtils.getLoadingOverlayData())
) {

    val pageModel = MutableLiveData<DineTimelinePageModel?>()

    // Every row loaded so far, across pages.
    private val loadedItems = ArrayList<UniversalRvData>()

    // has_more of the last loaded page; null until a page has loaded.
    private var hasMore: Boolean? = null

    private val blockingActionQueue = LinkedBlockingQueue<() -> DineTimelinePageModel?>()
    private val blockingQueueExecuting = AtomicBoolean(false)

    /**
     * Runs queued updates one at a time, in the order they were queued, and posts each non-null
     * result as the new page model (as the other dine repos do).
     */
    private fun updatePageModel(applyUpdate: () -> DineTimelinePageModel?) {
        blockingActionQueue.add(applyUpdate)
        do {
            if (blockingQueueExecuting.getAndSet(true)) return

            while (blockingActionQueue.isNotEmpty()) {
                blockingActionQueue.poll()?.invoke()?.let {
                    currentPageModel = it
                    pageModel.postValue(currentPageModel)
                }
            }
            blockingQueueExecuting.set(false)
        } while (blockingActionQueue.isNotEmpty())
    }

    fun getDeeplinkQueryMap(): Map<String, String> = initModel.postbackParams ?: emptyMap()

    fun hasMoreData(): Boolean? = hasMore

    fun handleActionRequest(request: TimelineAction) = updatePageModel {
        when (request) {
            is TimelineAction.LoadAction -> if (request.requestType == RequestType.LOAD_MORE) {
                currentPageModel.copy(
                    requestType = request.requestType,
                    loadMoreRequestState = UniversalAdapter.LoadMoreRequestState.STARTED
                ).apply {
                    updateRequestType = true
                    updateLoadMoreRequestStatus = true
                }
            } else {
                // A first load starts over: loading overlay and no rows.
                loadedItems.clear()
                DineTimelinePageModel(
                    DineUtils.getLoadingOverlayData(),
                    requestType = request.requestType
                ).apply {
                    updateNitroOverlayData = true
                    updateRvItems = true
                    updateRequestType = true
                }
            }
        }
    }

    fun handleActionResult(result: TimelineResult) = updatePageModel {
        when (result) {
            is TimelineResult.PageLoaded -> {
                hasMore = result.pageData.hasMore == 1
                if (result.ongoingRequestType != RequestType.LOAD_MORE) loadedItems.clear()
                loadedItems.addAll(curator.buildTimelineItems(result.pageData))
                currentPageModel.copy(
                    nitroOverlayData = DineUtils.getPageLoadedOverlayData(),
                    rvItems = ArrayList(loadedItems),
                    headerData = curator.buildTitle(result.pageData),
                    requestType = result.ongoingRequestType,
                    loadMoreRequestState = UniversalAdapter.LoadMoreRequestState.FINISHED
                ).apply {
                    updateNitroOverlayData = true
                    updateRvItems = true
                    updatePageHeader = true
                    updateRequestType = true
                    updateLoadMoreRequestStatus = true
                }
            }
        }
    }

    fun handleActionError(error: TimelineErrorState) = updatePageModel {
        when (error) {
            // A failed first load gives way to an error overlay whose retry loads again.
            is TimelineErrorState.RetryErrorState -> currentPageModel.copy(
                nitroOverlayData = DineUtils.getErrorOverlayData(error.retryClickHandler),
                rvItems = emptyList()
            ).apply {
                updateNitroOverlayData = true
                updateRvItems = true
            }
            // A failed load-more keeps the rows shown and only marks the footer as failed; the
            // model carries no new rows, since the view appends whatever this error holds.
            TimelineErrorState.LoadMoreErrorState -> currentPageModel.copy(
                rvItems = emptyList(),
                loadMoreRequestState = UniversalAdapter.LoadMoreRequestState.ERROR
            ).apply {
                updateLoadMoreRequestStatus = true
            }
        }
    }
}
