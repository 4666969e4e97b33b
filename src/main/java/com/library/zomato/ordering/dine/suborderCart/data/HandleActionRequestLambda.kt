/*
 * Maps each cart action request to the next page model, reading and mostly changing the
 * repository's current page model and cart. Most branches follow one path: record state on the
 * request or repo, ask the payload curator for item payloads, pass them to the payload handler,
 * then apply them to the current model with updateRvPayloads. Other branches copy the model with
 * new overlay, list, button or banner values. Update flags set on the result mark which parts the
 * view must redraw.
 */
package com.library.zomato.ordering.dine.suborderCart.data

import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartActionRequest

class HandleActionRequestLambda(
    private val actionRequest: DineSuborderCartActionRequest,
    private val repo: DineSuborderCartRepoImpl
) : () -> DineSuborderCartPageModel {
    override fun invoke(): DineSuborderCartPageModel {
        return when (actionRequest) {
            is DineSuborderCartActionRequest.Dismiss -> {
                // Dismiss clears the list, bottom button and banner, shows the reset overlay, and
                // flags all four parts.
                repo.currentPageModel.copy(
                    nitroOverlayData = DineUtils.getResetPageOverlayData(),
                    rvItems = emptyList(),
                    bottomButtonData = null,
                    cartButtonBanner = null
                ).apply {
                    updateNitroOverlay = true
                    updateRvItems = true
                    updateBottomButton = true
                    updateCartButtonBanner = true
                }
            }
            is DineSuborderCartActionRequest.GenericCartButtonTap -> {
                // A tapped generic button replaces the bottom button data, with null as the second
                // argument.
                repo.currentPageModel.copy(
                    bottomButtonData = DineGenericCartButtonData(actionRequest.buttonData, null)
                ).apply {
                    updateBottomButton = true
                }
            }
            is DineSuborderCartActionRequest.RefreshPage -> {
                val bottomButton = repo.currentPageModel.bottomButtonData
                // Non-prepaid flows only set checkoutLoading on the shared button object. Prepaid
                // flows instead curate refresh payloads from the request and the current model.
                val pageModel = if(repo.isDineOrderFlowPrepaid.not()) {
                    bottomButton?.genericCartButtonData?.checkoutLoading = true
                    repo.currentPageModel
                } else {
                    val payloads = repo.payloadCurator.mapRefreshPage(actionRequest, repo.currentPageModel)
                    repo.payloadHandler.onItemsChanged(payloads)
                    repo.currentPageModel.updateRvPayloads(payloads)
                }
                // Both paths put the same button object back and flag it, even when the prepaid
                // path leaves it unchanged.
                pageModel.copy(
                    bottomButtonData = bottomButton
                ).apply {
                    updateBottomButton = true
                }
            }
            is DineSuborderCartActionRequest.SingleSelectOption -> {
                val payloads = repo.payloadCurator.mapSingleSelectOption(actionRequest)
                repo.payloadHandler.onItemsChanged(payloads)
                repo.currentPageModel.updateRvPayloads(
                    payloads = payloads
                )
            }
            is DineSuborderCartActionRequest.AddItem -> {
                // The item goes into the repo cart first, so mapAddItem, which also receives the
                // repo, sees the cart with the item added.
                repo.addOrderItemInCart(
                    item = actionRequest.orderItem
                )
                actionRequest.pageModel = repo.currentPageModel
                val payloads = repo.payloadCurator.mapAddItem(request = actionRequest, repo = repo)
                repo.payloadHandler.onItemsChanged(payloads)
                repo.currentPageModel.updateRvPayloads(
                    payloads = payloads
                )
            }
            is DineSuborderCartActionRequest.UpdateItem -> {
                // The repo's removeItemInCart runs before mapping, so mapUpdateItem reads the cart
                // after that call.
                repo.removeItemInCart(
                    item = actionRequest.orderItem
                )
                actionRequest.pageModel = repo.currentPageModel
                val payloads = repo.payloadCurator.mapUpdateItem(request = actionRequest, repo = repo)
                repo.payloadHandler.onItemsChanged(payloads)
                repo.currentPageModel.updateRvPayloads(
                    payloads = payloads
                )
            }
            is DineSuborderCartActionRequest.Back -> {
                val bottomButton = repo.currentPageModel.bottomButtonData
                // Back mirrors the non-prepaid refresh: checkoutLoading is set on the shared
                // button and the button is flagged. Prepaid flows flag it unchanged.
                if(repo.isDineOrderFlowPrepaid.not()) {
                    bottomButton?.genericCartButtonData?.checkoutLoading = true
                }
                repo.currentPageModel.copy(
                    bottomButtonData = bottomButton
                ).apply {
                    updateBottomButton = true
                }
            }
            is DineSuborderCartActionRequest.PlaceOrderButtonTap -> {
                actionRequest.pageModel = repo.currentPageModel
                // The banner is disabled in place while the order is placed. CancelPlaceOrder and
                // a place-order error set it back to enabled.
                repo.currentPageModel.cartButtonBanner?.isEnabled = false
                val payloads = repo.payloadCurator.mapPlaceOrderButtonTap(actionRequest)
                repo.payloadHandler.onItemsChanged(payloads)
                repo.currentPageModel.updateRvPayloads(payloads).apply {
                    updateCartButtonBanner = true
                }
            }
            is DineSuborderCartActionRequest.CancelPlaceOrder -> {
                actionRequest.pageModel = repo.currentPageModel
                repo.currentPageModel.cartButtonBanner?.isEnabled = true
                val payloads = repo.payloadCurator.mapCancelPlaceOrder(actionRequest)
                repo.payloadHandler.onItemsChanged(payloads)
                repo.currentPageModel.updateRvPayloads(payloads).apply {
                    updateCartButtonBanner = true
                }
            }
            is DineSuborderCartActionRequest.SpecialInstructionsChange -> {
                actionRequest.pageModel = repo.currentPageModel
                // The text is stored on the repo before mapping, so the repo holds the latest
                // instructions.
                repo.specialInstruction = actionRequest.specialCookingInstructions
                val payloads = repo.payloadCurator.mapSpecialInstructionsChange(actionRequest)
                repo.payloadHandler.onItemsChanged(payloads)
                repo.currentPageModel.updateRvPayloads(payloads)
            }
        }
    }
}
