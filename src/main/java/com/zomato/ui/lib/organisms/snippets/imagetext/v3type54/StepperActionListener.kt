/*
 * Connects stepper button events to the snippet's interaction callbacks and to tracking. Every
 * handler acts only when the snippet reports an enabled stepper.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type54

import com.zomato.ui.atomiclib.molecules.ZStepper

// Stepper state passed on for tracking: 1 marks an increase, 2 a decrease
class StepperActionListener(val snippet: ZV3ImageTextSnippetType54) :
    ZStepper.StepperListener {

    override fun onDecrement() {
        // If the stepper is not enabled, the handler neither notifies the interaction nor records
        // tracking. A missing interaction skips the callback, but tracking still runs.
        if(ZV3ImageTextSnippetType54.hasEnabledStepper(snippet)){
            (snippet.interaction)?.onV3ImageTextSnippetType54StepperDecrementClicked(snippet.currentData)
            ZV3ImageTextSnippetType54.trackStepperState(snippet, 2)
        }

    }

    /**
     * A failed increment goes to onMaxQuantityAdded instead of the increment callback. It is still
     * tracked with state 1, the same as a successful increase.
     */
    override fun onIncrementFail() {
        if(ZV3ImageTextSnippetType54.hasEnabledStepper(snippet)) {
            (snippet.interaction)?.onMaxQuantityAdded(snippet.currentData)
            ZV3ImageTextSnippetType54.trackStepperState(snippet, 1)
        }
    }

    override fun onIncrement() {
        if(ZV3ImageTextSnippetType54.hasEnabledStepper(snippet)) {
            (snippet.interaction)?.onV3ImageTextSnippetType54StepperIncrementClicked(snippet.currentData)
            ZV3ImageTextSnippetType54.trackStepperState(snippet, 1)
        }
    }

}
