/*
 * Sends a custom dialog's button taps to the listing fragment's interaction provider, using the
 * click action of the alert item that matches the button, then closes the dialog.
 */
package com.zomato.android.zcommons.genericlisting.view

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.lib.data.action.AlertActionData

class AlertDialogClickListener(val fragment: GenericListingFragment,val alertActionData: AlertActionData?) : ZCustomDialog.DialogButtonListener {
    override fun onNegativeButtonClicked(dialog: ZCustomDialog) {
        // A null alertActionData or a missing item is passed on as null; without an interaction
        // provider nothing is sent, but the dialog is still dismissed.
        fragment.interactionProvider?.onActionClicked(alertActionData?.negativedialogActionItem?.clickActionItemData)
        dialog.dismiss()
    }

    override fun onPositiveButtonClicked(dialog: ZCustomDialog) {
        fragment.interactionProvider?.onActionClicked(alertActionData?.postivedialogActionItem?.clickActionItemData)
        dialog.dismiss()
    }

}
