/*
 * Forwards stepper taps on a menu item row to the owner's listener, using the current adapter
 * position and the source "menu". A view is tracked after each add or remove. Every increment also
 * stops the glow feedback. The first increment after the inactive delay also sends a one-time
 * tracking event.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.zomato.android.zcommons.utils.NitroClickFeedback
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.ListUtils2

class MenuItemStepperListener2(private val owner: MenuItemViewHolder) : ZStepper.StepperListener {
    override fun onDecrement() {
        // Nothing happens when the view model has no menu item.
        owner.viewModel.menuItem?.let {
            owner.listener?.removeItem(it, owner.adapterPosition, "menu")
            owner.trackItemView()
        }
    }

    override fun onIncrementFail() {
        owner.listener?.onMaxQuantityReached(ListUtils2.nonNullString(owner.viewModel.menuItem?.id))
    }

    override fun onIncrement() {
        // Resetting shimmerStartTime to 0 makes this event fire once: later taps see 0 and skip
        // it.
        if (NitroClickFeedback.isInactiveDelayPassed(owner.shimmerStartTime)) {
            if (owner.shimmerStartTime != 0L) {
                owner.shimmerStartTime = 0L
                NitroClickFeedback.sendTrackingEvent(
                    "GlowTap",
                    "dish_add",
                    null,
                    NitroClickFeedback.repeatCount.toString(),
                    NitroClickFeedback.inactiveDelaySeconds.toString()
                )
            }
        }

        NitroClickFeedback.stopGlow(owner.shineAnimator, "dish_add")

        owner.viewModel.menuItem?.let {
            owner.listener?.addItem(it, null, owner.adapterPosition, "menu")
            owner.trackItemView()
        }
    }
}
