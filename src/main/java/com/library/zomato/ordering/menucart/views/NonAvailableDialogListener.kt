/*
 * Handles both buttons of the out-of-stock dialog: each reports its click with the dialog data's
 * resId, code and unavailable items, then closes the dialog.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.cart.CartNonAvailableDialogData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class NonAvailableDialogListener(
    private val fragment: BaseCartFragment,
    private val data: CartNonAvailableDialogData
) : ZCustomDialog.DialogButtonListener {
    override fun onNegativeButtonClicked(zCustomDialog: ZCustomDialog) {
        // false marks the negative button; a missing button text is tracked as an empty string.
        fragment.cartViewModel?.trackOutOfStockDialogClick(
            data.resId,
            data.code,
            data.itemsNotAvailable,
            false,
            data.negativeButtonText ?: ""
        )

        // The dialog is dismissed after tracking, even when no view model exists to track with.
        zCustomDialog.dismiss()
    }

    override fun onPositiveButtonClicked(zCustomDialog: ZCustomDialog) {
        fragment.cartViewModel?.trackOutOfStockDialogClick(
            data.resId,
            data.code,
            data.itemsNotAvailable,
            true,
            data.positiveButtonText ?: ""
        )

        zCustomDialog.dismiss()
    }
}
