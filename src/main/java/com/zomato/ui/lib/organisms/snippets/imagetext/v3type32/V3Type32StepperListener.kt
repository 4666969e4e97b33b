/*
 * Passes ZStepper events on to the snippet's interaction callback along with the snippet's current
 * data. Increments are also tracked with code 1 and decrements with code 2. A null interaction
 * skips the callback, but tracking still runs.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type32

import com.zomato.ui.atomiclib.molecules.ZStepper

class V3Type32StepperListener(
    val snippet: ZV3ImageTextSnippetType32
) : ZStepper.StepperListener {
    override fun onDecrement() {
        snippet.interaction?.onV3ImageTextSnippetType32StepperDecrease(snippet.currentData)
        ZV3ImageTextSnippetType32.trackStepperEvent(snippet, 2)
    }

    /**
     * Only notifies and records no tracking event, unlike the other two handlers.
     */
    override fun onIncrementFail() {
        snippet.interaction?.onV3ImageTextSnippetType32StepperIncrementFail(snippet.currentData)
    }

    override fun onIncrement() {
        snippet.interaction?.onV3ImageTextSnippetType32StepperIncrease(data = snippet.currentData)
        ZV3ImageTextSnippetType32.trackStepperEvent(snippet, 1)
    }
}
