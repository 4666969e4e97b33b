/*
 * Handles taps in the enclosed bills view the same way as bill rows: the primary action goes to
 * the fragment's view model and the secondary action opens the item's popup.
 */
package com.library.zomato.ordering.dine.history.orderDetails.view

import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.ZDineCheckoutBillItemType1Data
import com.library.zomato.ordering.dine.commons.snippets.enclosedBillsView.ZDineEnclosedBillsView
import com.zomato.ui.atomiclib.data.action.ActionItemData

class EnclosedBillsListener(
    val fragment: DineHistoryOrderFragment
) : ZDineEnclosedBillsView.EnclosedBillsInteraction {
    override fun onPrimaryAction(
        actionItem: ActionItemData?,
        item: ZDineCheckoutBillItemType1Data?
    ) {
        // A null action, or a view model that was never created, makes this a no-op.
        actionItem?.let {
            fragment.viewModel?.onActionItemClicked(it)
        }
    }

    override fun onSecondaryAction(
        actionItem: ActionItemData?,
        item: ZDineCheckoutBillItemType1Data?
    ) {
        // showPopup ignores null popupData and a fragment whose activity is gone or finishing.
        DineHistoryOrderFragment.Companion.showPopup(fragment, item?.popupData)
    }
}
