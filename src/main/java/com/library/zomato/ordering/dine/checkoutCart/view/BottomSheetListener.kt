/*
 * Turns the dismissal of a cart bottom sheet that carries data into a view model action: if the
 * sheet's button has a click action, it is passed to onActionClicked. A plain dismiss does
 * nothing.
 */
package com.library.zomato.ordering.dine.checkoutCart.view

import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.DineBottomSheet
import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.ZDineBottomSheetData

class BottomSheetListener(val fragment: DineCheckoutCartFragment) : DineBottomSheet.DismissListener {
    override fun onDataDismissed(data: ZDineBottomSheetData) {
        data.button?.clickAction?.let { fragment.viewModel?.onActionClicked(it) }
    }

    override fun onDismiss() {
        // no-op
    }
}
