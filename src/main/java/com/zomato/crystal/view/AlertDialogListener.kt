package com.zomato.crystal.view

import com.zomato.crystal.util.PipUtils
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.lib.data.action.AlertActionData

/**
 * Both buttons dismiss the dialog and set PipUtils.initModel.
 */
class AlertDialogListener(private val fragment: CrystalBottomSheetFragmentV2,
                          private val alertData: AlertActionData?) : ZCustomDialog.DialogButtonListener {

    /**
     * Only the negative button runs the alert's neutral click action, before the dialog is
     * dismissed.
     */
    override fun onNegativeButtonClicked(dialog: ZCustomDialog) {
        fragment.snippetInteractionProvider?.apply {
            handle(
                alertData?.neutralAction?.clickAction
            )
        }
        dialog?.dismiss()
        // This is set after dismiss, on both paths.
        PipUtils.initModel = true
    }

    override fun onPositiveButtonClicked(dialog: ZCustomDialog) {
        dialog?.dismiss()
        PipUtils.initModel = true
    }
}
