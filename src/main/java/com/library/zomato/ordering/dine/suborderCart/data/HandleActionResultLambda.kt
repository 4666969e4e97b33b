/*
 * Turns a loaded or refreshed page response into the next page model. A load sets the prepaid flag
 * and order on the repo, curates the full item list, builds the cart button and banner, and flags
 * every part for redraw. A refresh always updates the order and bottom button, and rebuilds the
 * list and banner only when asked to.
 */
package com.library.zomato.ordering.dine.suborderCart.data

import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartResult
import com.library.zomato.ordering.dine.suborderCart.domain.ZDineSuborderCartButtonBanner
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class HandleActionResultLambda(
    private val result: DineSuborderCartResult,
    private val repo: DineSuborderCartRepoImpl
) : () -> DineSuborderCartPageModel {
    override fun invoke(): DineSuborderCartPageModel {
        return when (result) {
            is DineSuborderCartResult.PageLoaded -> {
                // Order type 2 marks a prepaid dine order
                repo.isDineOrderFlowPrepaid = result.pageData.orderType == 2
                // The order is stored before curation, so the curator, which receives the repo,
                // works after the update.
                repo.updateOrder(result.pageData.updatedOrder)
                // Mapped items that are not UniversalRvData are dropped from the list.
                val curatedRvItems = repo.curator.mapPageItems(result.pageData, repo).filterIsInstance<UniversalRvData>()
                val cartButtonData = repo.getCartButtonData(result.pageData)
                // The loaded overlay replaces whatever overlay the model held before.
                repo.currentPageModel.copy(
                    nitroOverlayData = DineUtils.getPageLoadedOverlayData(),
                    rvItems = curatedRvItems,
                    bottomButtonData = cartButtonData,
                    cartButtonBanner = ZDineSuborderCartButtonBanner.from(result.pageData.cartButtonBanner)
                ).apply {
                    updateRvItems = true
                    updateNitroOverlay = true
                    updateBottomButton = true
                    updateCartButtonBanner = true
                }
            }

            is DineSuborderCartResult.PageRefreshed -> {
                // A refresh leaves the prepaid flag and overlay alone. The button data is built
                // here before updateOrder runs.
                val cartButtonData = repo.getCartButtonData(result.pageData)
                repo.updateOrder(result.pageData.updatedOrder)
                // Only a refreshRender of 1 re-renders the page items; otherwise just the bottom button is updated
                if (result.pageData.refreshRender != 1) {
                    repo.currentPageModel.copy(
                        bottomButtonData = cartButtonData
                    ).apply {
                        updateBottomButton = true
                    }
                } else {
                    // For example, refreshRender 1 rebuilds the list, button and banner, while 0
                    // changes only the button.
                    val curatedRvItems = repo.curator.mapPageItems(result.pageData, repo).filterIsInstance<UniversalRvData>()
                    repo.currentPageModel.copy(
                        rvItems = curatedRvItems,
                        bottomButtonData = cartButtonData,
                        cartButtonBanner = ZDineSuborderCartButtonBanner.from(result.pageData.cartButtonBanner)
                    ).apply {
                        updateRvItems = true
                        updateBottomButton = true
                        updateCartButtonBanner = true
                    }
                }
            }
        }
    }
}
