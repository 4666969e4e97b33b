/*
 * Routes the two taps a bill item row reports to the cart fragment's view model. A primary tap
 * forwards only the action data to onLinkActionClicked, and a secondary tap forwards only the row
 * data to onBillItemClicked.
 */
package com.library.zomato.ordering.dine.checkoutCart.view

import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.ZDineCheckoutBillItemType1Data
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.ZDineCheckoutBillItemType1View
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * The view model is read from the fragment on every tap, so a tap made while it is null is
 * dropped.
 */
class BillItemListener(val fragment: DineCheckoutCartFragment) : ZDineCheckoutBillItemType1View.BillItemInteraction {
    override fun onPrimaryAction(actionData: ActionItemData?, data: ZDineCheckoutBillItemType1Data?) {
        fragment.viewModel?.onLinkActionClicked(actionData)
    }

    override fun onSecondaryAction(actionItemData: ActionItemData?, data: ZDineCheckoutBillItemType1Data?) {
        fragment.viewModel?.onBillItemClicked(data)
    }
}
