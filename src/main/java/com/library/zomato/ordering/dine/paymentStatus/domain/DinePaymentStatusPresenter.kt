package com.library.zomato.ordering.dine.paymentStatus.domain

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.dine.paymentStatus.data.DinePaymentStatusPageModel
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * What the payment status fragment and its listeners ask of the view model.
 */
interface DinePaymentStatusPresenter {
    val pageModel: LiveData<DinePaymentStatusPageModel>

    fun getActionItemDataLD(): SingleLiveEvent<ActionItemData>

    /** Opens or closes the active orders list. */
    fun getUiEvent(): SingleLiveEvent<ActiveOrdersToggleData>

    fun loadPage(isRefresh: Boolean)

    fun publishActiveOrders()

    fun selectOrder(index: Int)

    fun postActionItem(data: ActionItemData?)

    /** A tap on the page title: toggles the active orders list. */
    fun handleActionClick() = publishActiveOrders()

    /** A snippet or button action: resolved by the fragment. */
    fun handleAction(action: ActionItemData?) = postActionItem(action)
}
