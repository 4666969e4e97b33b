/*
 * Builds the next cart page model after an action fails, reading and changing the repository's
 * current page model in place. A place-order failure is rolled back on the button and banner and
 * shown through curated payloads. A retry failure swaps the list for an error overlay. Each branch
 * sets update flags on the returned copy to mark which parts changed.
 */
package com.library.zomato.ordering.dine.suborderCart.data

import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartActionError

class HandleActionErrorLambda(
    private val error: DineSuborderCartActionError,
    private val repo: DineSuborderCartRepoImpl
) : () -> DineSuborderCartPageModel {
    override fun invoke(): DineSuborderCartPageModel {
        return when (error) {
            is DineSuborderCartActionError.PlaceOrderError -> {
                // This is set before mapping so the curator reads the current page model from the
                // error.
                error.pageModel = repo.currentPageModel
                val bottomButton = repo.currentPageModel.bottomButtonData
                // Only non-prepaid flows clear checkoutLoading. The button object is changed in
                // place, so the copy below carries it.
                if (repo.isDineOrderFlowPrepaid.not()) {
                    bottomButton?.genericCartButtonData?.checkoutLoading = false
                }
                repo.currentPageModel.cartButtonBanner?.isEnabled = true
                val payloads = repo.payloadCurator.mapPlaceOrderError(request = error)
                repo.payloadHandler.onItemsChanged(payloads)
                repo.currentPageModel.updateRvPayloads(
                    payloads = payloads
                ).copy(
                    bottomButtonData = bottomButton
                ).apply {
                    updateBottomButton = true
                    updateCartButtonBanner = true
                }
            }
            is DineSuborderCartActionError.RetryError -> {
                repo.currentPageModel.copy(
                    nitroOverlayData = DineUtils.getErrorOverlayData(error.retryClickHandler),
                    rvItems = listOf(),
                    cartButtonBanner = null
                ).apply {
                    updateRvItems = true
                    updateNitroOverlay = true
                    updateCartButtonBanner = true
                }
            }
        }
    }
}
