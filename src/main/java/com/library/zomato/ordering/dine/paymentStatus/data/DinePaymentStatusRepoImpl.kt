/*
 * Holds the payment status page's state as one immutable model and moves it forward through three
 * entry points: loader requests before a load, loaded results, and errors. Each entry point goes
 * through update, which builds the next model from the current one and posts it to pageModel. The
 * curator turns a loaded response into the header, top block and rows, and DineUtils supplies the
 * overlay states. The first model already carries the loading overlay, but nothing is posted until
 * the first update runs.
 */
package com.library.zomato.ordering.dine.paymentStatus.data

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.paymentStatus.domain.DinePaymentStatusRepo
import com.library.zomato.ordering.dine.paymentStatus.domain.PageCurator
import com.library.zomato.ordering.dine.paymentStatus.domain.PageError
import com.library.zomato.ordering.dine.paymentStatus.domain.PageRequest
import com.library.zomato.ordering.dine.paymentStatus.domain.PageResult
import com.library.zomato.ordering.dine.paymentStatus.view.DinePaymentStatusInitModel

/**
 * Keeps the current page model and posts each change; updates run under a lock, so a poll result
 * and a user refresh never interleave.
 */
class DinePaymentStatusRepoImpl(
    private val initModel: DinePaymentStatusInitModel?,
    private val curator: PageCurator,
) : DinePaymentStatusRepo {

    /**
     * Starts with the loading overlay and defaults everywhere else, and it is read and replaced
     * only inside update.
     */
    private var currentModel = DinePaymentStatusPageModel(DineUtils.getLoadingOverlayData())

    /**
     * Written only by update through postValue, so the entry points may be called from any thread.
     */
    override val pageModel = MutableLiveData<DinePaymentStatusPageModel>()

    /**
     * Read afresh on each access; with no init model or no params it yields an empty map.
     */
    override val initModelQueryMap: Map<String, String>
        get() = initModel?.postbackParams.orEmpty()

    private fun update(block: (DinePaymentStatusPageModel) -> DinePaymentStatusPageModel) {
        synchronized(this) {
            // The update flags live outside the data class constructor, so every copy made in a
            // block starts with all six flags false, and a block must set the flags it wants the
            // fragment to act on.
            currentModel = block(currentModel)
            // postValue hands the model to the main thread, so an observer may see only the last
            // of several quick updates.
            pageModel.postValue(currentModel)
        }
    }

    /**
     * Called before a fetch starts, to put up the loader that matches the kind of load.
     */
    override fun handleActionRequest(request: PageRequest) {
        update { model ->
            when (request) {
                // First load: full loader over an empty page.
                is PageRequest.Idle -> model.copy(nitroOverlayData = DineUtils.getLoadingOverlayData(), showRefreshLoader = false)
                    .apply { updateOverlay = true }
                // Refresh: the page stays, with the small refresh loader on top.
                is PageRequest.ViewPagerInteraction -> model.copy(showRefreshLoader = true)
            }
        }
    }

    override fun handleActionResult(result: PageResult) {
        update { model ->
            when (result) {
                is PageResult.Loaded -> {
                    val pageData = result.pageData
                    // A loaded page clears both loaders and replaces every visible part, so a part
                    // missing from the response is cleared rather than kept from the previous
                    // model.
                    model.copy(
                        nitroOverlayData = DineUtils.getHiddenOverlayData(),
                        showRefreshLoader = false,
                        pageBgColor = pageData.bgColor,
                        pageHeaderData = curator.curateHeader(pageData, result.activeOrdersState),
                        topContainerData = curator.curateTopContainer(pageData),
                        rvItems = curator.curateItems(pageData.items),
                        bottomButtonData = pageData.bottomButton
                    ).apply {
                        // All six flags are set, so the fragment redraws the whole page after
                        // every loaded result.
                        updateOverlay = true
                        updatePageColor = true
                        updatePageHeader = true
                        updateTopContainerData = true
                        updateRvItems = true
                        updateBottomButton = true
                    }
                }
            }
        }
    }

    override fun handleActionError(error: PageError) {
        // An error keeps the current header, list and button and swaps only the overlay to the
        // error state, whose retry is the error's onFailure.
        update { model ->
            when (error) {
                is PageError.AddInstructionInteraction -> model.copy(
                    nitroOverlayData = DineUtils.getErrorOverlayData(error.onFailure),
                    showRefreshLoader = false
                ).apply { updateOverlay = true }
            }
        }
    }
}
