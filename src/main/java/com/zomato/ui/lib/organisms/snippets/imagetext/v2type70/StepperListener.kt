/*
 * Forwards each ZStepper callback to the snippet's optional interaction with its current data,
 * then records a tracking event through the view's companion function. A null interaction skips
 * only the notification, not the tracking.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type70

import com.zomato.ui.atomiclib.molecules.ZStepper

class StepperListener(private val snippet: V2ImageTextSnippetType70View) : ZStepper.StepperInterface {
    override fun onDecrement() {
        snippet.interaction?.onV2ImageTextSnippetType70StepperDecrementClicked(snippet.currentData)
        V2ImageTextSnippetType70View.trackStepperEvent(snippet, 2)
    }

    /**
     * A failed increment reports a max-quantity event but tracks with the same code, 1, as a
     * successful increment; only decrement passes 2.
     */
    override fun onIncrementFail() {
        snippet.interaction?.onMaxQuantityAdded(snippet.currentData)
        V2ImageTextSnippetType70View.trackStepperEvent(snippet, 1)
    }

    override fun onIncrement() {
        snippet.interaction?.onV2ImageTextSnippetType70StepperIncrementClicked(snippet.currentData)
        V2ImageTextSnippetType70View.trackStepperEvent(snippet, 1)
    }
}
