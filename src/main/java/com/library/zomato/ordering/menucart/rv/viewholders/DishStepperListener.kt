package com.library.zomato.ordering.menucart.rv.viewholders

import com.zomato.ui.atomiclib.molecules.ZStepper

/**
 * Stepper taps of an offer bottom sheet dish, reported with the bound item's id (null when no
 * item is bound).
 */
class DishStepperListener(private val holder: DishWithImageViewHolder) : ZStepper.StepperInterface {
    override fun onIncrement() {
        holder.listener.onItemQuantityAddedViaOfferBottomSheet(holder.menuItemData?.id)
    }

    override fun onDecrement() {
        holder.listener.onItemQuantityRemovedViaOfferBottomSheet(holder.menuItemData?.id)
    }
}
