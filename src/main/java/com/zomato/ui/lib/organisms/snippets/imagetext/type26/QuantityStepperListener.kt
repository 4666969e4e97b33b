/*
 * Forwards ZStepper events to the interaction of an ImageTextType26View, but only while
 * ImageTextType26View.isStepperInteractable allows it for that view. Each accepted event then
 * calls trackStepperChanged, passing 2 for a decrement and 1 for both an increment and a failed
 * increment.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type26

import com.zomato.ui.atomiclib.molecules.ZStepper

class QuantityStepperListener(val snippetView: ImageTextType26View) : ZStepper.StepperListener {
    override fun onDecrement() {
        if (ImageTextType26View.isStepperInteractable(snippetView)) {
            snippetView.interaction?.onMetadataInterfaceStepperDecrementClicked(
                snippetView.snippetData
            )
            ImageTextType26View.trackStepperChanged(
                snippetView,
                2
            )
        }
    }

    /**
     * A failed increment reports onMaxQuantityAdded instead of an increment click, yet it is
     * tracked with the same 1 as a successful increment; the tracking call still runs when
     * interaction is null.
     */
    override fun onIncrementFail() {
        if (ImageTextType26View.isStepperInteractable(snippetView)) {
            snippetView.interaction?.onMaxQuantityAdded(snippetView.snippetData)
            ImageTextType26View.trackStepperChanged(
                snippetView,
                1
            )
        }
    }

    override fun onIncrement() {
        if (ImageTextType26View.isStepperInteractable(snippetView)) {
            snippetView.interaction?.onMetadataInterfaceStepperIncrementClicked(
                snippetView.snippetData
            )
            ImageTextType26View.trackStepperChanged(
                snippetView,
                1
            )
        }
    }
}
