/*
 * Reacts to a popup menu choice on a cart row: the delete item opens a confirmation dialog whose
 * buttons are handled by a DeleteDialogListener for the same holder, and any other item does
 * nothing.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem

import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class DeleteMenuClickListener(val view: View, val holder: CartOrderItemViewHolder) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_delete -> {
                // The dialog is built from the clicked view's context.
                val dialogBuilder = ZCustomDialog.ZCustomDialogBuilder(view.context)
                dialogBuilder.messageText = ResourceUtils.getString(R.string.qd_print_delete_ask)
                dialogBuilder.positiveText = ResourceUtils.getString(R.string.qd_yes)
                dialogBuilder.positiveColor = ResourceUtils.getColor(R.color.sushi_green_700)
                dialogBuilder.negativeText = ResourceUtils.getString(R.string.qd_no)
                dialogBuilder.negativeColor = ResourceUtils.getColor(R.color.sushi_green_700)
                dialogBuilder.buttonListener = DeleteDialogListener(holder)
                // Making the dialog cancelable lets it be dismissed without pressing either
                // button.
                dialogBuilder.show().setCancelable(true)
            }
        }
        // False is returned for every item, delete included, so the click is reported as not
        // consumed.
        return false
    }
}
