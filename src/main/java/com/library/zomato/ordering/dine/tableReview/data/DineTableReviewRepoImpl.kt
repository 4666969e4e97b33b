/*
 * Keeps the current table review page model and publishes each replacement through a LiveData.
 * Requests, fetch results and fetch errors each become a lambda that derives the next model from
 * currentModel. All of these lambdas pass through one queue, so they run in arrival order and each
 * one sees the model left by the previous one. A lambda that returns null leaves both the model
 * and the LiveData unchanged. Models are sent with postValue, so observers get them on the main
 * thread and may see only the latest of several quick posts.
 */
package com.library.zomato.ordering.dine.tableReview.data

import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.commons.snippets.actionBarStrip.ZActionBarStripData
import com.library.zomato.ordering.dine.tableReview.domain.DineTableReviewActionRequest
import com.library.zomato.ordering.dine.tableReview.domain.DineTableReviewCurator
import com.library.zomato.ordering.dine.tableReview.domain.DineTableReviewError
import com.library.zomato.ordering.dine.tableReview.domain.DineTableReviewFetcher
import com.library.zomato.ordering.dine.tableReview.domain.DineTableReviewRepo
import com.library.zomato.ordering.dine.tableReview.domain.DineTableReviewResult
import com.library.zomato.ordering.dine.tableReview.view.DineTableReviewInitModel
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Starts from a shimmer overlay model unless another one is passed in; pageModel holds no value
 * until the first update is posted.
 */
class DineTableReviewRepoImpl(
    val initModel: DineTableReviewInitModel?,
    val fetcher: DineTableReviewFetcher,
    val curator: DineTableReviewCurator,
    private var currentModel: DineTableReviewPageModel = DineTableReviewPageModel(DineUtils.getShimmerOverlayData(R.layout.shimmer_dine_table_review))
) : DineTableReviewRepo {

    override val pageModel = MutableLiveData<DineTableReviewPageModel>()

    private val blockingActionQueue = LinkedBlockingQueue<() -> DineTableReviewPageModel?>()
    private val blockingQueueExecuting = AtomicBoolean(false)

    // Runs queued model updates one after another; only one caller drains the queue at a time
    private fun updatePageModel(action: () -> DineTableReviewPageModel?) {
        blockingActionQueue.add(action)
        do {
            // Only the caller that flips the flag from false to true drains the queue. Any other
            // caller has already enqueued its action and returns, so that action may run on the
            // draining caller's thread.
            if (blockingQueueExecuting.getAndSet(true)) return
            while (blockingActionQueue.isNotEmpty()) {
                blockingActionQueue.poll()?.let {
                    it.invoke()?.let { model ->
                        currentModel = model
                        pageModel.postValue(currentModel)
                    }
                }
            }
            // An action queued between the empty check and this reset is drained by the re-check
            // below.
            blockingQueueExecuting.set(false)
        } while (blockingActionQueue.isNotEmpty())
    }

    override fun handleActionRequest(request: DineTableReviewActionRequest) {
        updatePageModel {
            // For ApplyPayload, the curator computes payloads from the request and the current
            // model, and they are applied to the selected tab without setting any refresh flag.
            when (request) {
                is DineTableReviewActionRequest.ApplyPayload -> currentModel.useTabRvPayloadsAndApply(
                    curator.getPayloadsForRequest(
                        request,
                        currentModel
                    )
                )
                is DineTableReviewActionRequest.SelectTab -> currentModel.copy(selectedTabPos = request.selectedTabPos)
                is DineTableReviewActionRequest.ShowShimmer -> currentModel.copy(
                    nitroOverlayData = DineUtils.getShimmerOverlayData(R.layout.shimmer_dine_table_review),
                    tabDataList = emptyList(),
                    actionStripData = null
                ).apply {
                    // Shimmer replaces the overlay and clears the tabs and the strip, so all three
                    // parts are flagged for refresh.
                    updateNitroOverlay = true
                    updateTabDataList = true
                    updateActionStrip = true
                }
                is DineTableReviewActionRequest.UpdateFloatingBarData -> {
                    // request.index must lie within the strip's items or set throws; if there is
                    // no strip, the model is copied with a null strip but is still flagged.
                    currentModel.actionStripData.let { actionStripData ->
                        actionStripData
                            ?.items
                            ?.toMutableList()
                            .also {
                                it?.set(request.index, ZActionBarStripData.fromState(request.stateData))
                            }
                            .let {
                                // Assigns onto the same strip object the current model holds, so
                                // the previous model sees the new items too; copy only passes the
                                // reference along.
                                actionStripData?.items = it
                                currentModel.copy(
                                    actionStripData = actionStripData
                                ).apply {
                                    updateActionStrip = true
                                }
                            }
                    }
                }
            }
        }
    }

    override fun handleActionResult(result: DineTableReviewResult) {
        updatePageModel {
            when (result) {
                is DineTableReviewResult.Success -> currentModel.copy(
                    nitroOverlayData = DineUtils.getHiddenOverlayData(),
                    tabDataList = result.tabDataList,
                    actionStripData = result.actionStripData
                ).apply {
                    // Success keeps selectedTabPos and the payload map, and hides the overlay.
                    updateNitroOverlay = true
                    updateTabDataList = true
                    updateActionStrip = true
                }
            }
        }
    }

    override fun handleActionError(error: DineTableReviewError, retryLamda: () -> Unit) {
        updatePageModel {
            when (error) {
                is DineTableReviewError.FetchError -> currentModel.copy(
                    nitroOverlayData = DineUtils.getErrorOverlayData(retryLamda),
                    tabDataList = emptyList()
                ).apply {
                    // The action strip is left as it was, so only the overlay and the tabs are
                    // flagged.
                    updateNitroOverlay = true
                    updateTabDataList = true
                }
            }
        }
    }

    /**
     * Yields an empty map when there is no init model or it has no queryMap.
     */
    override fun getDeeplinkQueryMap(): Map<String, String> = initModel?.queryMap.orEmpty()
}
