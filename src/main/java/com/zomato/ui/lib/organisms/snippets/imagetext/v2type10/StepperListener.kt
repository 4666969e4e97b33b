/*
 * Forwards only the stepper's increment event to the snippet's interaction, passing the snippet's
 * current data; decrement and increment failure are ignored.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type10

import com.zomato.ui.atomiclib.molecules.ZStepper

class StepperListener constructor(
    private val snippet: ZV2ImageTextSnippetType10,
) : ZStepper.StepperInterface {
    override fun onIncrement() {
        snippet.interaction?.onV2ImageTextSnippetType10StepperIncrement(snippet.data)
    }

    override fun onDecrement() {
    }

    override fun onIncrementFail() {
    }

}
