/*
 * Connects a save-address alert's buttons to the save-address view model, passing the chosen
 * action item's type and whether the positive button was pressed, then dismisses the dialog.
 */
package com.library.zomato.ordering.order.address.v2.views

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.lib.data.action.AlertActionData

class SaveAddressDialogListener(val fragment: SaveAddressFragment,
                                val data: AlertActionData) : ZCustomDialog.DialogButtonListener {
    override fun onNegativeButtonClicked(zCustomDialog: ZCustomDialog) {
        // A missing negative action item passes a null type, and the dialog is still dismissed.
        fragment.viewmodel.handleButtonAction(data.negativedialogActionItem?.type, false)
        zCustomDialog.dismiss()
    }

    override fun onPositiveButtonClicked(zCustomDialog: ZCustomDialog) {
        fragment.viewmodel.handleButtonAction(data.postivedialogActionItem?.type, true)
        zCustomDialog.dismiss()
    }

}
