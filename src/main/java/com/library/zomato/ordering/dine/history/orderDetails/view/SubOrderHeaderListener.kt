/*
 * Passes a sub-order header tap, with its list position and expanded flag, unchanged to the
 * fragment's view model; nothing happens while that view model is null.
 */
package com.library.zomato.ordering.dine.history.orderDetails.view

import com.library.zomato.ordering.dine.commons.snippets.suborderHeader.ZDineMenuSubOrderHeaderData
import com.library.zomato.ordering.dine.commons.snippets.suborderHeader.ZDineMenuSubOrderHeaderView

class SubOrderHeaderListener(
    val fragment: DineHistoryOrderFragment
) : ZDineMenuSubOrderHeaderView.SubOrderHeaderListener {
    override fun onSubOrderHeaderClick(
        model: ZDineMenuSubOrderHeaderData,
        position: Int,
        isExpanded: Boolean
    ) {
        fragment.viewModel?.onSubOrderHeaderAction(model, position, isExpanded)
    }
}
