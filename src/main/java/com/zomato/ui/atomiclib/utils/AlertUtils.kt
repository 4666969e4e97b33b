package com.zomato.ui.atomiclib.utils

import android.content.Context
import android.content.DialogInterface
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

object AlertUtils {

    /**
     * Shows alertData as a dialog with its title, message and the texts of its positive and
     * negative actions; a button tap dismisses the dialog and hands that action to onButtonClick.
     * Nothing is shown without data or context. onDismissListener runs when the dialog is cancelled
     * (closed without a button).
     */
    @JvmStatic
    @JvmOverloads
    fun showAlert(alertData: AlertData?, context: Context?, onButtonClick: (ButtonData?) -> Unit, onDismissListener: (() -> Unit)? = null) {
        if (alertData == null || context == null) return
        ZCustomDialog.ZCustomDialogBuilder(context).apply {
            cancelListener = onDismissListener?.let { listener -> DialogInterface.OnCancelListener { listener() } }
            titleText = alertData.title?.text
            messageText = alertData.message?.text
            positiveText = alertData.positiveAction?.text
            negativeText = alertData.negativeAction?.text
            buttonListener = object : ZCustomDialog.DialogButtonListener {
                override fun onPositiveButtonClicked(dialog: ZCustomDialog) {
                    dialog.dismiss()
                    onButtonClick(alertData.positiveAction)
                }

                override fun onNegativeButtonClicked(dialog: ZCustomDialog) {
                    dialog.dismiss()
                    onButtonClick(alertData.negativeAction)
                }
            }
        }.show()
    }
}
