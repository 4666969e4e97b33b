/*
 * Makes both buttons of a ZCustomDialog do the same thing: either press only dismisses the dialog.
 */
package com.library.zomato.ordering.menucart.helpers

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class DismissDialogListener : ZCustomDialog.DialogButtonListener {
    override fun onNegativeButtonClicked(zCustomDialog: ZCustomDialog) {
        zCustomDialog.dismiss()
    }

    override fun onPositiveButtonClicked(zCustomDialog: ZCustomDialog) {
        zCustomDialog.dismiss()
    }
}
