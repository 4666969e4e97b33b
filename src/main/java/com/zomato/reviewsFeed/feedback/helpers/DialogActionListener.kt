/*
 * Routes popup actions to the wrapped AlertDialog: each handler dismisses it first, then runs its
 * optional callback, so callbacks always run after closing.
 */
package com.zomato.reviewsFeed.feedback.helpers

import android.app.AlertDialog

import com.zomato.library.mediakit.reviews.writereview.PopupActionListener
import com.zomato.ui.atomiclib.data.action.ActionItemData

class DialogActionListener(
    private val dialog: AlertDialog,
    private val firstCallback: (() -> Unit)?,
    private val secondCallback: (() -> Unit)?,
    private val thirdCallback: (() -> Unit)?
) : PopupActionListener {

    /**
     * Cancel runs the third callback, submit the second and discard the first; a null callback
     * only dismisses.
     */
    override fun onCancel(data: ActionItemData?) {
        dialog.dismiss()
        thirdCallback?.invoke()
    }

    override fun onSubmit(data: ActionItemData?) {
        dialog.dismiss()
        secondCallback?.invoke()
    }

    override fun onDiscard(data: ActionItemData?) {
        dialog.dismiss()
        firstCallback?.invoke()
    }
}
