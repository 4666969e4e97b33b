/*
 * Turns stepper events into interaction callbacks plus a tracking call, but only while the view
 * reports its stepper as active; otherwise every event is ignored.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57

import com.zomato.ui.atomiclib.molecules.ZStepper

class ZV3ImageTextSnippetType57StepperListener(private val view: ZV3ImageTextSnippetType57) : ZStepper.StepperListener {
    override fun onDecrement() {
        if (view.isStepperActive()) {
            view.interaction?.onZV3ImageTextSnippetType57StepperDecrease(view.currentData)
            // Decrement is tracked with 2, while increment and a failed increment both use 1.
            view.trackStepperAction(2)
        }
    }

    override fun onIncrement() {
        if (view.isStepperActive()) {
            view.interaction?.onZV3ImageTextSnippetType57StepperIncrease(view.currentData)
            view.trackStepperAction(1)
        }
    }

    /**
     * A failed increment reports onMaxQuantityAdded instead of an increase, yet is tracked the
     * same way as an increase.
     */
    override fun onIncrementFail() {
        if (view.isStepperActive()) {
            view.interaction?.onMaxQuantityAdded(view.currentData)
            view.trackStepperAction(1)
        }
    }
}
