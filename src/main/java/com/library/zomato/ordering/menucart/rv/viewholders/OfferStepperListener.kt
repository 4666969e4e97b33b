/*
 * Forwards stepper increments and decrements to the holder's listener as offer-bottom-sheet
 * quantity changes, only when hasFreebieMovReached and addItemEnabled are both true; otherwise,
 * including null item data, the tap does nothing.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.zomato.ui.atomiclib.molecules.ZStepper

class OfferStepperListener(val holder: DishWithImageViewHolder) :
    ZStepper.StepperListener {

    override fun onDecrement() {
        if (holder.menuItemData?.hasFreebieMovReached == true &&
            holder.menuItemData?.addItemEnabled == true
        ) {
            holder.listener.onItemQuantityRemovedViaOfferBottomSheet(holder.menuItemData?.id)
        }
    }

    fun onDisabledClick() {}
    override fun onIncrement() {
        if (holder.menuItemData?.hasFreebieMovReached == true &&
            holder.menuItemData?.addItemEnabled == true
        ) {
            holder.listener.onItemQuantityAddedViaOfferBottomSheet(holder.menuItemData?.id)
        }
    }
}
