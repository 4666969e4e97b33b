/*
 * Handles the delete confirmation buttons: the negative button cancels the dialog, and the
 * positive button forwards the holder's current data to onDeletePrintClicked.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class DeleteDialogListener(val holder: CartOrderItemViewHolder) : ZCustomDialog.DialogButtonListener {
    override fun onNegativeButtonClicked(zCustomDialog: ZCustomDialog) {
        zCustomDialog.cancel()
    }

    override fun onPositiveButtonClicked(zCustomDialog: ZCustomDialog) {
        holder.listener?.onDeletePrintClicked(holder.cartOrderItemData)
    }

}
