/*
 * Relays stepper events for a cart row to the holder's listener, passing the holder's current data
 * rather than the data given at construction.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem

import android.view.View
import com.zomato.ui.atomiclib.molecules.ZStepper

class StepperListener(val data: CartOrderItemData, val holder: CartOrderItemViewHolder): ZStepper.StepperInterface {
    override fun onDecrement() {
        holder.listener?.onTypeProductCardProductRemoved(holder.cartOrderItemData)
    }

    override fun onIncrementFail() {
        holder.listener?.onTypeProductCardDisabledProductAdded(holder.cartOrderItemData)
    }

    override fun onIncrement() {
        holder.listener?.onTypeProductCardProductAdded(holder.cartOrderItemData)
        // The indicator is shown only when inventory is non-zero and the construction data's
        // slider flag is set, e.g. inventory 3 with the flag true; nothing here hides it.
        if ((holder.cartOrderItemData?.orderItem?.inventory as Int) != 0 && (data.showSliderVisible)) {
            holder.selectedIndicator?.visibility = View.VISIBLE
        }
    }
}
