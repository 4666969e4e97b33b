/*
 * Forwards stepper events from a type 22 snippet to its listener along with the snippet's current
 * data. Increments and decrements also log a tracked change, passing 1 and 2 as the quantity,
 * while increment failures are only forwarded.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type22

import com.zomato.ui.atomiclib.molecules.ZStepper

class V3ImageTextSnippetType22StepperListener(
    private val type: ZV3ImageTextSnippetType22
) : ZStepper.StepperInterface {

    override fun onDecrement() {
        type.interaction?.onV3ImageTextSnippetType22StepperDecrease(type.data)
        ZV3ImageTextSnippetType22.trackStepperChange(type, 2)
    }

    override fun onIncrementFail() {
        type.interaction?.onV3ImageTextSnippetType22StepperIncrementFail(type.data)
    }

    override fun onIncrement() {
        type.interaction?.onV3ImageTextSnippetType22StepperIncrease(type.data)
        ZV3ImageTextSnippetType22.trackStepperChange(type, 1)
    }
}
