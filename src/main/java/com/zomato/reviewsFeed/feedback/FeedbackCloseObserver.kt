/*
 * One observer class serving three event streams of FeedbackFragment, chosen by type: 0 confirms
 * closing the screen, 1 handles an action item, and any other value updates the fragment's nitro
 * overlay. Each branch casts the event to the type its stream is expected to carry, so a
 * mismatched value fails the cast.
 */
package com.zomato.reviewsFeed.feedback

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.library.mediakit.reviews.writereview.AlertViewHolder
import com.zomato.library.mediakit.reviews.writereview.WriteReviewFragment
import com.zomato.reviewsFeed.feedback.helpers.DialogActionListener
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.AtomicDialogUtils

class FeedbackCloseObserver(val fragment: FeedbackFragment, val type: Int): Observer<Any?> {
    override fun onChanged(e: Any?) {
        when(type) {
            0 -> {
                val alertData = e as AlertData?
                val negativeAction: () -> Unit = { fragment.activity?.finish() }
                // With no alert data the screen closes at once; otherwise the same finish action
                // is given to the dialog as its negative action, while confirm and cancel do
                // nothing.
                if (alertData == null) {
                    negativeAction.invoke()
                } else {
                    // No dialog is shown while the activity is finishing or destroyed, or when the
                    // fragment has no activity.
                    fragment.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
                        val cancelAction: () -> Unit = {}
                        val confirmAction: () -> Unit = {}
                        val dialogView = LayoutInflater.from(activity)
                            .inflate(R.layout.write_review_popup, null, false)
                        val dialog = AlertDialog.Builder(activity).apply {
                            setView(dialogView)
                            setOnCancelListener { cancelAction() }
                        }.create()
                        dialog.window?.let { PopupUtils.setWindowBackgroundColor(0, it) }
                        val alertViewHolder = AlertViewHolder(
                            dialogView,
                            DialogActionListener(dialog, negativeAction, confirmAction, cancelAction)
                        )
                        dialog.setCancelable(true)
                        alertViewHolder.bind(alertData)
                        dialog.show()
                        // Stretch the popup to a fraction of the screen width
                        val layoutParams = WindowManager.LayoutParams()
                        // copyFrom keeps the dialog's other window attributes so only the width
                        // changes; a ratio of 0.8 on a 1000 px wide screen gives 800 px.
                        layoutParams.copyFrom(dialog.window?.attributes)
                        layoutParams.width = (ViewUtils.getScreenWidth() * WriteReviewFragment.dialogWidthRatio).toInt()
                        dialog.window?.attributes = layoutParams
                    }
                }
            }
            1 -> {
                with((e as ActionItemData).actionData) {
                    // Only an action whose data is AlertData gets a popup; any other action item
                    // goes to handleActionItemData unchanged.
                    if(this is AlertData) {
                        // The submit button is hidden before the popup appears and is not shown
                        // again in this branch.
                        fragment.submitButton.visibility = View.GONE
                        AtomicDialogUtils.showPopupWithDefaults(this, fragment.activity, {
                            // The tapped button's click action is handled; a button without
                            // one is ignored.
                            it?.clickAction?.let { action -> fragment.handleActionItemData(action) }
                        })
                    } else
                        fragment.handleActionItemData(e)
                }
            }
            else -> {
                fragment.nitroOverlay?.setItem((e as NitroOverlayData)
                )
            }
        }
    }
}
