/*
 * Turns the buttons of a menu alert dialog into actions on the menu fragment: each button passes
 * its own click action data from the alert to `handleAction` when that data exists. The dialog is
 * dismissed whether or not there was an action.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.lib.data.action.AlertActionData

class MenuAlertDialogListener(val fragment: MenuFragment, val data: AlertActionData) :
    ZCustomDialog.DialogButtonListener {

    override fun onNegativeButtonClicked(zCustomDialog: ZCustomDialog) {
        val actionData = data.negativedialogActionItem?.clickActionItemData
        if (actionData != null) {
            // A missing action item or missing click data skips `handleAction` but still dismisses
            // the dialog.
            fragment.handleAction(actionData)
        }

        zCustomDialog?.dismiss()
    }

    override fun onPositiveButtonClicked(zCustomDialog: ZCustomDialog) {
        val actionData = data.postivedialogActionItem?.clickActionItemData
        if (actionData != null) {
            fragment.handleAction(actionData)
        }
        zCustomDialog?.dismiss()
    }

}
