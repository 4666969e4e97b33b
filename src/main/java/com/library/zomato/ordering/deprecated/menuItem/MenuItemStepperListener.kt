/*
 * Moves the row's quantity by one per stepper tap and writes the result back to the holder's
 * stepper.
 */
package com.library.zomato.ordering.deprecated.menuItem

import com.zomato.ui.atomiclib.molecules.ZStepper

/** Keeps the dish's quantity in step with its stepper. */
class MenuItemStepperListener(
    private val holder: MenuItemViewHolder,
    private val data: MenuItemRvData
) : ZStepper.StepperInterface {

    override fun onIncrement() {
        data.quantity++
        holder.stepper.setCount(data.quantity)
    }

    override fun onDecrement() {
        // Floors at zero: decrementing from 0 leaves 0.
        if (data.quantity > 0) data.quantity--
        holder.stepper.setCount(data.quantity)
    }
}
