/*
 * Handles the confirm-location dialog's buttons: negative cancels the dialog and leaves through
 * the activity's back press, and positive stops the glow and the animator before dismissing.
 */
package com.library.zomato.ordering.order.address.v2.views

import com.zomato.android.zcommons.utils.NitroClickFeedback
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class ConfirmLocationDialogListener(val fragment: ConfirmLocationFragment) : ZCustomDialog.DialogButtonListener {
    override fun onNegativeButtonClicked(zCustomDialog: ZCustomDialog) {
        zCustomDialog.cancel()
        // Set before onBackPressed, so the flag is already true when that back press reaches the
        // fragment.
        fragment.skipBackPress = true
        fragment.activity?.onBackPressed()
    }

    override fun onPositiveButtonClicked(zCustomDialog: ZCustomDialog) {
        NitroClickFeedback.stopGlow(null, "confirm_location")
        fragment.viewmodel.animator?.cancel()
        zCustomDialog.dismiss()
    }
}
