/*
 * Routes taps on bill item rows of the suborder cart: the primary action goes to the fragment's
 * view model, and the secondary action shows the row's popup only while the fragment is attached
 * to a live activity.
 */
package com.library.zomato.ordering.dine.suborderCart.view

import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.ZDineCheckoutBillItemType1Data
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.ZDineCheckoutBillItemType1View
import com.library.zomato.ordering.dine.commons.snippets.popup.ZDinePopupData
import com.library.zomato.ordering.dine.commons.snippets.popup.ZDinePopupView
import com.zomato.ui.atomiclib.data.action.ActionItemData

class SuborderCartBillItemListener(val fragment: DineSuborderCartFragment) : ZDineCheckoutBillItemType1View.BillItemInteraction {
    override fun onPrimaryAction(data: ActionItemData?, billItemData: ZDineCheckoutBillItemType1Data?) {
        // A null action is ignored, and no popup is shown for the primary tap.
        data?.let { fragment.viewModel?.onActionItemTap(it) }
    }

    override fun onSecondaryAction(data: ActionItemData?, billItemData: ZDineCheckoutBillItemType1Data?) {
        billItemData!!.popupData?.let {
            with(fragment) {
                // Yields the fragment only when it is added, so the apply block below is skipped
                // for a detached fragment.
                if (isAdded) this else null
            }?.apply {
                if (activity == null || requireActivity().isFinishing || requireActivity().isDestroyed) return

                ZDinePopupView.show(requireActivity(), ZDinePopupData.fromPopupData(it))
            }
        }
    }
}
