/*
 * Handles all three popup outcomes the same way. Each passes the button's click action to the
 * fragment's handleAction and then dismisses the dialog, so the dialog closes whatever the action
 * does.
 */
package com.zomato.library.mediakit.reviews.writereview

import android.app.AlertDialog
import com.zomato.ui.atomiclib.data.action.ActionItemData

class PopupDialogActions(
    val fragment: WriteReviewFragment,
    val dialog: AlertDialog
): PopupActionListener {
    override fun onCancel(data: ActionItemData?) {
        fragment.handleAction(data)
        dialog.dismiss()
    }

    override fun onSubmit(data: ActionItemData?) {
        fragment.handleAction(data)
        dialog.dismiss()
    }

    override fun onDiscard(data: ActionItemData?) {
        fragment.handleAction(data)
        dialog.dismiss()
    }
}
