/*
 * Holds the dine order-history page state and publishes it through LiveData. Error, request and
 * result events are each turned into a function that builds the next page model from the current
 * one. These functions pass through one queue, so each one reads the model left by the previous
 * one. A refresh resets the page to a loading overlay, a success fills the header and list from
 * the curator, a retryable error shows an error overlay with an empty list, and a payload request
 * patches list items through the payload curator.
 */
package com.library.zomato.ordering.dine.history.orderDetails.data

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.history.orderDetails.domain.DineHistoryActionRequest
import com.library.zomato.ordering.dine.history.orderDetails.domain.DineHistoryActionResult
import com.library.zomato.ordering.dine.history.orderDetails.domain.DineHistoryOrderCuratorImpl
import com.library.zomato.ordering.dine.history.orderDetails.domain.DineHistoryPayloadCurator
import com.library.zomato.ordering.dine.history.orderDetails.domain.DineHistoryRepo
import com.library.zomato.ordering.dine.history.orderDetails.domain.HistoryActionError
import com.zomato.ui.atomiclib.data.text.ZTextData
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

class DineHistoryRepoImpl(
    private val initModel: DineHistoryInitModel,
    private val curator: DineHistoryOrderCuratorImpl,
    private val payloadCurator: DineHistoryPayloadCurator,
    private var currentPageModel: DineHistoryPageModel = DineHistoryPageModel(
        DineUtils.getLoadingOverlayData()
    )
) : DineHistoryRepo {

    override val pageModel = MutableLiveData<DineHistoryPageModel>()
    override val pageHeaderData = MutableLiveData<ZTextData>()

    /**
     * Holds pending actions. An action that returns null leaves the current model and the LiveData
     * unchanged.
     */
    private val blockingActionQueue = LinkedBlockingQueue<() -> DineHistoryPageModel?>()
    private val blockingQueueExecuting = AtomicBoolean(false)

    // Updates are queued and applied one after another; only the caller that
    // wins the executing flag drains the queue.
    private fun updatePageModel(action: () -> DineHistoryPageModel?) {
        blockingActionQueue.add(action)
        do {
            // getAndSet returns the previous flag. If another thread is already draining, this
            // caller returns, and that thread also runs the action queued here.
            if (blockingQueueExecuting.getAndSet(true)) {
                return
            }
            while (!blockingActionQueue.isEmpty()) {
                blockingActionQueue.poll()?.invoke()?.let { newModel ->
                    currentPageModel = newModel
                    // postValue hands the value to the main thread. Several quick posts may reach
                    // observers as only the latest model.
                    pageModel.postValue(currentPageModel)
                }
            }
            // Clearing the flag happens after the loop sees an empty queue, so the queue is checked
            // again afterwards and an action added between that check and this line is still drained.
            blockingQueueExecuting.set(false)
        } while (!blockingActionQueue.isEmpty())
    }

    override val deeplinkQueryMap: Map<String, String>
        get() = initModel.queryMap

    override fun handleActionError(error: HistoryActionError) {
        updatePageModel {
            when (error) {
                is HistoryActionError.RetryableError -> {
                    // Keeps the existing header and swaps the overlay for an error state. The
                    // lambda given to the overlay calls the error's retryAction.
                    currentPageModel
                        .copy(
                            nitroOverlayData = DineUtils.getErrorOverlayData {
                                error.retryAction.invoke()
                            },
                            rvItems = emptyList()
                        ).apply {
                            // Marks the overlay and list as changed. The header flag stays unset
                            // because the header is carried over unchanged.
                            updateNitroOverlay = true
                            updateRvItems = true
                        }
                }
            }
        }
    }

    override fun handleActionRequest(request: DineHistoryActionRequest) {
        updatePageModel {
            when (request) {
                is DineHistoryActionRequest.RefreshRequest -> {
                    // Builds a brand-new model, so the previous header and list items are dropped
                    // rather than copied.
                    DineHistoryPageModel(
                        DineUtils.getLoadingOverlayData(),
                    ).apply {
                        updateNitroOverlay = true
                        updateRvItems = true
                    }
                }

                is DineHistoryActionRequest.PayloadRequest -> {
                    // The payload curator derives payloads from the request and the current model.
                    // The model returned by updateRvPayloads becomes the new page model.
                    currentPageModel.updateRvPayloads(
                        payloadCurator.curate(
                            request,
                            currentPageModel
                        )
                    )
                }
            }
        }
    }

    override fun handleActionResult(result: DineHistoryActionResult) {
        updatePageModel {
            when (result) {
                is DineHistoryActionResult.Success -> {
                    // Both the header and the list are derived from the same result.pageData. All
                    // three update flags are set.
                    currentPageModel.copy(
                        nitroOverlayData = DineUtils.getSuccessOverlayData(),
                        pageHeaderData = curator.getNavigationHeaderData(result.pageData),
                        rvItems = curator.getRvItems(result.pageData)
                    ).apply {
                        updatePageHeader = true
                        updateNitroOverlay = true
                        updateRvItems = true
                    }
                }
            }
        }
    }

}
