/*
 * Handles a click that cancels an unlock in progress, undoing what ShowProgressRunnable set up: it
 * hides the progress overlay, restores the list's alpha and stops the progress bar's animation. It
 * sets the isCancelled flag on GoldUnlockActivity, which UnlockAnimationListener checks before it
 * calls unlock, so the two listeners share state through the activity. It then resets the clicked
 * button item, redraws the unlock button's row and logs a cancellation event.
 */
package com.application.zomato.red.nitro.unlockflow.view

import android.view.View
import android.widget.ProgressBar
import com.application.zomato.databinding.GoldUnlockActivityBinding
import com.application.zomato.red.nitro.unlockflow.viewModel.UnlockFlowViewModel2
import com.application.zomato.red.nitro.unlockflow.viewModel.UnlockFlowAdapter
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.helpers.ListHelper
import com.zomato.ui.android.buttons.viewHolder.ButtonViewData
import com.zomato.ui.atomiclib.atom.ZButton

class CancelUnlockClickListener(
        val activity: GoldUnlockActivity,
        val button: ZButton,
        val progressBar: ProgressBar?,
        val position: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val binding = activity.binding as GoldUnlockActivityBinding
        val progressBar = progressBar
        val clickPosition = position

        // Set first, so a later onAnimationEnd on the progress bar's animation finds the flag and
        // skips the unlock.
        activity.isCancelled = true
        // Dropping the handler makes any further clicks on this button do nothing.
        button.setOnClickListener(null)
        progressBar?.clearAnimation()
        binding.progressView.visibility = View.GONE
        binding.recyclerView.alpha = activity.restoreAlpha

        val viewModel = activity.viewModel as UnlockFlowViewModel2
        val unlockAdapter = viewModel.getAdapter() as UnlockFlowAdapter
        // The safe cast yields null for items that are not ButtonViewData, so other rows skip the
        // state reset.
        val currentButton = ListHelper.getItemAt(clickPosition, unlockAdapter.items) as? ButtonViewData
        if (currentButton != null) {
            currentButton.state = 0
            if(clickPosition >= 0) {
                val unlockButton = viewModel.unlockButton
                if (unlockButton != null) {
                    val unlockFlowAdapter = viewModel.getAdapter() as UnlockFlowAdapter
                    // The row redrawn is the one holding viewModel.unlockButton, found with
                    // indexOfItem, not necessarily clickPosition.
                    unlockFlowAdapter.notifyItemChanged(viewModel.indexOfItem(unlockButton))
                }
            }
        }
        // Logs the cancellation with the repository's tracking id and data.
        val event = EventRecord.builder()
        event.eventName = "GoldUnlockFlowUnlockCancelled"
        event.var2 = "GoldUnlockFlow"
        event.var4 = viewModel.repository.getTrackingId().toString()
        event.var5 = viewModel.repository.getTrackingData()
        event.send()
    }
}
