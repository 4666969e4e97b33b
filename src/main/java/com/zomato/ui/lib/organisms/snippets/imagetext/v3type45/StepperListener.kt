/*
 * Routes the stepper's decrement, increment and failed-increment events to the snippet's
 * interaction listener and to tracking. Each callback first asks the snippet whether its stepper
 * is enabled and does nothing otherwise. It then passes the snippet's current data to the listener
 * and records a tracking event with the stepper count.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type45

import com.zomato.ui.atomiclib.molecules.ZStepper

class StepperListener(private val snippet: V3ImageTextSnippetType45) : ZStepper.StepperInterface {
    override fun onDecrement() {
        if (V3ImageTextSnippetType45.isStepperEnabled(snippet)) {
            snippet.getInteraction()?.onV3ImageTextSnippetType45StepperDecrementClicked(snippet.data)
            // Decrement reports event 2, while both increment callbacks, including the failed one,
            // report event 1.
            V3ImageTextSnippetType45.trackStepperChange(snippet, 2)
        }
    }

    override fun onIncrementFail() {
        if (V3ImageTextSnippetType45.isStepperEnabled(snippet)) {
            snippet.getInteraction()?.onMaxQuantityAdded(snippet.data)
            V3ImageTextSnippetType45.trackStepperChange(snippet, 1)
        }
    }

    override fun onIncrement() {
        if (V3ImageTextSnippetType45.isStepperEnabled(snippet)) {
            snippet.getInteraction()?.onV3ImageTextSnippetType45StepperIncrementClicked(snippet.data)
            V3ImageTextSnippetType45.trackStepperChange(snippet, 1)
        }
    }
}
