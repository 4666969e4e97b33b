/*
 * Turns alert action data into a custom dialog built on the fragment's context, with the title,
 * message and two button texts taken from the data. Button taps go to an AlertDialogListener
 * holding the fragment and the data, and cancelling goes to a CancelDispatcher.
 */
package com.zomato.crystal.view

import com.zomato.android.zcommons.utils.CancelDispatcher
import com.zomato.crystal.util.PipUtils
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.lib.data.action.AlertActionData

internal class `CrystalBottomSheetFragmentV2$observeLiveData$14`(
    @JvmField val `this$0`: CrystalBottomSheetFragmentV2
) : (AlertActionData) -> Unit {

    override fun invoke(alertActionData: AlertActionData) {
        // requireContext throws if the fragment is detached when the emission arrives.
        val zCustomDialogBuilder = ZCustomDialog.ZCustomDialogBuilder(`this$0`.requireContext())
        zCustomDialogBuilder.titleText = alertActionData.title
        zCustomDialogBuilder.messageText = alertActionData.message
        zCustomDialogBuilder.positiveText = alertActionData.postivedialogActionItem?.text
        // The negative button's text comes from the data's neutral action.
        zCustomDialogBuilder.negativeText = alertActionData.neutralAction?.text
        zCustomDialogBuilder.buttonListener = AlertDialogListener(`this$0`, alertActionData)
        zCustomDialogBuilder.cancelListener = CancelDispatcher(`this$0`, 1)
        zCustomDialogBuilder.show()
        // PipUtils.enabled is cleared once the dialog has been asked to show.
        PipUtils.enabled = false
    }
}
