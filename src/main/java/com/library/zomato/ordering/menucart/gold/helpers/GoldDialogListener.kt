/*
 * Adapts two view click listeners to the custom dialog's button callbacks. Each button runs its
 * listener and then dismisses the dialog. A null listener is skipped, and the dialog still closes.
 */
package com.library.zomato.ordering.menucart.gold.helpers

import android.view.View
import com.application.zomato.bookmarks.views.actionsheets.ActionSheetClickListener
import com.application.zomato.tabbed.fragment.ClickDispatcher
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class GoldDialogListener(
    positiveClickListener: ClickDispatcher?, negativeClickListener: ActionSheetClickListener?
) :
    ZCustomDialog.DialogButtonListener {
    val positiveClickListener: View.OnClickListener? = positiveClickListener
    val negativeClickListener: View.OnClickListener? = negativeClickListener

    override fun onNegativeButtonClicked(zCustomDialog: ZCustomDialog) {
        // The view passed on is whichever view has focus in the dialog, and it may be null.
        negativeClickListener?.onClick(zCustomDialog.currentFocus)
        zCustomDialog.dismiss()
    }

    override fun onPositiveButtonClicked(zCustomDialog: ZCustomDialog) {
        positiveClickListener?.onClick(zCustomDialog.currentFocus)
        zCustomDialog.dismiss()
    }
}
