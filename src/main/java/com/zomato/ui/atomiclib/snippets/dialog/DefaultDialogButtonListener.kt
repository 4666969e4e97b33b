package com.zomato.ui.atomiclib.snippets.dialog

/**
 * Installed when no listener is given: both buttons just close the dialog.
 */
open class DefaultDialogButtonListener : ZCustomDialog.DialogButtonListener {
    override fun onPositiveButtonClicked(dialog: ZCustomDialog) {
        dialog.dismiss()
    }

    override fun onNegativeButtonClicked(dialog: ZCustomDialog) {
        dialog.dismiss()
    }
}
