/*
 * Routes taps on a bill item row back into the history fragment: the primary action goes to the
 * fragment's view model and the secondary action opens the item's popup.
 */
package com.library.zomato.ordering.dine.history.orderDetails.view

import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.ZDineCheckoutBillItemType1Data
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.ZDineCheckoutBillItemType1View
import com.zomato.ui.atomiclib.data.action.ActionItemData

class BillItemListener(
    val fragment: DineHistoryOrderFragment
) : ZDineCheckoutBillItemType1View.BillItemInteraction {
    /**
     * Nothing happens when actionItem or the view model is null; the trailing ?: Unit gives the
     * expression body the Unit type.
     */
    override fun onPrimaryAction(
        actionItem: ActionItemData?,
        item: ZDineCheckoutBillItemType1Data?
    ) = actionItem?.let {
        fragment.viewModel?.onActionItemClicked(it)
    } ?: Unit

    override fun onSecondaryAction(
        actionItem: ActionItemData?,
        item: ZDineCheckoutBillItemType1Data?
    ) {
        // showPopup returns early when the item or its popupData is null, or when the fragment is
        // no longer usable.
        DineHistoryOrderFragment.Companion.showPopup(fragment, item?.popupData)
    }
}
