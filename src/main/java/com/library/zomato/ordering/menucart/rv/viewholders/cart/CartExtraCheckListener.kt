/*
 * Dispatches one checked-change event on type. Type 0 passes the CartExtraData id and the new
 * state to a CartCheckboxViewHolder.CheckChangeListener. Any other type resolves the state into a
 * CheckBoxData, copies it onto the CartHeaderViewHolder's checkbox and notifies that holder's
 * listener. Callers must pair source and extra with the matching type, since both are cast without
 * checks.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.widget.CompoundButton
import com.library.zomato.ordering.menucart.rv.data.cart.CartExtraData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.lib.data.action.OtofToggleData

class CartExtraCheckListener(
    val type: Int,
    val source: Any,
    val extra: Any
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when (type) {
            0 -> {
                (source as CartCheckboxViewHolder.CheckChangeListener).onCheckChanged((extra as CartExtraData).id, isChecked)
            }
            else -> {
                val data = source as CheckBoxData
                val viewHolder = extra as CartHeaderViewHolder

                val otofData = data.clickActionData?.actionData as? OtofToggleData

                // A toggle action's own selection state wins over the checkbox state
                data.isChecked = otofData?.isSelected ?: isChecked

                // The resolved state is pushed back to the view, so the checkbox shows a toggle's
                // own selection even when it differs from the tapped state.
                viewHolder.checkBox.isChecked = data.isChecked!!

                viewHolder.listener?.onCheckboxStateChanged(data.clickActionData)
            }
        }


    }
}
