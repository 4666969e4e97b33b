package com.zomato.ui.lib.organisms.snippets.imagetext.v3type21

import com.zomato.ui.atomiclib.molecules.ZStepper

/**
 * Hands the stepper's taps of a type 21 snippet to its interaction with the item bound at tap
 * time: an add counts as a (short) click on the item.
 */
class V3ImageTextStepperListener(private val view: V3ImageTextSnippetView) : ZStepper.StepperInterface {
    override fun onIncrement() {
        view.interaction?.onV3ImageTextSnippetType21Clicked(view.snippetData, false)
    }

    override fun onDecrement() {
        view.interaction?.onV3ImageTextSnippetType21Decremented(view.snippetData)
    }

    override fun onIncrementFail() {
        view.interaction?.onV3ImageTextSnippetType21IncrementFailed(view.snippetData)
    }
}
