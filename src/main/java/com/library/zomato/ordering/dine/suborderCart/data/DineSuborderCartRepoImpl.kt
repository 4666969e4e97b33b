package com.library.zomato.ordering.dine.suborderCart.data

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.library.zomato.ordering.data.Order
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartActionError
import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartActionMapper
import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartActionRequest
import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartItemMapper
import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartItemsListener
import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartResult
import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartViewModel
import com.library.zomato.ordering.dine.suborderCart.domain.ZDineSuborderCartButtonBanner
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.zomato.android.zcommons.utils.RvListUpdate
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.GenericCartButton
import payments.zomato.paymentkit.basePaymentHelper.NextActionType
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The suborder cart's shared model: the menu cart state (delegated to the menu's repository) plus
 * the page model built from the cart's actions, results and errors. Row changes are sent to
 * [itemsListener] as list updates; the rest of the page goes out through [pageModel] with update
 * flags set on the sections that changed.
 */
class DineSuborderCartRepoImpl(
    private val menuCartRepository: MenuCartRepository2,
    val curator: DineSuborderCartItemMapper,
    private val actionMapper: DineSuborderCartActionMapper,
    private val itemsListener: DineSuborderCartItemsListener,
) : DineSuborderCartViewModel, MenuCartRepository2 by menuCartRepository {

    var currentPageModel: DineSuborderCartPageModel = DineSuborderCartPageModel(DineUtils.getLoadingOverlayData())

    // Order type 2 of the last loaded page: the payment helper then owns the bottom button.
    var isDineOrderFlowPrepaid: Boolean = false

    override val pageModel: MutableLiveData<DineSuborderCartPageModel?> = MutableLiveData()

    override val deeplinkPostbackParams: Map<String, String>
        get() = initModel.postBackParams ?: emptyMap()

    override val menuPostbackParams: String
        get() = menuPostBackParams ?: ""

    // The cart's dishes as an order, serialized the way the menu cart sends order items.
    override val orderJson: String
        get() = MenuCartHelper.gson.toJson(Order().apply { dishes = MenuCartHelper.flattenCartValues(selectedItems) })

    override val totalAmount: String
        get() = getDiscountedSubtotal().toString()

    private val mainHandler = Handler(Looper.getMainLooper())

    private val blockingActionQueue = LinkedBlockingQueue<() -> DineSuborderCartPageModel?>()
    private val blockingQueueExecuting = AtomicBoolean(false)

    /**
     * Runs queued updates one at a time, in the order they were queued, and posts each non-null
     * result as the new page model (as the checkout cart's repo does).
     */
    private fun updatePageModel(applyUpdate: () -> DineSuborderCartPageModel?) {
        blockingActionQueue.add(applyUpdate)
        if (blockingQueueExecuting.getAndSet(true)) return

        while (blockingActionQueue.isNotEmpty()) {
            blockingActionQueue.poll()?.invoke()?.let {
                currentPageModel = it
                pageModel.postValue(currentPageModel)
            }
        }
        blockingQueueExecuting.set(false)
    }

    /**
     * Applies the updates to a copy of the current rows and hands them to the list on the main
     * thread, so the adapter and the page model keep the same rows.
     */
    private fun applyListUpdates(updates: List<RvListUpdate>): DineSuborderCartPageModel {
        val items = currentPageModel.rvItems.toMutableList()
        updates.forEach {
            when (it) {
                is RvListUpdate.Add -> items.add(it.position, it.item)
                is RvListUpdate.Insert -> items.add(it.position, it.item)
                is RvListUpdate.InsertAll -> items.addAll(it.position, it.items)
                is RvListUpdate.Update -> items.set(it.position, it.item)
                is RvListUpdate.Remove -> items.removeAt(it.position)
                is RvListUpdate.RemoveRange -> repeat(it.count) { _ -> items.removeAt(it.position) }
                is RvListUpdate.Payload, is RvListUpdate.PayloadChange -> Unit
            }
        }
        if (updates.isNotEmpty()) mainHandler.post { itemsListener.onItemsChanged(updates) }
        return currentPageModel.copy(rvItems = items)
    }

    fun updateOrder(order: Order?) {
        val dishes = order?.dishes ?: return
        selectedItems.clear()
        dishes.forEach { orderItem ->
            selectedItems.getOrPut(orderItem.item_id) { ArrayList() }.add(orderItem)
        }
    }

    /**
     * A prepaid cart keeps the button the payment helper gave it. Otherwise the button asks for a
     * phone number until one is verified, and then places the order with the page's price texts.
     */
    fun getCartButtonData(pageData: DineSuborderCartPageData): DineGenericCartButtonData? {
        if (isDineOrderFlowPrepaid) return currentPageModel.bottomButtonData
        val userDetails = pageData.userDetails
        val sdkData = pageData.paymentSdkData
        return if (userDetails?.isPhoneVerified == 0 || userDetails?.phoneNumber == null) {
            DineGenericCartButtonData(
                GenericCartButton.GenericCartButtonData(
                    checkoutData = GenericCartButton.GenericCheckoutData(
                        actionText = ResourceUtils.getString(R.string.verify_phone_number_string)
                    ),
                    paymentHidden = true,
                    actionTextAlignment = Gravity.CENTER
                ),
                NextActionType.ADD_PHONE
            )
        } else {
            DineGenericCartButtonData(
                GenericCartButton.GenericCartButtonData(
                    checkoutData = GenericCartButton.GenericCheckoutData(
                        title = sdkData?.priceText,
                        subtitle = sdkData?.priceSubtext,
                        actionText = sdkData?.purchaseText
                    ),
                    paymentHidden = true
                ),
                NextActionType.SHOW_CANCEL_AND_PLACE_ORDER
            )
        }
    }

    override fun handleActionRequest(request: DineSuborderCartActionRequest) = updatePageModel {
        when (request) {
            // A fresh load: loading overlay, no rows, no button and no banner.
            is DineSuborderCartActionRequest.Dismiss -> currentPageModel.copy(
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
            // The order is being placed: a non-prepaid cart shows loading on its button.
            is DineSuborderCartActionRequest.Back -> {
                val bottomButton = currentPageModel.bottomButtonData
                if (!isDineOrderFlowPrepaid) bottomButton?.genericCartButtonData?.checkoutLoading = true
                currentPageModel.copy(bottomButtonData = bottomButton).apply { updateBottomButton = true }
            }
            is DineSuborderCartActionRequest.GenericCartButtonTap -> currentPageModel.copy(
                bottomButtonData = DineGenericCartButtonData(request.buttonData, currentPageModel.bottomButtonData?.nextActionType)
            ).apply {
                updateBottomButton = true
            }
            // Non-prepaid refresh only shows loading on the button; prepaid refresh puts loaders
            // in place of the rows being refreshed.
            is DineSuborderCartActionRequest.RefreshPage -> {
                val bottomButton = currentPageModel.bottomButtonData
                val model = if (!isDineOrderFlowPrepaid) {
                    bottomButton?.genericCartButtonData?.checkoutLoading = true
                    currentPageModel
                } else {
                    applyListUpdates(actionMapper.mapRefreshPage(request, currentPageModel))
                }
                model.copy(bottomButtonData = bottomButton).apply { updateBottomButton = true }
            }
            // The cart changes before the rows are mapped, since the mapper reads it.
            is DineSuborderCartActionRequest.AddItem -> {
                addOrderItemInCart(request.orderItem)
                request.pageModel = currentPageModel
                applyListUpdates(actionMapper.mapAddItem(request, this))
            }
            is DineSuborderCartActionRequest.UpdateItem -> {
                removeItemInCart(request.orderItem)
                request.pageModel = currentPageModel
                applyListUpdates(actionMapper.mapUpdateItem(request, this))
            }
            // Placement disables the banner until it is cancelled or fails.
            is DineSuborderCartActionRequest.PlaceOrderButtonTap -> {
                request.pageModel = currentPageModel
                currentPageModel.cartButtonBanner?.isEnabled = false
                applyListUpdates(actionMapper.mapPlaceOrderButtonTap(request)).apply { updateCartButtonBanner = true }
            }
            is DineSuborderCartActionRequest.CancelPlaceOrder -> {
                request.pageModel = currentPageModel
                currentPageModel.cartButtonBanner?.isEnabled = true
                applyListUpdates(actionMapper.mapCancelPlaceOrder(request)).apply { updateCartButtonBanner = true }
            }
            is DineSuborderCartActionRequest.SpecialInstructionsChange -> {
                request.pageModel = currentPageModel
                specialInstruction = request.specialCookingInstructions
                applyListUpdates(actionMapper.mapSpecialInstructionsChange(request))
            }
            is DineSuborderCartActionRequest.SingleSelectOption ->
                applyListUpdates(actionMapper.mapSingleSelectOption(request))
        }
    }

    override fun handleActionResult(result: DineSuborderCartResult) = updatePageModel {
        when (result) {
            is DineSuborderCartResult.PageLoaded -> {
                // Order type 2 marks a prepaid dine order.
                isDineOrderFlowPrepaid = result.pageData.orderType == 2
                updateOrder(result.pageData.updatedOrder)
                currentPageModel.copy(
                    nitroOverlayData = DineUtils.getPageLoadedOverlayData(),
                    rvItems = curator.mapPageItems(result.pageData, this).filterIsInstance<UniversalRvData>(),
                    bottomButtonData = getCartButtonData(result.pageData),
                    cartButtonBanner = ZDineSuborderCartButtonBanner.from(result.pageData.cartButtonBanner)
                ).apply {
                    updateRvItems = true
                    updateNitroOverlay = true
                    updateBottomButton = true
                    updateCartButtonBanner = true
                }
            }
            is DineSuborderCartResult.PageRefreshed -> {
                val cartButtonData = getCartButtonData(result.pageData)
                updateOrder(result.pageData.updatedOrder)
                // Only a refreshRender of 1 re-renders the rows; otherwise just the button changes.
                if (result.pageData.refreshRender != 1) {
                    currentPageModel.copy(bottomButtonData = cartButtonData).apply { updateBottomButton = true }
                } else {
                    currentPageModel.copy(
                        rvItems = curator.mapPageItems(result.pageData, this).filterIsInstance<UniversalRvData>(),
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

    override fun handleActionError(error: DineSuborderCartActionError) = updatePageModel {
        when (error) {
            // A failed placement clears the button's loading and re-enables the banner and the
            // steppers, so the user can try again.
            is DineSuborderCartActionError.PlaceOrderError -> {
                error.pageModel = currentPageModel
                val bottomButton = currentPageModel.bottomButtonData
                if (!isDineOrderFlowPrepaid) bottomButton?.genericCartButtonData?.checkoutLoading = false
                currentPageModel.cartButtonBanner?.isEnabled = true
                applyListUpdates(actionMapper.mapPlaceOrderError(error)).copy(bottomButtonData = bottomButton).apply {
                    updateBottomButton = true
                    updateCartButtonBanner = true
                }
            }
            // The whole page gives way to an error overlay whose retry runs the handler.
            is DineSuborderCartActionError.RetryError -> currentPageModel.copy(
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
