/*
 * Routes events from the tip options view to the snippet's view holder. Edit-text toggles move
 * focus and show or hide the keyboard, and custom-tip taps are forwarded unchanged. A selected tip
 * either hands its pill text and index straight to the holder's listener in pill mode, or first
 * updates the total on the shared CartTipSnippetData, rebinds it, and then reports the new total.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip

import android.view.View
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip.data.CartTipSnippetData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip.utils.CartRiderTipSnippetOptionView
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData

class CartTipOptionListener(
    val pillMode: Boolean,
    val viewHolder: CartTipViewHolder,
    val tipData: CartTipSnippetData
) : CartRiderTipSnippetOptionView.TipSelectionListener {

    override fun onEditTextToggled(view: View, shouldFocus: Boolean) {
        if (shouldFocus) {
            view.requestFocus()
            KeyboardUtils.showKeyboard(view)
        } else {
            view.clearFocus()
            KeyboardUtils.hideKeyboard(viewHolder.itemView.context, view)
        }
    }

    /**
     * A null selection is ignored. Pill mode never touches tipData.total, while amount mode
     * changes it only when the pill carries an amount.
     */
    override fun onTipSelected(data: ZTipPillViewData?, isDeselected: Boolean) {
        if (data == null) {
            return
        }
        if (pillMode) {
            viewHolder.listener?.onTipPillClick(data.text ?: "", data.viewindex)
        } else {
            data.amount?.let {
                val amount = it.toDouble()
                // With increments on, each tap adds to the running total, so a total of 20
                // followed by a tap on 10 gives 30. Otherwise the tapped amount replaces the
                // total, or NaN is stored when the tap deselects the pill.
                if (tipData.shouldAllowIncrement) {
                    tipData.total += amount
                } else {
                    // NaN marks that no tip amount is selected
                    tipData.total = if (isDeselected) Double.NaN else amount
                }
            }
            viewHolder.bindTotal(tipData)
            // The last flag tells the listener whether the tapped pill has a text field.
            viewHolder.listener?.onTipsClick(tipData.total, tipData, data.viewindex, data.textfield != null)
        }
    }

    override fun onCustomTipTapped(selected: Boolean, editing: Boolean) {
        viewHolder.listener?.onCustomTipTapped(selected, editing)
    }
}
