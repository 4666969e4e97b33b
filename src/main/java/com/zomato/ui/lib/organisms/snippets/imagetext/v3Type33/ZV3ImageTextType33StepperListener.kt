/*
 * Forwards stepper events to the snippet's interaction, but only while the snippet reports its
 * stepper as active. Increments and failed increments report increase or maximum quantity and are
 * tracked with 1, while decrements report decrease and are tracked with 2.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33

import com.zomato.ui.atomiclib.molecules.ZStepper

class ZV3ImageTextType33StepperListener(val snippetType: ZV3ImageTextSnippetType33) : ZStepper.StepperListener {

    override fun onDecrement() {
        if (snippetType.isStepperActive()) {
            snippetType.interaction?.onZV3ImageTextSnippetType33StepperDecrease(snippetType.currentData)
            snippetType.trackStepperAction(2)
        }
    }

    /**
     * A rejected increment is tracked with the same value as a successful one.
     */
    override fun onIncrementFail() {
        if (snippetType.isStepperActive()) {
            snippetType.interaction?.onMaxQuantityAdded(snippetType.currentData)
            snippetType.trackStepperAction(1)
        }
    }

    override fun onIncrement() {
        if (snippetType.isStepperActive()) {
            snippetType.interaction?.onZV3ImageTextSnippetType33StepperIncrease(snippetType.currentData)
            snippetType.trackStepperAction(1)
        }
    }

}
