/*
 * Connects the gold-unlock popup's view holder callbacks to MenuFragment's view model and the
 * dialog that hosts the popup. Cancel only closes the dialog, dismiss tells the view model before
 * closing it, and unlock completion passes on the popup's source.
 */
package com.library.zomato.ordering.menucart.views

import androidx.appcompat.app.AppCompatDialog
import com.library.zomato.ordering.menucart.gold.data.GoldUnlockPopupData
import com.library.zomato.ordering.menucart.gold.views.GoldUnlockPopupViewHolder
import com.zomato.commons.helpers.ListUtils2

class GoldUnlockPopupListener(
    val fragment: MenuFragment,
    val dialog: AppCompatDialog?,
    val popupData: GoldUnlockPopupData
) : GoldUnlockPopupViewHolder.UnlockPopupListener
{
    override fun onCancel() {
        dialog?.dismiss()
    }

    override fun onUnlocked() {
        fragment.viewModel?.onGoldUnlockAnimationComplete(
            4,
            popupData.source
        )
    }

    // Returns the menu title from the fragment's view model, passed through
    // ListUtils2.getNonNullString; no amount is computed here.
    override fun getSaveAmount(): String {
        return ListUtils2.getNonNullString(fragment.viewModel?.getMenuTitle())
    }

    override fun onDismiss() {
        fragment.viewModel?.onGoldUnlockCancelClicked(4)
        dialog?.dismiss()
    }
}
