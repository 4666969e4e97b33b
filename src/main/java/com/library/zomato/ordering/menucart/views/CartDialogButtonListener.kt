/*
 * Closes the custom dialog from either button: the positive button dismisses it and the negative
 * button cancels it.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class CartDialogButtonListener : ZCustomDialog.DialogButtonListener {
    override fun onPositiveButtonClicked(zCustomDialog: ZCustomDialog) {
        zCustomDialog.dismiss()
    }

    override fun onNegativeButtonClicked(zCustomDialog: ZCustomDialog) {
        zCustomDialog.cancel()
    }
}
