/*
 * Passes a suborder header tap, with the header data, its list position and its expanded state, to
 * the view model's updateSubOrderHeader. Nothing is done locally, and a null view model drops the
 * tap.
 */
package com.library.zomato.ordering.dine.checkoutCart.view

import com.library.zomato.ordering.dine.commons.snippets.suborderHeader.ZDineMenuSubOrderHeaderData
import com.library.zomato.ordering.dine.commons.snippets.suborderHeader.ZDineMenuSubOrderHeaderView

class SubOrderHeaderListener(val fragment: DineCheckoutCartFragment) : ZDineMenuSubOrderHeaderView.SubOrderHeaderListener {
    override fun onSubOrderHeaderClick(data: ZDineMenuSubOrderHeaderData, position: Int, isExpanded: Boolean) {
        fragment.viewModel?.updateSubOrderHeader(data, position, isExpanded)
    }
}
