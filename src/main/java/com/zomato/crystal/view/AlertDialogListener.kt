/*
 * Reacts to the two buttons of an alert dialog tied to a CrystalBottomSheetFragmentV2. The
 * negative button first dispatches an action from alertData, while the positive button only closes
 * the dialog.
 */
package com.zomato.crystal.view

import com.zomato.crystal.util.CrystalActionHandler
import com.zomato.crystal.util.PipUtils
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.lib.data.action.AlertActionData

/**
 * Both buttons dismiss the dialog and set PipUtils.enabled.
 */
class AlertDialogListener(private val fragment: CrystalBottomSheetFragmentV2,
                          private val alertData: AlertActionData?) : ZCustomDialog.DialogButtonListener {

    override fun onNegativeButtonClicked(dialog: ZCustomDialog) {
        // Runs alertData's neutralAction click data, not a negative action, through
        // CrystalActionHandler with the fragment's interaction provider. If the provider is null,
        // no action runs, but the dialog still closes below.
        fragment.snippetInteractionProvider?.apply {
            CrystalActionHandler.handle(
                this, alertData?.neutralAction?.clickActionItemData, null
            )
        }
        dialog?.dismiss()
        PipUtils.enabled = true
    }

    override fun onPositiveButtonClicked(dialog: ZCustomDialog) {
        dialog?.dismiss()
        PipUtils.enabled = true
    }
}
