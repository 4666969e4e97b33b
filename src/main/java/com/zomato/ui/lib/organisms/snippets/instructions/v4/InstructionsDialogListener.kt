/*
 * Handles a pill's confirmation dialog: the negative button only dismisses it, while the positive
 * button first calls the pill's onDeleteClicked and then dismisses it.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v4

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class InstructionsDialogListener(private val pillView: V2AudioInstructionPillView) : ZCustomDialog.DialogButtonListener {
    override fun onNegativeButtonClicked(dialog: ZCustomDialog) {
        dialog?.dismiss()
    }

    override fun onPositiveButtonClicked(dialog: ZCustomDialog) {
        pillView.onDeleteClicked()
        dialog?.dismiss()
    }
}
