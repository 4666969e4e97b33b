package com.application.zomato.notification

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.lib.data.action.DialogActionItem

/**
 * Sends each dialog button to the fragment, along with that button's action item and the dialog,
 * so the fragment handles both buttons in one place.
 */
class NotificationPrefsDialogListener(
    private val fragment: NotificationPrefsFragment,
    private val positiveButtonItem: DialogActionItem,
    private val negativeButtonItem: DialogActionItem
) : ZCustomDialog.DialogButtonListener {

    override fun onNegativeButtonClicked(dialog: ZCustomDialog) {
        // Call the handler from the Fragment, passing the negative item
        NotificationPrefsFragment.handleDialogAction(fragment, negativeButtonItem, dialog)
    }

    override fun onPositiveButtonClicked(dialog: ZCustomDialog) {
        // Call the handler from the Fragment, passing the positive item
        NotificationPrefsFragment.handleDialogAction(fragment, positiveButtonItem, dialog)
    }
}
