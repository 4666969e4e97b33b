/*
 * Contract the history screen calls: load the order, toggle a sub-order header by list position
 * and expanded flag, forward action clicks, and observe the page model and single-delivery action
 * events.
 */
package com.library.zomato.ordering.dine.history.orderDetails.domain

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.dine.commons.snippets.suborderHeader.ZDineMenuSubOrderHeaderData
import com.library.zomato.ordering.dine.history.orderDetails.data.DineHistoryPageModel
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.action.ActionItemData

interface DineHistoryViewModel {
    fun loadOrderDetails()
    fun onSubOrderHeaderAction(
        model: ZDineMenuSubOrderHeaderData?,
        position: Int,
        isExpanded: Boolean
    )
    fun onActionItemClicked(model: ActionItemData)
    fun getActionEvents(): SingleLiveEvent<ActionItemData>
    val pageModel: LiveData<DineHistoryPageModel>
}
