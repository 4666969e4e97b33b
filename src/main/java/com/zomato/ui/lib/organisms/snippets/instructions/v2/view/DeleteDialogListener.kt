/*
 * Handles the delete dialog. Confirm runs the pill's click handling, resets the player, passes
 * "delete" as the tracking id, reports the pill dismissed, and then closes; cancel only closes.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class DeleteDialogListener(val pillView: AudioInstructionPillView) : ZCustomDialog.DialogButtonListener {
    override fun onPositiveButtonClicked(dialog: ZCustomDialog) {
        pillView.onPillClicked()
        pillView.playerActions?.reset()
        pillView.interaction?.deleteRecording("delete")
        pillView.listener?.onPillDismissed()
        dialog?.dismiss()
    }

    override fun onNegativeButtonClicked(dialog: ZCustomDialog) {
        dialog?.dismiss()
    }
}
