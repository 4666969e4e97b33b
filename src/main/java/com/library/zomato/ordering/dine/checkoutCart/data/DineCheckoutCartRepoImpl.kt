/*
 * Turns cart actions, action errors and page load results into successive page model snapshots and
 * publishes each one through the pageModel LiveData. Every handler hands a lambda to
 * updatePageModel, which runs the lambdas one at a time in the order they were queued. Each lambda
 * reads currentPageModel when it runs, so it builds on the result of the update before it. A
 * refresh saves header expansion states in oldHeaderExpandedMap, and the next CartPageLoaded
 * result uses them and then empties the map. The update flags on each snapshot mark which parts of
 * the screen it changed.
 */
package com.library.zomato.ordering.dine.checkoutCart.data

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.checkoutCart.domain.CartPageResult
import com.library.zomato.ordering.dine.checkoutCart.domain.DineCheckoutCartAction
import com.library.zomato.ordering.dine.checkoutCart.domain.DineCheckoutCartContract
import com.library.zomato.ordering.dine.checkoutCart.domain.DineCheckoutCartCurator
import com.library.zomato.ordering.dine.checkoutCart.domain.DineCheckoutCartPayloadGenerator
import com.library.zomato.ordering.dine.checkoutCart.domain.ErrorActionWrapper
import com.library.zomato.ordering.dine.commons.snippets.gradientBanner.ZDineGradientBannerData
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

class DineCheckoutCartRepoImpl(
    private val initModel: DineCheckoutCartInitModel,
    private val curator: DineCheckoutCartCurator,
    private val payloadCurator: DineCheckoutCartPayloadGenerator,
    private var currentPageModel: DineCheckoutCartPageModel = DineCheckoutCartPageModel(DineUtils.e()),
) : DineCheckoutCartContract {

    /**
     * postValue delivers on the main thread, so if several snapshots are posted before the main
     * thread runs, observers may get only the last one.
     */
    override val pageModel: MutableLiveData<DineCheckoutCartPageModel> = MutableLiveData()
    override val pageHeaderData: MutableLiveData<ZDineGradientBannerData> = MutableLiveData()

    // header expansion state kept until the next page load result is built
    private var oldHeaderExpandedMap: HashMap<String, Boolean> = HashMap(32)
    private val blockingActionQueue = LinkedBlockingQueue<() -> DineCheckoutCartPageModel?>()
    private val blockingQueueExecuting = AtomicBoolean(false)

    /*
     * Runs queued updates one at a time and posts each non-null result to the page model LiveData
     * */
    private fun updatePageModel(applyUpdate: () -> DineCheckoutCartPageModel?) {
        blockingActionQueue.add(applyUpdate)
        do {
            // If another caller already holds the flag, this call returns at once and leaves its
            // lambda in the queue, and that other caller runs it on its own thread.
            if (blockingQueueExecuting.getAndSet(true)) return

            while (blockingActionQueue.isNotEmpty()) {
                // poll may return null if the queue was emptied between the check and the poll. A
                // lambda that returns null leaves currentPageModel as it is and posts nothing.
                blockingActionQueue.poll()?.invoke()?.let {
                    currentPageModel = it
                    pageModel.postValue(currentPageModel)
                }
            }
            // An update enqueued after the loop sees an empty queue but before this reset is
            // drained by the re-check below.
            blockingQueueExecuting.set(false)
        } while (blockingActionQueue.isNotEmpty())
    }

    override val deeplinkQueryMap: Map<String, String>
        get() = initModel.queryMap

    /**
     * Both error kinds give the same result: the overlay data is taken from the error, the item
     * list is emptied, and the flags tell observers to redraw both.
     */
    override fun handleActionError(error: ErrorActionWrapper) = updatePageModel {
        when (error) {
            is ErrorActionWrapper.ErrorActionPayload -> currentPageModel.copy(
                nitroOverlayData = DineUtils.d(error.e),
                dataRvPayloads = emptyList()
            ).apply {
                updateNitroOverlay = true
                updateRvItems = true
            }

            is ErrorActionWrapper.ErrorActionFailure -> currentPageModel.copy(
                nitroOverlayData = DineUtils.d(error.e),
                dataRvPayloads = emptyList()
            ).apply {
                updateNitroOverlay = true
                updateRvItems = true
            }
        }
    }

    /**
     * LoadPageAction replaces the whole model with a new one and drops the current payloads. Every
     * other action applies partial payload updates to the current model through
     * updateDataRvPayloads.
     */
    override fun handleActionRequest(request: DineCheckoutCartAction) = updatePageModel {
        when (request) {
            is DineCheckoutCartAction.LoadPageAction -> DineCheckoutCartPageModel(
                DineUtils.e().apply {
                    sizeType = 5
                }
            ).apply {
                updateNitroOverlay = true
                updateRvItems = true
            }

            is DineCheckoutCartAction.RefreshCartAction -> {
                // The curator returns a pair: the loader and expansion payload updates, and the
                // header expansion entries to keep for the next load.
                val (loaderAndExpansionUpdates, updatedOldMap) = payloadCurator.getLoaderAndExpansionUpdates(
                    request,
                    currentPageModel
                )
                // putAll merges the entries, so if several refreshes come before a load, their
                // entries add up and a later value for the same key replaces the earlier one.
                oldHeaderExpandedMap.putAll(updatedOldMap)
                currentPageModel.updateDataRvPayloads(loaderAndExpansionUpdates)
            }

            is DineCheckoutCartAction.SubOrderHeaderSelectAction -> {
                val updateItems = payloadCurator.getSuborderUpdates(request, currentPageModel)
                currentPageModel.updateDataRvPayloads(updateItems)
            }

            is DineCheckoutCartAction.ClearTipAction -> {
                val updateItems = payloadCurator.getTipTotalUpdates(request, currentPageModel)
                currentPageModel.updateDataRvPayloads(updateItems)
            }

            is DineCheckoutCartAction.AddTipAction -> {
                val updateItems = payloadCurator.getTipTextUpdates(request, currentPageModel)
                currentPageModel.updateDataRvPayloads(updateItems)
            }

            is DineCheckoutCartAction.SelectTipAction -> {
                val updateItems = payloadCurator.getTipHighlightUpdates(request, currentPageModel)
                currentPageModel.updateDataRvPayloads(updateItems)
            }
        }
    }

    /**
     * Fields other than the overlay, the header and the items are copied from the current model.
     */
    override fun handleActionResult(result: CartPageResult) = updatePageModel {
        when (result) {
            is CartPageResult.CartPageLoaded -> currentPageModel.copy(
                nitroOverlayData = DineUtils.j(),
                pageHeaderData = curator.getGradientBanner(result.data),
                dataRvPayloads = curator.buildCartItems(result.data, oldHeaderExpandedMap)
            ).apply {
                updatePageHeader = true
                updateNitroOverlay = true
                updateRvItems = true
                // Clearing is safe here because the arguments to copy, including buildCartItems,
                // are evaluated before apply runs, so the saved expansion states have already been
                // used.
                oldHeaderExpandedMap.clear()
            }
        }
    }
}
