package com.library.zomato.ordering.dine.suborderCart.data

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
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.snippets.GenericCartButton
import payments.zomato.paymentkit.basePaymentHelper.NextActionType
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The suborder cart's shared model: the menu cart state (delegated to the menu's repository) plus
 * the page model built from the cart's actions, results and errors. Row changes are sent to
 * [payloadHandler] as list updates; the rest of the page goes out through [pageModel] with update
 * flags set on the sections that changed.
 */
class DineSuborderCartRepoImpl(
    private val menuCartRepository: MenuCartRepository2,
    val curator: DineSuborderCartItemMapper,
    val payloadCurator: DineSuborderCartActionMapper,
    val payloadHandler: DineSuborderCartItemsListener,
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

    private val blockingActionQueue = LinkedBlockingQueue<() -> DineSuborderCartPageModel?>()
    private val blockingQueueExecuting = AtomicBoolean(false)

    /**
     * Runs queued updates one at a time, in the order they were queued, and posts each non-null
     * result as the new page model (as the checkout cart's repo does).
     */
    private fun updatePageModel(applyUpdate: () -> DineSuborderCartPageModel?) {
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

    override fun handleActionRequest(request: DineSuborderCartActionRequest) =
        updatePageModel(HandleActionRequestLambda(request, this))

    override fun handleActionResult(result: DineSuborderCartResult) =
        updatePageModel(HandleActionResultLambda(result, this))

    override fun handleActionError(error: DineSuborderCartActionError) =
        updatePageModel(HandleActionErrorLambda(error, this))
}
