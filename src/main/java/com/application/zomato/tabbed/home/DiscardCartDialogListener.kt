/*
 * Both dialog buttons dismiss it; only the positive one then also clears the instant cart.
 */
package com.application.zomato.tabbed.home

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class DiscardCartDialogListener : ZCustomDialog.DialogButtonListener {

    override fun onPositiveButtonClicked(dialog: ZCustomDialog) {
        dialog.dismiss()
        InstantCartManagerImpl.clearInstantCart()
    }

    override fun onNegativeButtonClicked(dialog: ZCustomDialog) {
        dialog.dismiss()
    }
}
